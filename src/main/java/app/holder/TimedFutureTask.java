/*
 * A FutureTask that notes, from the monotonic elapsed-realtime clock, the moment run starts;
 * startTime stays 0 until then.
 */
package app.holder;

import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TimedFutureTask extends FutureTask {

	public long startTime;

	@Override
	public final void run() {
		startTime = SystemClock.elapsedRealtime();
		super.run();
	}

	public TimedFutureTask(final Callable callable) {
		super(callable);
	}
}
