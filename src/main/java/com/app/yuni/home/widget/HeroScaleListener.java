/*
 * Turns a two-finger pinch into one PINCH event per gesture. It reads and writes the scale and
 * trigger state kept on HeroTouchTracker. onScaleBegin resets that state, and onScale multiplies
 * the step factors into a running total until it strays far enough from 1.
 */
package com.app.yuni.home.widget;

import android.view.ScaleGestureDetector;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.home.hero.HomeHeroTouchHit;
import app.home.hero.HomeHeroGestureEvent;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * 双指捏合监听，缩放幅度超过阈值时分发 PINCH 手势。
 */
public final class HeroScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final com.app.yuni.home.widget.HeroTouchTracker controller;
    
    public HeroScaleListener(com.app.yuni.home.widget.HeroTouchTracker controller) {
        super();
        this.controller = controller;
    }
    
    @java.lang.Override()
    public final boolean onScaleBegin(@org.jetbrains.annotations.NotNull()
    android.view.ScaleGestureDetector detector) {
        HeroTouchTracker tracker = controller;
        // Each new scale gesture starts from a neutral factor and may fire again.
        tracker.scaleFactor = 1.0F;
        tracker.pinchTriggered = false;
        return true;
    }
    
    @java.lang.Override()
    public final boolean onScale(@org.jetbrains.annotations.NotNull()
    android.view.ScaleGestureDetector detector) {
        HeroTouchTracker tracker = controller;
        // pinchEnabled is set only when the second finger lands, and a third finger raises
        // maxPointerCount past 2, which stops pinch detection for the rest of the touch.
        if (tracker.tracking && tracker.pinchEnabled && tracker.maxPointerCount <= 2) {
            float previousScale = tracker.scaleFactor;
            // Step factors multiply. For example, steps of 1.05 and then 1.07 give 1.1235, a
            // change of 0.1235, which fires. Two steps of 1.05 give 1.1025, which does not fire.
            // Pinching in to 0.85 also fires.
            float scale = tracker.scaleFactor = detector.getScaleFactor() * previousScale;
            if (!tracker.pinchTriggered && Math.abs(scale - 1.0F) >= 0.12F) {
                tracker.pinchTriggered = true;
                // Marking the gesture consumed stops the same touch from being reported as a tap
                // on ACTION_UP.
                tracker.gestureConsumed = true;
                tracker.cancelLongPress();
                // Reports at least two fingers, even though maxPointerCount can only be 2 when
                // this point is reached.
                int fingerCount = Math.max(tracker.maxPointerCount, 2);
                HomeHeroTouchHit hit = tracker.downHit;
                long currentTimeMillis = System.currentTimeMillis();
                Float scaleValue = tracker.scaleFactor;
                Map extras = MapsKt.mapOf(new Pair<>("scaleFactor", scaleValue));
                Function1 callback = tracker.gestureCallback;
                HomeHeroGestureEvent event = new HomeHeroGestureEvent(HomeHeroGestureCode.PINCH, fingerCount, hit,
                        currentTimeMillis, 0L, extras);
                callback.invoke(event);
            }
            return true;
        }
        return false;
    }
}
