/*
 * Completion listener that does no work on the completing thread: onComplete only wraps itself and
 * the finished result in a runnable and posts it to the stored executor, so handling runs on the
 * executor's thread.
 */
package app.async;

import java.util.concurrent.Executor;

import tasks.TaskCompletion;

public final class ExecutorDispatchListener implements CompletionListener {
    public final Object lock = new Object();
    public final TaskCompletion completer;
    public final Executor executor;

    public ExecutorDispatchListener(Executor executor, TaskCompletion completer) {
        this.completer = completer;
        this.executor = executor;
    }

    @Override
    public final void onComplete(PendingResult pendingResult) {
        this.executor.execute(new androidx.work.impl.utils.f(29, this, pendingResult));
    }
}
