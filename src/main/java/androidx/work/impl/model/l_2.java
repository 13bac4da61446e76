/*
 * Routes many unrelated callback interfaces through one class. The int a picks which behaviour an
 * instance serves, and b holds the object that behaviour casts and acts on, so each method needs b
 * to have the type it casts to and throws ClassCastException otherwise. Constructors fix the pair,
 * and some build b themselves: an empty ArrayDeque for code 17 and a j0_2 or FlashCallback for
 * code 8. The file-picker methods work in order: z starts a drag, i rebuilds a temporary selection
 * as the drag range changes, and f commits it and ends the drag. Other methods forward to menus,
 * app bars, audio renderers, ContentInfo or a profile install receiver.
 */
package androidx.work.impl.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.appcompat.app.p0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.z0_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.g1_2;
import androidx.core.view.j0_2;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.y_2;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.app.yuni.filepicker.FilePickerFragment;
import com.app.yuni.filepicker.FilePickerSelectionFilter;
import com.app.yuni.filepicker.FilePickerViewModel;
import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.widget.FilePickerRecyclerView;
import com.app.yuni.media.AudioConfig;
import com.app.yuni.media.AudioRecorderManager;
import com.app.yuni.media.AudioRouteManager;
import com.app.yuni.media.AudioRouteSnapshot;
import com.app.yuni.media.AudioSessionHolder;
import com.app.yuni.media.PlayerActionTask;
import com.app.yuni.media.StreamAudioPlayer;
import com.app.yuni.message.activity.VoiceUiCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.huawei.hms.support.api.PendingResultImpl;

import menu.MenuBuilder;
import menu.MenuItemListener;
import menu.MenuPresenterCallback;
import menu.SubMenuItem;

import audio.AudioRendererHost;
import audio.ErrorRunnable;
import base.Preconditions;
import app.filepicker.binding.FilePickerHomeBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import codec.AudioCodecInfo;
import completion.CompletionListener;
import app.util.AudioSinkEventDispatcher;
import encoding.CharArrayHolder;
import insets.SystemBarsType;
import message.MessageSink;
import player.PlayerEventOptions;
import pool.PoolEntry;
import progress.ProgressListener;
import network.cookie.RecyclerViewUtils;
import resolver.ResolverRegistry;
import app.filepicker.ui.FilePickerSelectionListener;
import ui.FlashCallback;
import ui.SizeProvider;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Shared implementation of several callbacks: {@code a} selects the behaviour and {@code b} holds its target.
 */
public class l_2 implements SizeProvider, MessageSink, MenuPresenterCallback, z0_2, MenuItemListener,
        androidx.core.view.g_2, androidx.databinding.o_2, FilePickerSelectionListener, OnApplyWindowInsetsListener,
        com.google.android.material.button.a_2, ProgressListener, CompletionListener {
    /**
     * Behaviour selector, set once in a constructor. Methods with a switch (g, h,
     * onApplyWindowInsets and toString) branch on it; the other methods ignore it and depend only
     * on the runtime type of b.
     */
    public final int a;
    /**
     * Target of the selected behaviour, whose runtime type must match the cast in whichever method
     * is called. The (int, boolean) constructor leaves it null.
     */
    public Object b;

    /**
     * Generic constructor where the caller supplies the target directly, for example a
     * FilePickerFragment, an ExtendedFloatingActionButton or a PendingResultImpl.
     */
    public l_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    private final void I(MenuBuilder menu) {
    }

    @Override
    public void A(int buttonId, float volume) {
    }

    public void B(PlayerEventOptions options) {
    }

    /**
     * When selected, forwards the index to the p0_2 in b. The unselected branch only calls
     * getClass, which is a null check, so a null b throws NullPointerException in both branches.
     */
    public void C(int index, boolean isSelected) {
        p0_2 activityDelegate = (p0_2) this.b;
        if (isSelected) {
            activityDelegate.a(index);
        } else {
            activityDelegate.getClass();
        }
    }

    public AudioCodecInfo D() {
        return null;
    }

    /**
     * Returns b cast to the DRM exception type. A null b gives null, and any other type throws
     * ClassCastException.
     */
    public DrmSession.DrmSessionException E() {
        return (DrmSession.DrmSessionException) this.b;
    }

    public UUID F() {
        return androidx.media3.common.g_2.a;
    }

    public int G() {
        return 1;
    }

    /**
     * Logs the audio sink failure, then posts an ErrorRunnable to the dispatcher's handler, built
     * with the dispatcher and the exception. When the dispatcher has no handler, the error is only
     * logged and nothing is posted.
     */
    public void H(Exception e) {
        Preconditions.logError("MediaCodecAudioRenderer", "Audio sink error", e);
        AudioSinkEventDispatcher audioSinkEventDispatcher = ((AudioRendererHost) this.b).eventDispatcher;
        Handler handler = (Handler) audioSinkEventDispatcher.handler;
        if (handler != null) {
            handler.post(new ErrorRunnable(5, audioSinkEventDispatcher, e));
        }
    }

    /**
     * Maps a profile install result code to its constant name for the log. Code 9 and any code
     * outside 1 to 11 get an empty name. The code is then set as the result code of the
     * ProfileInstallReceiver held in b.
     */
    public void J(int resultCode, Object obj) {
        String str;
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log at error level with obj cast to Throwable, so obj must be a
        // Throwable or null for them. For example, code 7 logs RESULT_IO_EXCEPTION with its
        // exception attached, while code 1 logs at debug level and ignores obj.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.b).setResultCode(resultCode);
    }

    /**
     * Handles an audio route change. It posts the new state to the UI callback's activity. Then,
     * if a config exists and the route itself differs, it stops the recorder and player, clears
     * both, and restarts recording with the same config.
     */
    public void K(AudioRouteSnapshot oldState, AudioRouteSnapshot newState) {
        try {
            Log.i("AudioSessionHolder", "音频路由变化: " + oldState.displayName + " -> " + newState.displayName);
            AudioSessionHolder audioSessionHolder = (AudioSessionHolder) this.b;
            VoiceUiCallback voiceUiCallback = audioSessionHolder.uiCallback;
            if (voiceUiCallback != null) {
                Activity activity = voiceUiCallback.activity;
                // runOnUiThread runs the update on the activity's UI thread, at once if already on
                // it and otherwise by posting.
                activity.runOnUiThread(new androidx.activity.p_2(17, activity, newState));
            }
            AudioRouteManager.AudioRoute oldRoute = oldState.route;
            AudioRouteManager.AudioRoute newRoute = newState.route;
            AudioConfig audioConfig = audioSessionHolder.config;
            // With no config there is nothing to rebuild, so only the UI notification happens.
            if (audioConfig == null) {
                return;
            }
            // Snapshots that carry the same route, differing only in other fields such as the
            // display name, skip the rebuild.
            if (oldRoute != newRoute) {
                Log.i("AudioSessionHolder", "开始重建音频通道以适配新路由: " + newRoute);
                AudioRecorderManager audioRecorderManager = audioSessionHolder.recorder;
                if (audioRecorderManager != null) {
                    audioRecorderManager.stopRecording();
                }
                audioSessionHolder.recorder = null;
                StreamAudioPlayer streamAudioPlayer = audioSessionHolder.player;
                if (streamAudioPlayer != null) {
                    ExecutorService executorService = streamAudioPlayer.executor;
                    if (!executorService.isShutdown()) {
                        // The generation counter is incremented before the PlayerActionTask is
                        // queued. get() blocks until that task finishes, and shutdownNow then
                        // stops the executor. A player whose executor is already shut down is only
                        // cleared.
                        streamAudioPlayer.generation.incrementAndGet();
                        executorService.submit(new PlayerActionTask(streamAudioPlayer, 1)).get();
                        executorService.shutdownNow();
                    }
                }
                audioSessionHolder.player = null;
                // Recorder and player were nulled just above, so startRecording begins with both
                // fields empty.
                audioSessionHolder.startRecording(audioConfig);
                audioSessionHolder.logAudioState("路由切换重建完成");
            }
        } catch (Throwable th) {
            // Checked exceptions from get(), such as InterruptedException or ExecutionException,
            // leave this method unchanged through rethrowUnchecked instead of being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    public void L(PlayerEventOptions options) {
    }

    /**
     * Returns an entry to the pool deque in b after clearing value and owner, so pooled entries
     * hold no references. The method is synchronized because ArrayDeque itself has no locking.
     */
    public synchronized void M(PoolEntry poolEntry) {
        poolEntry.value = null;
        poolEntry.owner = null;
        ((ArrayDeque) this.b).offer(poolEntry);
    }

    public boolean N(String str) {
        return false;
    }

    @Override
    public void a(int i, com.huawei.hms.core.aidl.h_2 response) {
        // Stores the result code and response on the pending result. Then it calls countDown on
        // the object that the one-argument accessor returns, releasing whatever waits on it.
        PendingResultImpl pendingResultImpl = (PendingResultImpl) this.b;
        PendingResultImpl.a(pendingResultImpl, i, response);
        PendingResultImpl.a(pendingResultImpl).countDown();
    }

    @Override
    public void b(MenuBuilder menu, boolean allMenusAreClosing) {
        // For a submenu, closes its parent's root menu with false and then notifies the
        // presenter's own callback, if one is set, with the original arguments.
        if (menu instanceof SubMenuItem) {
            ((SubMenuItem) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback menuPresenterCallback = ((androidx.appcompat.widget.m_2) this.b).e;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.b(menu, allMenusAreClosing);
        }
    }

    /**
     * Measured height of the button held in b.
     */
    @Override
    public int c() {
        return ((ExtendedFloatingActionButton) this.b).getMeasuredHeight();
    }

    /**
     * Returns the button's y field unchanged.
     */
    @Override
    public int d() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.b;
        return extendedFloatingActionButton.y;
    }

    @Override
    public void e() {
        // Shows the view model's limit message as a short toast; duration 0 is Toast.LENGTH_SHORT.
        FilePickerFragment filePickerFragment = (FilePickerFragment) this.b;
        Toast.makeText(filePickerFragment.R(), filePickerFragment.getViewModel().config.getLimitMessage(), 0).show();
    }

    @Override
    public void f() {
        // Ends a drag selection. Whatever i collected in tempSelectedData is appended to
        // selectedData, and the temp list is cleared. No duplicate check is needed here because i
        // skips entities already in selectedData when it fills the temp list.
        FilePickerFragment filePickerFragment = (FilePickerFragment) this.b;
        filePickerFragment.dragSelecting = false;
        if (!filePickerFragment.getViewModel().tempSelectedData.isEmpty()) {
            FilePickerViewModel viewModel = filePickerFragment.getViewModel();
            CopyOnWriteArrayList tempList = filePickerFragment.getViewModel().tempSelectedData;
            Intrinsics.checkNotNullParameter(tempList, "list");
            viewModel.selectedData.addAll(tempList);
            filePickerFragment.getViewModel().tempSelectedData.clear();
        }
    }

    @Override
    public void g(MenuBuilder menu) {
        // Only code 6 reacts, and it treats b as a Toolbar. When there is no presenter or m()
        // returns false, each registered q0_2 provider has t() called. After that, the toolbar's
        // FlashCallback, if set, receives the menu.
        switch (this.a) {
            case 6:
                Toolbar toolbar = (Toolbar) this.b;
                androidx.appcompat.widget.m_2 menuPresenter = toolbar.a.t;
                if (menuPresenter == null || !menuPresenter.m()) {
                    for (androidx.core.view.t_2 provider : (CopyOnWriteArrayList<androidx.core.view.t_2>) toolbar.G.b) {
                        ((q0_2) provider).a.t();
                    }
                }
                FlashCallback flashCallback = toolbar.O;
                if (flashCallback != null) {
                    flashCallback.g(menu);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean h(MenuBuilder menu, MenuItem item) {
        // Returns false for every code, so no item click is reported as handled.
        switch (this.a) {
            case 6:
                break;
            default:
                NavigationBarView navigationBarView = (NavigationBarView) this.b;
                int unused = NavigationBarView.e;
                break;
        }
        return false;
    }

    @Override
    public void i(int startPosition, int currentPosition, boolean isSelected) {
        // Runs on each drag movement. It acts only in multi-select mode and only while z has set
        // dragSelecting; otherwise it returns with nothing changed.
        FilePickerFragment filePickerFragment = (FilePickerFragment) this.b;
        if (((Boolean) filePickerFragment.getViewModel().multiSelect.getValue()).booleanValue()) {
            Intrinsics.checkNotNullParameter(new StringBuilder("startPosition:").append(startPosition).append(", currentPosition:").append(currentPosition).append(", isSelected:").append(isSelected).toString(), "msg");
            if (filePickerFragment.dragSelecting) {
                List list = null;
                FilePickerHomeBinding filePickerHomeBinding = filePickerFragment.binding;
                if (filePickerHomeBinding == null) {
                    // Reaching this point before the binding is assigned throws the Kotlin
                    // uninitialized-property exception instead of continuing.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FilePickerRecyclerView filePickerRecyclerView = filePickerHomeBinding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(filePickerRecyclerView, "recyclerView");
                List list2 = RecyclerViewUtils.getAdapter(filePickerRecyclerView).items;
                // Only a mutable adapter list is used. Any other list leaves list null, and the
                // method then changes nothing.
                if (TypeIntrinsics.isMutableList(list2)) {
                    list = list2;
                }
                if (list != null) {
                    int min = Math.min(startPosition, currentPosition);
                    int max = Math.max(startPosition, currentPosition);
                    // Both ends are inclusive: start 5, current 2 covers items 2 to 5, passed
                    // through reversed for a backward drag. Positions outside the list throw
                    // IndexOutOfBoundsException.
                    List mutableList = currentPosition >= startPosition ? list.subList(startPosition, currentPosition + 1) : CollectionsKt.reversed((Iterable) list.subList(currentPosition, startPosition + 1));
                    // The message strings here go only into null checks, so they have no effect on
                    // the selection.
                    Intrinsics.checkNotNullParameter(new StringBuilder("from:").append(min).append(", to:").append(max).append(", tempList.size:").append(mutableList.size()).append(", isSelected:").append(isSelected).toString(), "msg");
                    // Selecting rebuilds tempSelectedData from scratch on every movement from the
                    // current range, dropping entities already in selectedData. A shrinking drag
                    // therefore also shrinks the temporary selection.
                    if (isSelected) {
                        filePickerFragment.getViewModel().tempSelectedData.clear();
                        Iterable mutableList2 = (Iterable) mutableList;
                        ArrayList arrayList = new ArrayList();
                        for (Object entity : mutableList2) {
                            if (!filePickerFragment.getViewModel().selectedData.contains((MediaEntity) entity)) {
                                arrayList.add(entity);
                            }
                        }
                        // A maxCount of 0 or Integer.MAX_VALUE means no limit, so every candidate
                        // joins the temp list.
                        if (((Number) filePickerFragment.getViewModel().maxCount.getValue()).intValue() == 0 || ((Number) filePickerFragment.getViewModel().maxCount.getValue()).intValue() == Integer.MAX_VALUE) {
                            filePickerFragment.getViewModel().tempSelectedData.addAll(arrayList);
                        } else {
                            // size is how far the selection would go past maxCount. For example, 4
                            // candidates, 7 already selected and a max of 9 give 4 + 7 - 9 = 2, so
                            // only the first 2 candidates are taken. An overflow of zero or less
                            // takes all of them.
                            int size = (arrayList.size() + filePickerFragment.getViewModel().selectedData.size()) - ((Number) filePickerFragment.getViewModel().maxCount.getValue()).intValue();
                            Intrinsics.checkNotNullParameter(new StringBuilder("dx:").append(size).append(", list.size:").append(arrayList.size()).append(", selectedData.size:").append(filePickerFragment.getViewModel().selectedData.size()).append(", ----x=").append(((Number) filePickerFragment.getViewModel().maxCount.getValue()).intValue() - filePickerFragment.getViewModel().selectedData.size()).toString(), "msg");
                            if (size > 0) {
                                filePickerFragment.getViewModel().tempSelectedData.addAll(arrayList.subList(0, arrayList.size() - size));
                            } else {
                                filePickerFragment.getViewModel().tempSelectedData.addAll(arrayList);
                            }
                        }
                    } else {
                        // Deselecting removes the range's entities from the temp list and, for a
                        // non-empty range, from the committed selection, using filter variants 0
                        // and 1 built over the same range.
                        CollectionsKt.removeAll((List) filePickerFragment.getViewModel().tempSelectedData, new FilePickerSelectionFilter(0, mutableList));
                        FilePickerViewModel viewModel = filePickerFragment.getViewModel();
                        if (!mutableList.isEmpty()) {
                            CollectionsKt.removeAll((List) viewModel.selectedData, new FilePickerSelectionFilter(1, mutableList));
                        }
                    }
                    // Count and adapter are refreshed after both branches, so the list shows the
                    // new selection state.
                    filePickerFragment.updateSelectedCount();
                    filePickerFragment.notifyAdapter();
                }
            }
        }
    }

    /**
     * Expanded width minus the collapsed padding on both sides plus x and y. For example, width
     * 200, padding 16, x 10 and y 12 give 200 - 32 + 22 = 190.
     */
    @Override
    public int j() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.b;
        return (extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.getCollapsedPadding() * 2)) + extendedFloatingActionButton.x + extendedFloatingActionButton.y;
    }

    @Override
    public int k() {
        int source;
        // Reads straight from the platform ContentInfo held in b, a class that exists only on API
        // 31 and later; l, v and x do the same.
        source = ((ContentInfo) this.b).getSource();
        return source;
    }

    @Override
    public ClipData l() {
        ClipData clip;
        clip = ((ContentInfo) this.b).getClip();
        return clip;
    }

    @Override
    public ViewGroup.LayoutParams m() {
        // Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public void n(y_2 owner) {
    }

    @Override
    public void o(Typeface typeface) {
        // The helper is refreshed through i(false) only when m returns true for the new typeface.
        com.google.android.material.internal.c_2 textHelper = (com.google.android.material.internal.c_2) this.b;
        if (textHelper.m(typeface)) {
            textHelper.i(false);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, final WindowInsetsCompat windowInsets) {
        // Code 20 serves an AppBarLayout, and every other code serves a ScrimInsetsFrameLayout.
        switch (this.a) {
            case 20:
                AppBarLayout appBarLayout = (AppBarLayout) this.b;
                WeakHashMap weakHashMap = g1_2.a;
                // Insets are kept only when the app bar fits system windows; otherwise null is
                // stored in their place.
                WindowInsetsCompat windowInsetsCompat = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
                // Work is done only when the stored insets change. Drawing stays enabled only when
                // v is set and the top inset is positive.
                if (!Objects.equals(appBarLayout.g, windowInsetsCompat)) {
                    appBarLayout.g = windowInsetsCompat;
                    appBarLayout.setWillNotDraw(appBarLayout.v == null || appBarLayout.getTopInset() <= 0);
                    appBarLayout.requestLayout();
                }
                return windowInsets;
            default:
                ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.b;
                // Creates the Rect on first use and then copies the four inset values into it in
                // Rect.set's left, top, right, bottom order.
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = new Rect();
                }
                scrimInsetsFrameLayout.b.set(windowInsets.b(), windowInsets.d(), windowInsets.c(), windowInsets.a());
                scrimInsetsFrameLayout.e(windowInsets);
                // Drawing is skipped when the insets report SystemBarsType.NONE or when the
                // layout's a is null.
                scrimInsetsFrameLayout.setWillNotDraw(windowInsets.a.k().equals(SystemBarsType.NONE) || scrimInsetsFrameLayout.a == null);
                WeakHashMap weakHashMap2 = g1_2.a;
                scrimInsetsFrameLayout.postInvalidateOnAnimation();
                // Unlike case 20, this branch returns a value derived from the insets' a rather
                // than the argument itself.
                return windowInsets.a.c();
        }
    }

    @Override
    public void q(int pageSize) {
    }

    @Override
    public int r() {
        // Returns the button's x field, one of the two terms added in j.
        return ((ExtendedFloatingActionButton) this.b).x;
    }

    @Override
    public void s(Object obj) {
        // Every call throws ClassCastException; u does the same.
        throw new ClassCastException();
    }

    @Override
    public void startActivity(Intent intent) {
        ((Activity) this.b).startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        ((Activity) this.b).startActivityForResult(intent, i);
    }

    @Override
    public boolean t(MenuBuilder subMenu) {
        androidx.appcompat.widget.m_2 menuPresenter = (androidx.appcompat.widget.m_2) this.b;
        if (subMenu == menuPresenter.c) {
            return false;
        }
        // The root menu c is not handled. Any other menu must be a SubMenuItem, whose item id is
        // stored in y before the presenter's callback, if set, decides the result.
        menuPresenter.y = ((SubMenuItem) subMenu).item.id;
        MenuPresenterCallback menuPresenterCallback = menuPresenter.e;
        if (menuPresenterCallback != null) {
            return menuPresenterCallback.t(subMenu);
        }
        return false;
    }

    @Override
    public String toString() {
        // Code 7 wraps the ContentInfo's own string as ContentInfoCompat{...}; other codes use
        // Object.toString.
        switch (this.a) {
            case 7:
                StringBuilder sb = new StringBuilder("ContentInfoCompat{");
                sb.append((ContentInfo) this.b);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void u(Object obj) {
        throw new ClassCastException();
    }

    @Override
    public int v() {
        return ((ContentInfo) this.b).getFlags();
    }

    @Override
    public ContentInfo x() {
        return (ContentInfo) this.b;
    }

    @Override
    public void y(int value) {
    }

    @Override
    public void z() {
        ((FilePickerFragment) this.b).dragSelecting = true;
    }

    /**
     * Leaves b null and ignores the boolean, so such an instance suits only methods that never
     * read b.
     */
    public l_2(int i, boolean z) {
        this.a = i;
    }

    /**
     * Code 8 built around an existing WindowInsetsController: a j0_2 created without a view,
     * holding the controller in d.
     */
    public l_2(WindowInsetsController windowInsetsController) {
        this.a = 8;
        j0_2 insetsController = new j0_2(8, null);
        insetsController.d = windowInsetsController;
        this.b = insetsController;
    }

    /**
     * getClass() acts as an explicit null check, so a null ContentInfo throws NullPointerException
     * here rather than on first use.
     */
    public l_2(ContentInfo contentInfo) {
        this.a = 7;
        contentInfo.getClass();
        this.b = (ContentInfo) contentInfo;
    }

    /**
     * Code 17 makes b an empty ArrayDeque, the pool that M fills. Any other code gets a new
     * p0_2(1).
     */
    public l_2(int i) {
        this.a = i;
        switch (i) {
            case 17:
                char[] chars = CharArrayHolder.CHARS;
                this.b = new ArrayDeque(0);
                return;
            default:
                this.b = new p0_2(1);
                return;
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Code 15 keeps the resolver iterable and rejects a null one through the Kotlin parameter
     * check.
     */
    public l_2(ResolverRegistry resolverRegistry, Iterable iterable) {
        this.a = 15;
        Intrinsics.checkNotNullParameter(iterable, "samWithReceiverResolvers");
        this.b = iterable;
        String str = ResolverRegistry.NAME;
        new ConcurrentHashMap(3, 1.0f, 2);
    }

    /**
     * Code 0 keeps the generated database in b.
     */
    public l_2(WorkDatabase_Impl workDatabase_Impl) {
        this.a = 0;
        this.b = workDatabase_Impl;
        new b_2(workDatabase_Impl, 3);
    }

    /**
     * Code 12 keeps the database in b and rejects null through the Kotlin parameter check.
     */
    public l_2(WorkDatabase workDatabase) {
        this.a = 12;
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.b = workDatabase;
    }

    /**
     * On API 30 and later b is a j0_2 over the view; older versions get a FlashCallback(8, view).
     * Code 8 instances therefore hold different b types depending on the OS version.
     */
    public l_2(View view) {
        this.a = 8;
        if (Build.VERSION.SDK_INT >= 30) {
            j0_2 insetsController = new j0_2(8, view);
            insetsController.c = view;
            this.b = insetsController;
        } else {
            this.b = new FlashCallback(8, view);
        }
    }

    /**
     * Code 9 passes this instance to a new a0_2 together with the binding, the int and the
     * reference queue, and stores that a0_2 as b.
     */
    public l_2(ViewDataBinding viewDataBinding, int i, ReferenceQueue referenceQueue) {
        this.a = 9;
        this.b = new androidx.databinding.a0_2(viewDataBinding, i, this, referenceQueue);
    }
}
