package com.app.yuni.libim;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Wraps a continuation so it is completed at most once: cancel and resume clear the field before
 * acting, so later calls do nothing.
 */
public final class ContinuationHolder {
    public CancellableContinuation continuation;

    public ContinuationHolder(CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    public final void cancel() {
        CancellableContinuation cancellableContinuationImpl = this.continuation;
        this.continuation = null;
        // Does nothing when the field is already cleared or when isActive() returns false.
        if (cancellableContinuationImpl == null || !cancellableContinuationImpl.isActive()) {
        } else {
            cancellableContinuationImpl.cancel(null);
        }
    }

    public final void resume(Object obj) {
        CancellableContinuation cancellableContinuationImpl = this.continuation;
        this.continuation = null;
        if (cancellableContinuationImpl == null || !cancellableContinuationImpl.isActive()) {
        } else {
            cancellableContinuationImpl.resumeWith(obj);
        }
    }

    public ContinuationHolder() {
    }

    /** Drops the continuation (on cancellation), so a later resume or cancel does nothing. */
    public final void clear() {
        this.continuation = null;
    }
}
