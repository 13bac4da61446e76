/*
 * A delayed runnable for the hero touch tracker. Kind 0 is the long-press timeout. Every other
 * kind flushes a tap the tracker has been holding, then clears it.
 */
package app.home.hero;

import com.app.yuni.home.widget.HeroTouchTracker;
import com.app.yuni.home.widget.HomeHeroGestureCode;

public final class HeroGestureTask implements Runnable {
    public final int kind;
    public final HeroTouchTracker tracker;

    public HeroGestureTask(HeroTouchTracker tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        HeroTouchTracker heroTouchTracker = this.tracker;
        switch (kind) {
            case 0:
                // Long press fires only while the touch is active with no long press, scale or
                // drag yet. Setting longPressed makes it fire at most once per touch.
                if (heroTouchTracker.tracking && !heroTouchTracker.longPressed && !heroTouchTracker.gestureConsumed && !heroTouchTracker.dragging) {
                    heroTouchTracker.longPressed = true;
                    int count = heroTouchTracker.maxPointerCount;
                    // A tracked count of 0 is raised to 1, so the gesture never reports zero
                    // pointers.
                    int pointerCount = count < 1 ? 1 : count;
                    HomeHeroTouchHit currentEvent = heroTouchTracker.downHit;
                    long now = System.currentTimeMillis();
                    HeroTouchTracker.dispatchGesture(heroTouchTracker, HomeHeroGestureCode.LONG_PRESS, pointerCount, currentEvent, now);
                }
                return;
            default:
                // The tap is sent with the stored tap count, hit and time rather than the current
                // time. clearPendingTap then ensures it is not sent twice.
                int pendingTaps = heroTouchTracker.pendingTaps;
                HomeHeroTouchHit pendingEvent = heroTouchTracker.pendingEvent;
                long pendingTime = heroTouchTracker.pendingTime;
                HeroTouchTracker.dispatchGesture(heroTouchTracker, HomeHeroGestureCode.TAP, pendingTaps, pendingEvent, pendingTime);
                heroTouchTracker.clearPendingTap();
                return;
        }
    }
}
