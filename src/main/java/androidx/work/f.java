/*
 * A singleton dispatcher that forwards every dispatch to kotlinx.coroutines.y_2.a and answers x
 * with true for any context.
 */
package androidx.work;

import runtime.Checks;
import scheduling.SharedDispatcher;

// Hands every block to the shared dispatcher.
public final class f extends kotlinx.coroutines.o_2 {
    /**
     * Shared instance, so callers need not create their own.
     */
    public static final f c = new f();
    public static final SharedDispatcher d = kotlinx.coroutines.y_2.a;

    @Override
    public final void v(kotlin.coroutines.f context, Runnable block) {
        Checks.checkParameterNotNull(context, "context");
        Checks.checkParameterNotNull(block, "block");
        d.v(context, block);
    }

    @Override
    public final boolean x(kotlin.coroutines.f context) {
        Checks.checkParameterNotNull(context, "context");
        // This only forces a null check on d; its result is unused.
        d.getClass();
        // This is a constant true, whatever the context.
        return !false;
    }
}
