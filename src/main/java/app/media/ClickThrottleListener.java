package app.media;

import android.view.View;

/**
 * A click listener wrapper that throttles rapid successive clicks.
 * Clicks arriving less than {@value #THROTTLE_TIME_MS} ms after the last accepted one are dropped.
 */
public final class ClickThrottleListener implements View.OnClickListener {
    private static final long THROTTLE_TIME_MS = 250;
    public final View.OnClickListener delegate;
    public volatile long lastClickTime;

    public ClickThrottleListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        boolean shouldClick;
        synchronized (this) {
            long now = System.currentTimeMillis();
            long elapsed = now - lastClickTime;
            // A negative gap means the clock went backwards. Accepting it avoids blocking clicks
            // until the clock catches up.
            if (elapsed >= THROTTLE_TIME_MS || elapsed < 0) {
                lastClickTime = now;
                shouldClick = true;
            } else {
                shouldClick = false;
            }
        }
        // The delegate runs outside the lock, so a slow handler does not hold up the throttle
        // check for later clicks.
        if (shouldClick) {
            delegate.onClick(v);
        }
    }

}
