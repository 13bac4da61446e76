/*
 * Thread factory naming each thread by a prefix chosen by the constructor flag plus a per-factory
 * counter.
 */
package androidx.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import runtime.Checks;
import text.StringBuilders;

public final class c_2 implements ThreadFactory {
    public final boolean b;
    public final AtomicInteger a;

    public c_2(boolean forTasks) {
        this.b = forTasks;
        this.a = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Checks.checkParameterNotNull(runnable, "runnable");
        String prefix = this.b ? "WM.task-" : "androidx.work-";
        // incrementAndGet keeps numbers unique under concurrent calls, and because the counter
        // starts at 0 the first task-factory thread is WM.task-1.
        return new Thread(runnable, StringBuilders.builderOf(prefix).append(this.a.incrementAndGet()).toString());
    }
}
