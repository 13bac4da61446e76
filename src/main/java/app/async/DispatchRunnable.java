/*
 * Runs one of several small jobs on whichever thread executes it, picked by the integer kind given
 * at construction. Each branch of run() casts target and payload to the types it expects, so a
 * mismatched kind fails with a ClassCastException. The branches settle task completions, schedule
 * or track background work, forward resolve results, show a popup or a styled toast, stop an
 * activity for recreation, start a download after a permission check, load URLs, and drain a
 * bounded dispatcher's queue. Only that last, default branch writes payload after construction.
 */
package app.async;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.yuni.libutil.ActivityTracker;
import com.download.library.ResourceRequest;
import com.huawei.hms.api.HuaweiApiClientImpl;
import com.huawei.hms.support.api.ResolveResult;
import com.just.agentweb.AgentActionFragment;

import analytics.AnalyticsEvent;
import app.holder.MessageReceiver;
import app.toast.AppContextHolder;
import app.toast.CompatToast;
import app.toast.ServiceHookToast;
import app.toast.ToastWrapper;
import app.toast.Toaster;
import app.web.chrome.DownloadHandler;
import constraint.ConstraintWorkTracker;
import dispatch.HandlerDispatcher;
import hms.ResolveCallback;
import limited.BoundedDispatcher;
import permission.DownloadPermissionCallback;
import recreate.ActivityRecreation;
import recreate.RecreationCallbacks;
import tasks.TaskCompletion;
import toasts.ToastHandle;
import web.WebViewHolder;
import work.DelayedWorkScheduler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.q0_2;

import razerdp.basepopup.BasePopupWindow;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); values 0 to 14 have their own case, and any other value takes
     * the default branch, which treats target as a BoundedDispatcher and payload as a Runnable.
     */
    public final int kind;
    /**
     * Not final because the default branch overwrites it with the next queued task before looping
     * again or resubmitting this runnable.
     */
    public Object payload;
    public final Object target;

    public DispatchRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes target before payload, the reverse of the three-argument constructor; the boolean is
     * not stored.
     */
    public DispatchRunnable(int kind, Object target, Object payload, boolean z) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a kind 11 job from the handler and the key alone; the other arguments are not stored,
     * so run() works from the key only.
     */
    public DispatchRunnable(DownloadHandler chromeClient, String key, String arg1, String arg2, String arg3, long timeout) {
        kind = 11;
        target = chromeClient;
        payload = key;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Runs the callable on this thread and settles the completion with its return value,
            // or with the exception when call() throws.
            case 0 :
                TaskCompletion completion = (TaskCompletion) this.payload;
                try {
                    completion.setResult(((TaskCallable) this.target).call());
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            case 1 :
                WorkCleanupTask workCleanupTask = (WorkCleanupTask) this.payload;
                // A null cleanup task makes this branch do nothing instead of throwing.
                if (workCleanupTask != null) {
                    workCleanupTask.onSuccess(this.target);
                    return;
                }
                return;
            case 2 :
                // The spec's id is logged under the scheduler's tag before the spec is handed to
                // the scheduler, so the log line appears even if scheduling then fails.
                androidx.work.v_2 logger = androidx.work.v_2.e();
                String tag = DelayedWorkScheduler.TAG;
                androidx.work.impl.model.p_2 scheduledSpec = (androidx.work.impl.model.p_2) this.payload;
                logger.a(tag, "Scheduling work " + scheduledSpec.a);
                ((DelayedWorkScheduler) this.target).scheduler.schedule(scheduledSpec);
                return;
            case 3 :
                // Forwards the resolve result to the client held by the callback; kind 3 uses the
                // static b entry point and kind 4 the a entry point.
                HuaweiApiClientImpl.b(((ResolveCallback) this.target).client, (ResolveResult) this.payload);
                return;
            case 4 :
                HuaweiApiClientImpl.a(((ResolveCallback) this.target).client, (ResolveResult) this.payload);
                return;
            case 5 :
                // The running wrapper for this id is looked up while holding processor.k, so the
                // lookup is serialized with other code locked on it; only the spec is carried out
                // of the block.
                androidx.work.impl.e_2 processor = ((ConstraintWorkTracker) this.target).workManager.processor;
                String workSpecId = (String) this.payload;
                androidx.work.impl.model.p_2 runningSpec = null;
                synchronized (processor.k) {
                    androidx.work.impl.b0_2 wrapper = processor.c(workSpecId);
                    if (wrapper != null) {
                        runningSpec = wrapper.a;
                    }
                }
                // Only a found spec whose b() check holds is tracked; both maps are written under
                // the tracker's lock with the same converted key, so a spec and its job are added
                // together.
                if (runningSpec != null && runningSpec.b()) {
                    synchronized (((ConstraintWorkTracker) this.target).lock) {
                        ((ConstraintWorkTracker) this.target).workSpecsById.put(Toaster.toWorkSpecModel(runningSpec), runningSpec);
                        ConstraintWorkTracker tracker = (ConstraintWorkTracker) this.target;
                        q0_2 job = androidx.work.impl.constraints.l_2.a(tracker.constraintsTracker, runningSpec, tracker.taskExecutor.coroutineDispatcher, tracker);
                        ((ConstraintWorkTracker) this.target).trackedJobs.put(Toaster.toWorkSpecModel(runningSpec), job);
                    }
                    return;
                }
                return;
            case 6 :
                // Installs payload as the popup's content view: clears j, records the view in h
                // and i, and passes the view's id to the helper.
                BasePopupWindow basePopupWindow = (BasePopupWindow) this.target;
                basePopupWindow.j = null;
                basePopupWindow.h = (View) this.payload;
                razerdp.basepopup.c_2 popupHelper = basePopupWindow.c;
                View view = basePopupWindow.h;
                if (view != null) {
                    // A view without an id (-1) is given the helper's shared id G before that id
                    // is recorded.
                    if (view.getId() == -1) {
                        view.setId(razerdp.basepopup.c_2.G);
                    }
                    popupHelper.h = view.getId();
                }
                basePopupWindow.i = basePopupWindow.h;
                // The window is built only on first use and reused on later calls; it is
                // focusable, outside-touchable and gets an empty ColorDrawable background.
                if (basePopupWindow.g == null) {
                    razerdp.basepopup.m_2 popupContext = new razerdp.basepopup.m_2(basePopupWindow.d);
                    popupContext.a = popupHelper;
                    razerdp.basepopup.n_2 popupWindow = new razerdp.basepopup.n_2(popupContext);
                    popupWindow.b = true;
                    popupWindow.a = popupContext;
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.setInputMethodMode(1);
                    basePopupWindow.g = popupWindow;
                }
                basePopupWindow.g.setContentView(basePopupWindow.h);
                basePopupWindow.g.setOnDismissListener(basePopupWindow);
                View view2 = basePopupWindow.h;
                // g(view) runs only when a content view was supplied; with a null payload the
                // window still receives a null content view and the dismiss listener.
                if (view2 != null) {
                    basePopupWindow.g(view2);
                    return;
                }
                return;
            // Records target as the callbacks' current token.
            case 7 :
                ((RecreationCallbacks) this.payload).currentToken = this.target;
                return;
            // Removes the recreation callbacks from the application so they get no further
            // activity lifecycle events.
            case 8 :
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                return;
            // Stops the activity named by the token via reflection on receiver, preferring the
            // overload with a reason string when it was found and otherwise the two-argument form;
            // FALSE is passed in both.
            case 9 :
                Object token = this.target;
                Object receiver = this.payload;
                try {
                    Method method = ActivityRecreation.performStopActivityWithReason;
                    if (method != null) {
                        method.invoke(receiver, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                    } else {
                        ActivityRecreation.performStopActivity.invoke(receiver, new Object[]{token, Boolean.FALSE});
                    }
                    return;
                } catch (RuntimeException exception) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are dropped, and every other
                    // throwable, including reflection failures, is logged and swallowed.
                    if (exception.getClass() != RuntimeException.class || exception.getMessage() == null || !exception.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw exception;
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;
                }
            case 10 :
                // Shows a toast for the request, first cancelling whichever toast this holder
                // showed last.
                AnalyticsEvent request = (AnalyticsEvent) this.payload;
                AppContextHolder holder = (AppContextHolder) this.target;
                ToastHandle toast = null;
                // The previous toast is held only weakly, so it is cancelled only if it has not
                // been collected yet.
                ToastHandle previousToast = (ToastHandle) (holder.activityRef != null ? holder.activityRef.get() : null);
                if (previousToast != null) {
                    previousToast.cancel();
                }
                Activity activity = ActivityTracker.topActivity;
                // In activity mode the toast is tied to the top activity; a finishing or destroyed
                // activity is discarded, and with no usable activity toast stays null and nothing
                // is shown.
                if (!request.showInApplication) {
                    if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                        activity = null;
                    }
                    if (activity != null) {
                        toast = new ToastWrapper(activity);
                    }
                } else {
                    // In application mode the overlay permission wins; without it, below API 29
                    // with notifications disabled a ServiceHookToast is used, and in all other
                    // cases a CompatToast.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (Settings.canDrawOverlays(holder.application)) {
                        toast = new ToastWrapper(holder.application);
                    } else if (sdkInt < 29 && !((NotificationManager) holder.application.getSystemService(NotificationManager.class)).areNotificationsEnabled()) {
                        toast = new ServiceHookToast(holder.application);
                    } else {
                        toast = new CompatToast(holder.application);
                    }
                }
                boolean skipChangeCheck = true;
                // The compat flag is read only for a toast that is not a ToastWrapper on API 30 or
                // higher; in every other case changeEnabled stays false and the custom view below
                // is applied to any non-null toast.
                if (!((toast instanceof ToastWrapper) || Build.VERSION.SDK_INT < 30)) {
                    skipChangeCheck = false;
                }
                boolean changeEnabled = false;
                if (!skipChangeCheck) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Reads the platform compat change flag through reflection
                        try {
                            Method declaredMethod = Class.forName("android.app.compat.CompatChanges").getMethod("isChangeEnabled", new Class[]{Long.TYPE});
                            declaredMethod.setAccessible(true);
                            // The flag is read through toString and parseBoolean; each of the four
                            // caught failures prints its stack trace and leaves changeEnabled
                            // false, so the custom view is still used.
                            changeEnabled = Boolean.parseBoolean(declaredMethod.invoke(null, new Object[]{Long.valueOf(147798919L)}).toString());
                        } catch (ClassNotFoundException exception) {
                            exception.printStackTrace();
                        } catch (InvocationTargetException exception) {
                            exception.printStackTrace();
                        } catch (NoSuchMethodException exception) {
                            exception.printStackTrace();
                        } catch (IllegalAccessException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                if (!changeEnabled) {
                    if (toast != null) {
                        Context context = holder.application;
                        // Builds the view in code: a wrap-content TextView with the
                        // android.R.id.message id, 14sp text, 24dp by 16dp padding, 10dp rounded
                        // corners and 3dp elevation, converted with the current display metrics;
                        // at density 2.0 the horizontal padding becomes 48 pixels.
                        TextView textView = new TextView(context);
                        textView.setId(android.R.id.message);
                        textView.setGravity(17);
                        textView.setTextColor(-285212673);
                        textView.setTextSize(0, TypedValue.applyDimension(2, 14.0f, context.getResources().getDisplayMetrics()));
                        int horizontalPadding = (int) TypedValue.applyDimension(1, 24.0f, context.getResources().getDisplayMetrics());
                        int verticalPadding = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
                        textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(-2013265920);
                        gradientDrawable.setCornerRadius(TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()));
                        textView.setBackground(gradientDrawable);
                        textView.setZ((float) TypedValue.applyDimension(1, 3.0f, context.getResources().getDisplayMetrics()));
                        toast.setView(textView);
                        toast.setGravity(17, 0, 0);
                        toast.setMargin(0.0f, 0.0f);
                    }
                }
                // The new toast is stored weakly before it is shown so the next request can cancel
                // it; duration and text come straight from the request.
                if (toast != null) {
                    holder.activityRef = new WeakReference(toast);
                    toast.setDuration(request.duration);
                    toast.setText((CharSequence) request.text);
                    toast.show();
                    return;
                }
                return;
            case 11 :
                // Does nothing unless the handler's activity is still referenced and not
                // finishing.
                String key = (String) this.payload;
                DownloadHandler downloadHandler = (DownloadHandler) this.target;
                Reference reference = downloadHandler.activityRef;
                if (reference.get() != null && !((Activity) reference.get()).isFinishing()) {
                    // The request is stored under its key before any permission prompt; the
                    // callback created below carries the same key.
                    ResourceRequest resourceRequest = downloadHandler.createRequest(key);
                    downloadHandler.requests.put(key, resourceRequest);
                    ArrayList permissions = downloadHandler.missingPermissions();
                    // With no missing permissions the download starts at once; otherwise the
                    // missing names go as a String array into a permission action launched from
                    // the activity.
                    if (permissions.isEmpty()) {
                        downloadHandler.startDownload(key);
                        return;
                    }
                    androidx.recyclerview.widget.s_2 action = androidx.recyclerview.widget.s_2.z((String[]) permissions.toArray(new String[0]));
                    action.d = new DownloadPermissionCallback(downloadHandler, key);
                    AgentActionFragment.Y((Activity) reference.get(), action);
                    return;
                }
                return;
            case 12 :
                ((WebView) ((WebViewHolder) this.target).webView).loadUrl((String) this.payload);
                return;
            case 13 :
                ((MessageReceiver) this.target).receive((String) this.payload);
                return;
            case 14 :
                ((CancellableContinuationImpl) this.payload).E((HandlerDispatcher) this.target);
                return;
            default :
                // Drains the bounded dispatcher's queue on this thread: each task runs, a
                // throwable is passed to r_2.r with the empty coroutine context instead of
                // escaping, and the loop ends as soon as nextTask returns null.
                BoundedDispatcher boundedDispatcher = (BoundedDispatcher) this.target;
                kotlinx.coroutines.o_2 dispatcher = boundedDispatcher.dispatcher;
                int runCount = 0;
                // After 16 tasks in a row, hand the worker back to the dispatcher if it asks for it
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable throwable) {
                        kotlinx.coroutines.r_2.r(throwable, EmptyCoroutineContext.a);
                    }
                    Runnable next = boundedDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++runCount < 16 || !dispatcher.x(boundedDispatcher));
                // When x returns true this same runnable, whose payload already holds the next
                // fetched task, is handed to v so that task is not lost.
                dispatcher.v(boundedDispatcher, this);
                return;
        }
    }
}
