/*
 * Serves as a one-argument callback that, when invoked with a throwable cause, clears the holder's
 * continuation so later resume or cancel calls do nothing.
 */
package com.app.yuni.libim;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearContinuationAction implements Function1 {
    public final ContinuationHolder holder;

    public ClearContinuationAction(ContinuationHolder continuationHolder) {
        this.holder = continuationHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.holder.continuation = null;
        return Unit.INSTANCE;
    }
}
