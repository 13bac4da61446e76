/*
 * Lazily creates two shared executors on first request, one posting to the main looper and one
 * background pool, using double-checked locking on one lock object with volatile fields so each is
 * built at most once and seen by all threads.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import executor.HandlerExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();
    public volatile HandlerExecutor mainExecutor;
    public volatile ThreadPoolExecutor backgroundExecutor;
    public final Object lock = new Object();

    public static Executor getMainExecutor() {
        if (INSTANCE.mainExecutor == null) {
            synchronized (INSTANCE.lock) {
                if (INSTANCE.mainExecutor == null) {
                    INSTANCE.mainExecutor = new HandlerExecutor(1, new Handler(Looper.getMainLooper()));
                }
            }
        }
        return INSTANCE.mainExecutor;
    }

    public static ExecutorService getBackgroundExecutor() {
        if (INSTANCE.backgroundExecutor == null) {
            synchronized (INSTANCE.lock) {
                if (INSTANCE.backgroundExecutor == null) {
                    // With an unbounded LinkedBlockingQueue the pool adds threads beyond its core
                    // size of 1 only when the queue refuses a task, which this queue does not, so
                    // tasks run one at a time; allowCoreThreadTimeOut lets that thread exit after
                    // 1 second idle.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 10, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
                    threadPoolExecutor.allowCoreThreadTimeOut(true);
                    INSTANCE.backgroundExecutor = threadPoolExecutor;
                }
            }
        }
        return INSTANCE.backgroundExecutor;
    }
}
