/*
 * Acts as a numbered factory: the kind fixed at construction picks one branch of invoke, and each
 * call runs only that branch. Adapter kinds build a new adapter per call, and kinds 14 to 18 hand
 * out shared default singletons. Kinds 5, 6 and 7 set up the router, toasts and notification
 * lifecycle, and each returns a status string. Kind 13 resets the session, 19 builds a coroutine
 * scope, 20 a service registry and 21 a key-to-preset map. Any kind not handled, negative ones
 * included, yields a new IdolCardAdapter.
 */
package app.activity;

import android.app.Application;

import com.alibaba.idst.nui.NativeNui;
import com.app.yuni.home.entity.HomeHeroInteractionPreset;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.libutil.UtilApplication;

import app.home.adapter.IdolCardAdapter;
import app.home.adapter.LookAdapter;
import app.home.adapter.ReviewLabelAdapter;
import app.home.adapter.WorkYearAdapter;
import app.message.list.ConversationListAdapter;
import app.message.list.IntimacyLevelAdapter;
import app.mine.adapter.FeedbackTypeAdapter;
import app.session.SessionManager;
import com.hjq.toast.Toaster;

import defaults.DefaultClock;
import defaults.DefaultLogger;
import defaults.DefaultMonitor;
import defaults.DefaultSerializer;
import defaults.DefaultTracer;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import com.app.yuni.App;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import com.wyjson.router.GoRouter;

import stack.ActivityStack;

import startup.LibraryInitializer;

import registry.ServiceRegistry;

import service.AppService;

import notification.NotificationHelper;
import notification.NotificationLifecycle;

public final class AppInitializer implements Function0 {

    /**
     * Set once at construction and never changed, so a given instance always runs the same branch
     * of invoke.
     */
    public final int kind;

    public AppInitializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        int index = 0;
        switch (i) {
            // Kinds 0, 1 and 9 do no work and just return Unit.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return new ReviewLabelAdapter();
            case 3:
                return new LookAdapter();
            case 4:
                return new WorkYearAdapter();
            case 5:
                // Both router calls run under the GoRouter class lock, so concurrent callers
                // cannot interleave them, and the application is handed over before route modules
                // are loaded.
                Application routerApplication = App.getInstance();
                synchronized (GoRouter.class) {
                    GoRouter.setApplication(routerApplication);
                    GoRouter.autoLoadRouteModule(routerApplication);
                }
                return "GoRouter --->> init complete";
            case 6:
                Application toastApplication = App.getInstance();
                // The toast library's init, which sets it up only once.
                Toaster.init(toastApplication);
                return "Toast -->> init Toast";
            case 7:
                Application notificationApplication = App.getInstance();
                NotificationLifecycle notificationLifecycle = NotificationLifecycle.INSTANCE;
                // Double-checked: the unlocked read skips the lock once registered, and the
                // re-read under the lock keeps two racing callers from registering the callbacks
                // twice.
                if (!NotificationLifecycle.registered) {
                    synchronized (notificationLifecycle) {
                        if (!NotificationLifecycle.registered) {
                            notificationApplication.registerActivityLifecycleCallbacks(notificationLifecycle);
                            NotificationLifecycle.registered = true;
                        }
                    }
                }
                // Assigned on every call, outside the guard, so a repeat call only reassigns the
                // same field.
                NotificationHelper.application = notificationApplication;
                return "Notification -->> init infra";
            case 8:
                IntimacyLevelAdapter intimacyLevelAdapter = new IntimacyLevelAdapter();
                intimacyLevelAdapter.lastIndex = -1;
                return intimacyLevelAdapter;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return new ConversationListAdapter();
            case 11:
                // Returns the library's shared instance rather than a new object.
                return NativeNui.GetInstance();
            case 12:
                return new FeedbackTypeAdapter();
            case 13:
                // Order matters here. Libraries are set up and the user cleared first. Then the
                // ActivityStack singleton is created if needed and every tracked activity is
                // closed. Navigation to the welcome screen comes last, so finishAll cannot close
                // it.
                LibraryInitializer.init();
                SessionManager.INSTANCE.clearUser();
                if (ActivityStack.instance == null) {
                    // Locking on the class ensures only one ActivityStack is built if two threads
                    // find it null together.
                    synchronized (ActivityStack.class) {
                        if (ActivityStack.instance == null) {
                            ActivityStack.instance = new ActivityStack();
                        }
                    }
                }
                ActivityStack activityStack = ActivityStack.instance;
                activityStack.finishAll();
                ToastUtil.navigate("/module_main/WelcomeActivity");
                return Unit.INSTANCE;
            case 14:
                // Kinds 14 to 18 return existing INSTANCE singletons, so every call yields the
                // same object.
                return DefaultLogger.INSTANCE;
            case 15:
                return DefaultTracer.INSTANCE;
            case 16:
                return DefaultMonitor.INSTANCE;
            case 17:
                return DefaultSerializer.INSTANCE;
            case 18:
                return DefaultClock.INSTANCE;
            case 19:
                // A supervisor job lets one failed child coroutine fail without cancelling its
                // siblings, and the main dispatcher runs launched work on the main thread by
                // default; each call gives a new, independent scope.
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                CoroutineContext context = job.plus(Dispatchers.getMain());
                return CoroutineScopeKt.CoroutineScope(context);
            case 20:
                ServiceRegistry serviceRegistry = new ServiceRegistry();
                // ServiceLoader finds AppService providers lazily, so none are instantiated until
                // the registry iterates the loader.
                ServiceLoader<AppService> loader = ServiceLoader.load(AppService.class);
                serviceRegistry.loader = loader;
                return serviceRegistry;
            case 21:
                HomeHeroInteractionPreset[] presets = HomeHeroInteractionPreset.values();
                // mapCapacity sizes the map so all presets fit without a rehash, then the floor of
                // 16 applies; for example 5 presets give 5 / 0.75 + 1 = 7, raised to 16.
                int capacity = MapsKt.mapCapacity(presets.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                // Insertion order follows values(), which is declaration order; if two presets
                // share a key, the later one replaces the value but keeps the earlier position.
                LinkedHashMap map = new LinkedHashMap(capacity);
                int length = presets.length;
                while (index < length) {
                    HomeHeroInteractionPreset preset = presets[index];
                    map.put(preset.getKey(), preset);
                    index++;
                }
                return map;
            default:
                return new IdolCardAdapter();
        }
    }

    public AppInitializer(UtilApplication application, int i) {
        this.kind = i;
    }

}
