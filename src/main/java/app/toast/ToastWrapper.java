/*
 * IToast implementation that draws the toast as a view added to a window rather than through a
 * system Toast. The Activity constructor creates a non-global helper tracking that activity; the
 * Application constructor creates a global one tracking the application. show() runs
 * helper.showTask on the main thread, or posts it there, unless the helper is already showing;
 * cancel delegates to the helper. setView must come before show, because the show task adds this
 * view.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.holder.ActivityTracker;

import kotlin.jvm.internal.Intrinsics;

import toastapi.IToast;

public final class ToastWrapper implements IToast {
    /**
     * 0 means built from an Activity and 1 from an Application; cancel and show act the same in
     * both modes.
     */
    public final int mode;

    public final ToastHelper helper;
    public int gravity;
    /**
     * Read by ToastTask: 1 keeps the toast for 3500 ms, and any other value for 2000 ms. gravity
     * stays 0 until setGravity is called.
     */
    public int duration;

    public View view;

    public TextView textView;

    public ToastWrapper(Activity activity) {
        mode = 0;
        ToastHelper toastHelper = new ToastHelper(activity, this);
        toastHelper.global = false;
        ActivityTracker activityTracker = new ActivityTracker(1);
        activityTracker.currentActivity = activity;
        toastHelper.tracker = activityTracker;
        this.helper = toastHelper;
    }

    public ToastWrapper(Application application) {
        mode = 1;
        Intrinsics.checkNotNullParameter(application, "application");
        ToastHelper toastHelper = new ToastHelper(application, this);
        toastHelper.global = true;
        ActivityTracker activityTracker = new ActivityTracker(1);
        activityTracker.application = application;
        toastHelper.tracker = activityTracker;
        this.helper = toastHelper;
    }

    @Override
    public final void cancel() {
        switch (mode) {
            case 0:
                this.helper.cancel();
                break;
            default:
                this.helper.cancel();
                break;
        }
    }

    @Override
    public final void setDuration(int duration) {
        this.duration = duration;
    }

    // Always centered, the requested gravity and offsets are ignored
    @Override
    public final void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = 17;
    }

    /**
     * Margins are ignored; ToastTask always uses zero margins.
     */
    @Override
    public final void setMargin(float horizontalMargin, float verticalMargin) {

    }

    /**
     * Text changes only take effect when setView found a message view; otherwise the call does
     * nothing.
     */
    @Override
    public final void setText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView textView = this.textView;
        if (textView != null) {
            Intrinsics.checkNotNull(textView);
            textView.setText(text);
        }
    }

    @Override
    public final void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.textView = IToast.findMessageView(view);
    }

    @Override
    public final void show() {
        switch (mode) {
            case 0:
                ToastHelper activityHelper = this.helper;
                ToastTask task = activityHelper.showTask;
                // Repeated show() calls are dropped while a toast is showing; off the main thread,
                // removeCallbacks before post keeps at most one pending show task.
                if (!activityHelper.showing) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        task.run();
                    } else {
                        ToastHelper.HANDLER.removeCallbacks(task);
                        ToastHelper.HANDLER.post(task);
                    }
                }
                break;
            default:
                ToastHelper applicationHelper = this.helper;
                ToastTask task1 = applicationHelper.showTask;
                if (!applicationHelper.showing) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        task1.run();
                    } else {
                        ToastHelper.HANDLER.removeCallbacks(task1);
                        ToastHelper.HANDLER.post(task1);
                    }
                }
                break;
        }
    }
}
