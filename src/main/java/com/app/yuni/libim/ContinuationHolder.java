package com.app.yuni.libim;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Wraps a continuation so it is completed at most once: cancel and resume clear the field before
 * acting, so later calls do nothing.
 */
public final class ContinuationHolder {
    public CancellableContinuationImpl continuation;

    public ContinuationHolder(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    public final void cancel() {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        this.continuation = null;
        // Does nothing when the field is already cleared or when w() returns false.
        if (cancellableContinuationImpl == null || !cancellableContinuationImpl.w()) {
        } else {
            cancellableContinuationImpl.m(null);
        }
    }

    public final void resume(Object obj) {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        this.continuation = null;
        if (cancellableContinuationImpl == null || !cancellableContinuationImpl.w()) {
        } else {
            cancellableContinuationImpl.resumeWith(obj);
        }
    }

    public ContinuationHolder() {
    }
}
