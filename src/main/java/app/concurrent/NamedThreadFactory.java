/*
 * Creates GlideThreads named from a fixed prefix and a per-factory counter.
 */
package app.concurrent;

import threading.GlideThread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String prefix;
    public int threadCount;

    public NamedThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    /**
     * Synchronized so that reading and incrementing threadCount gives each thread a distinct
     * number. For example, prefix disk yields glide-disk-thread-0, then glide-disk-thread-1.
     */
    @Override
    public final synchronized Thread newThread(Runnable runnable) {
        GlideThread glideThread = new GlideThread(this, runnable, "glide-" + this.prefix + "-thread-" + this.threadCount);
        this.threadCount++;
        return glideThread;
    }
}
