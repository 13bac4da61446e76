/*
 * WebSocketState that wraps the Throwable behind a failure. Equality and hashing delegate to that
 * throwable, so two states are equal only when their throwables are equal.
 */
package com.app.yuni.network.websocket;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends WebSocketState {
    public final Throwable throwable;

    public ErrorState(Throwable throwable) {
        this.throwable = throwable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return Intrinsics.areEqual(this.throwable, ((ErrorState) obj).throwable);
    }

    public final int hashCode() {
        // Unlike equals, this dereferences throwable, so hashing requires it to be non-null.
        return this.throwable.hashCode();
    }

    public final String toString() {
        return "Error(t=" + this.throwable + ")";
    }
}
