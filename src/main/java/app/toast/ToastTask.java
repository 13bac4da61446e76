/*
 * Runnable that performs one step of a window-based toast for a ToastHelper, either run directly
 * or posted on ToastHelper.HANDLER. Action 0 adds the wrapper's view to the tracker's window
 * manager and schedules a delayed action-2 task, whose default branch calls owner.cancel(). Action
 * 1 removes the view, unregisters the tracker's callbacks and clears owner.showing. All state
 * lives on the owner: tracker, toast and the showing flag.
 */
package app.toast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.view.o2_2;

import app.holder.ActivityTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ToastTask implements Runnable {
    // 0 adds the toast window, 1 removes it, any other value cancels the toast
    public final int action;
    public final ToastHelper owner;

    public ToastTask(ToastHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ToastHelper owner = this.owner;
                ActivityTracker activityTracker = owner.tracker;
                ToastWrapper toastWrapper = owner.toast;
                Intrinsics.checkNotNull(activityTracker);
                ViewManager windowManager = activityTracker.getWindowManager();
                if (windowManager != null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // -2 is WRAP_CONTENT, so the window sizes to the toast view.
                    layoutParams.height = -2;
                    layoutParams.width = -2;
                    layoutParams.format = PixelFormat.TRANSLUCENT;
                    layoutParams.flags = 24 | 128;
                    layoutParams.packageName = owner.packageName;
                    layoutParams.gravity = toastWrapper.gravity;
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                    layoutParams.verticalMargin = 0.0f;
                    layoutParams.horizontalMargin = 0.0f;
                    layoutParams.windowAnimations = android.R.style.Animation_Toast;
                    layoutParams.setTitle(Toast.class.getSimpleName());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        o2_2.t(layoutParams);
                    }

                    if (owner.global) {
                        // Global toasts use the explicit window type 2038 and clear
                        // FLAG_NOT_TOUCHABLE, so they accept touches; activity toasts keep the
                        // default type and stay untouchable.
                        layoutParams.type = 2038;
                        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    }
                    try {
                        windowManager.addView(toastWrapper.view, layoutParams);
                        // Auto-dismiss is scheduled only after addView succeeds; duration 1
                        // (Toast.LENGTH_LONG) gives 3500 ms and any other value gives 2000 ms.
                        ToastHelper.HANDLER.postDelayed(new ToastTask(owner, 2), toastWrapper.duration == 1 ? 3500 : 2000);
                        Intrinsics.checkNotNull(activityTracker);
                        activityTracker.disposable = owner;

                        // The tracker gets lifecycle callbacks from the activity itself on API 29
                        // and above, or through its Application below that; a null currentActivity
                        // registers nothing.
                        if (Build.VERSION.SDK_INT >= 29) {
                            Activity activity = (Activity) activityTracker.currentActivity;
                            if (activity != null) {
                                activity.registerActivityLifecycleCallbacks(activityTracker);
                            }
                        } else {
                            Activity activity = (Activity) activityTracker.currentActivity;
                            if (activity != null) {
                                activity.getApplication().registerActivityLifecycleCallbacks(activityTracker);
                            }
                        }
                        // showing is set only after a successful add, so a failed add leaves it
                        // false and a later show() tries again.
                        owner.showing = true;
                        ToastHelper.onShown(toastWrapper.view);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (WindowManager.BadTokenException e2) {
                        e2.printStackTrace();
                    }
                }
                return;
            case 1:
                ToastHelper owner1 = this.owner;
                try {
                    ActivityTracker activityTracker1 = owner1.tracker;
                    Intrinsics.checkNotNull(activityTracker1);
                    WindowManager windowManager1 = activityTracker1.getWindowManager();
                    if (windowManager1 != null) {
                        windowManager1.removeViewImmediate(owner1.toast.view);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    ActivityTracker activityTracker2 = owner1.tracker;
                    Intrinsics.checkNotNull(activityTracker2);
                    activityTracker2.unregisterCallbacks();
                    owner1.showing = false;
                }
                return;
            default:
                this.owner.cancel();
        }
    }
}
