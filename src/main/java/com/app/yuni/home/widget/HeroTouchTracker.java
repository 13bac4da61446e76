/*
 * Turns raw touch events of the idol view into gesture events sent to gestureCallback. Every event
 * first goes to the ScaleGestureDetector, whose HeroScaleListener writes back into this tracker's
 * fields, and then the action type updates the tracking flags. Long presses and taps are delayed
 * runnables on a main-looper Handler. reset clears per-touch state, while clearPendingTap clears a
 * tap that is waiting to be reported.
 */
package com.app.yuni.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.home.hero.HeroGestureTask;
import app.home.hero.HomeHeroTouchHit;
import app.home.hero.HomeHeroGestureEvent;

import kotlin.collections.MapsKt;

/**
 * PAG 手势识别器，负责将触摸事件转成语义手势。
 */
public final class HeroTouchTracker {
    public float downX;
    public float downY;
    public HomeHeroTouchHit downHit;
    /**
     * Highest number of fingers down at once during the current touch; 0 when idle.
     */
    public int maxPointerCount;
    public boolean tracking;
    public boolean dragging;
    public boolean longPressed;
    public boolean gestureConsumed;
    public boolean pinchEnabled;
    /**
     * Finger count of the tap waiting to be reported; it lives across reset so it can outlast the
     * touch.
     */
    public int pendingTaps;
    public HomeHeroTouchHit pendingEvent;
    public long pendingTime;
    public HeroGestureTask pendingRunnable;
    public boolean pinchTriggered;
    public final Function1 gestureCallback;
    public final Handler handler;
    public final float touchSlop;
    public final long longPressTimeout;
    public final long doubleTapTimeout;
    public float scaleFactor;
    public final HeroGestureTask longPressRunnable;
    public final ScaleGestureDetector scaleDetector;
    
    public HeroTouchTracker(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    Function1 gestureCallback) {
        this.gestureCallback = gestureCallback;
        // The main looper makes the delayed long-press and tap runnables run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        scaleFactor = 1.0F;
        longPressRunnable = new HeroGestureTask(this, 0);
        // The listener keeps a reference to this tracker and writes scaleFactor, pinchTriggered
        // and gestureConsumed directly.
        scaleDetector = new ScaleGestureDetector(context, new HeroScaleListener(this));
    }
    
    /**
     * 所有触点的平均 X 坐标。
     */
    public static float averageX(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        float sum = 0.0F;
        for (int i = 0; i < pointerCount; i++) {
            sum += event.getX(i);
        }
        int divisor = event.getPointerCount();
        // The divisor is clamped to at least 1, so an event with no pointers yields 0 instead of
        // dividing by zero. For example, pointers at x = 10, 20 and 60 give 30.
        return sum / (divisor < 1 ? 1 : divisor);
    }
    
    /**
     * 所有触点的平均 Y 坐标。
     */
    public static float averageY(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        float sum = 0.0F;
        for (int i = 0; i < pointerCount; i++) {
            sum += event.getY(i);
        }
        int divisor = event.getPointerCount();
        return sum / (divisor < 1 ? 1 : divisor);
    }
    
    /**
     * 分发手势事件。
     */
    public static void dispatchGesture(com.app.yuni.home.widget.HeroTouchTracker tracker, com.app.yuni.home.widget.HomeHeroGestureCode gesture, int fingerCount, HomeHeroTouchHit event, long eventTime) {
        Map extras = MapsKt.emptyMap();
        // The callback is the handler's gesture recognizer (HomeIdolTouchHandler).
        Function1 callback = tracker.gestureCallback;
        HomeHeroGestureEvent gestureEvent = new HomeHeroGestureEvent(gesture, fingerCount, event, eventTime, 0L, extras);
        callback.invoke(gestureEvent);
    }
    
    /**
     * Feeds one touch event of the hero view; [hit] is where the touch landed (null: no region).
     * A touch that neither moves past the slop, long-presses nor pinches is reported as a TAP with
     * the most fingers that were down, after the double-tap timeout; a held touch as LONG_PRESS
     * (HeroGestureTask); a pinch by HeroScaleListener.
     */
    public final boolean onTouchEvent(MotionEvent event, HomeHeroTouchHit hit) {
        // The scale detector sees every event first, so a pinch can set gestureConsumed before
        // ACTION_UP below checks it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch clears all per-touch state but leaves any tap still waiting from the
                // previous touch.
                reset();
                tracking = true;
                downX = event.getX();
                downY = event.getY();
                downHit = hit;
                maxPointerCount = 1;
                // Cancelled by dragging, by a pinch, or by reset on the next UP or CANCEL, so it
                // fires only for a touch held still past the timeout.
                handler.postDelayed(longPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                maxPointerCount = Math.max(maxPointerCount, event.getPointerCount());
                // Only exactly two fingers enable pinching; a third finger landing turns it off
                // again.
                pinchEnabled = event.getPointerCount() == 2;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag detection uses a single finger only. For example, with a slop of 24, a move
                // of (15, 20) gives a distance of 25, which starts a drag and cancels the long
                // press.
                if (tracking && !dragging && event.getPointerCount() == 1
                        && Math.hypot(averageX(event) - downX, averageY(event) - downY) > touchSlop) {
                    dragging = true;
                    cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking && !dragging && !longPressed && !gestureConsumed) {
                    // Any earlier waiting tap is dropped, so a second tap inside the timeout
                    // replaces the first instead of adding to it.
                    clearPendingTap();
                    pendingTaps = maxPointerCount;
                    pendingEvent = downHit;
                    pendingTime = System.currentTimeMillis();
                    pendingRunnable = new HeroGestureTask(this, 1);
                    handler.postDelayed(pendingRunnable, doubleTapTimeout);
                }
                // reset runs after the tap is scheduled and leaves the pending fields untouched,
                // so the scheduled tap still fires.
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                // Cancel is the only action that clears both the touch and a waiting tap.
                clearPendingTap();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 取消长按检测。
     */
    public final void cancelLongPress() {
        handler.removeCallbacks(longPressRunnable);
    }
    
    /**
     * 清除待处理的点击信息。
     */
    public final void clearPendingTap() {
        // The runnable is removed from the handler before the field is cleared, otherwise a
        // dropped tap could still fire.
        HeroGestureTask runnable = this.pendingRunnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.pendingRunnable = null;
        pendingTaps = 0;
        pendingEvent = null;
        pendingTime = 0L;
    }
    
    /**
     * 重置手势检测状态。
     */
    public final void reset() {
        cancelLongPress();
        tracking = false;
        dragging = false;
        longPressed = false;
        gestureConsumed = false;
        pinchEnabled = false;
        maxPointerCount = 0;
        downX = 0.0F;
        downY = 0.0F;
        downHit = null;
        scaleFactor = 1.0F;
        pinchTriggered = false;
    }
}
