package com.app.yuni.libim;

import functions.Invokable;

import kotlin.p_2;

public final class ClearContinuationAction implements Invokable {
    public final ContinuationHolder holder;

    public ClearContinuationAction(ContinuationHolder continuationHolder) {
        this.holder = continuationHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        // Drops the reference so a later resume or cancel on the holder does nothing; the cause is
        // not used.
        this.holder.continuation = null;
        return p_2.a;
    }
}
