/*
 * Click listener that drops clicks arriving too soon after the last accepted one and passes each
 * accepted click's view to the action function. The minimum gap is intervalMs counted in unit,
 * which need not be milliseconds.
 */
package app.view.throttle;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {

    public final long intervalMs;
    public final TimeUnit unit;
    public final Function1 action;

    /**
     * Starts at 0, so the first click passes; it is updated only when a click is accepted.
     */
    public long lastClickTime;

    public DebouncedClickListener(long interval, TimeUnit timeUnit, Function1 resultCallback) {
        this.intervalMs = interval;
        this.unit = timeUnit;
        this.action = resultCallback;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        long currentTimeMillis = System.currentTimeMillis();
        // The comparison is strictly greater-than. With 500 ms, a click exactly 500 ms after the
        // last accepted one is ignored, while one at 501 ms runs. An interval of 1 with SECONDS
        // waits 1000 ms.
        if (currentTimeMillis - this.lastClickTime > this.unit.toMillis(this.intervalMs)) {
            this.lastClickTime = currentTimeMillis;
            this.action.invoke(view);
        }
    }
}
