/*
 * UI state that carries a message and has value equality, so two errors with the same text compare
 * equal and hash alike.
 */
package com.app.yuni.mirror.vm;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorErrorState extends MirrorUiState {
    public final String message;

    public MirrorErrorState(String str) {
        this.message = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorErrorState)) {
            return false;
        }
        // areEqual also treats two null messages as equal.
        if (!Intrinsics.areEqual(this.message, ((MirrorErrorState) obj).message)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Example: a message of timeout prints as Error(message=timeout).
        return "Error(message=" + this.message + ")";
    }
}
