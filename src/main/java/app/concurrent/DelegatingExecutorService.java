/*
 * Wraps a ThreadPoolExecutor as an ExecutorService that is also AutoCloseable, so it can be used
 * in try-with-resources. Every ExecutorService method forwards unchanged to the delegate. close is
 * the only method with logic of its own: it shuts the pool down and blocks until the pool
 * terminates.
 */
package app.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {

    public static volatile int instanceCount;
    /**
     * Ten seconds converted to milliseconds, which is 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    /**
     * Returns at once if the delegate has already terminated. Otherwise it requests an orderly
     * shutdown and waits in one-day slices, looping until awaitTermination reports true, so the
     * call never returns before termination.
     */
    @Override
    public final void close() {
        if ((Object) this == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = delegate.isTerminated();
        boolean interrupted = false;
        if (isTerminated) {
            return;
        }
        // shutdown rejects new submissions but lets queued tasks finish before the wait loop
        // starts.
        shutdown();
        while (!isTerminated) {
            try {
                isTerminated = delegate.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException unused) {
                // The first interrupt escalates to shutdownNow so running tasks get interrupted.
                // Later interrupts are swallowed and the wait simply continues.
                if (!interrupted) {
                    shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Re-asserts the interrupt status cleared by the caught InterruptedException so callers up
        // the stack can still see it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    /**
     * Blocks until every task completes and returns their futures in the collection's iteration
     * order.
     */
    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return delegate.submit(task);
    }

}
