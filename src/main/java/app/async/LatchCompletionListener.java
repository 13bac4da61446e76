/*
 * Counts down the signal's CountDownLatch once per onComplete call, under its own lock, so a
 * thread waiting on that latch resumes after the expected number of completions.
 */
package app.async;

import sync.CountDownSignal;

public final class LatchCompletionListener implements CompletionListener {
    public final Object lock = new Object();
    public final CountDownSignal latch;

    public LatchCompletionListener(CountDownSignal latch) {
        this.latch = latch;
    }

    @Override
    public final void onComplete(PendingResult pendingResult) {
        synchronized (this.lock) {
            this.latch.countDownLatch.countDown();
        }
    }
}
