/*
 * Immutable WebSocketState that records why a socket closed: an optional numeric close code, a
 * reason text, and whether the close was requested manually. Two instances are equal when all
 * three values match.
 */
package com.app.yuni.network.websocket;

import kotlin.jvm.internal.Intrinsics;

public final class Disconnected extends WebSocketState {
    public final Integer code;
    public final String reason;
    public final boolean wasManual;

    public Disconnected(Integer code, String reason, boolean wasManual) {
        this.code = code;
        this.reason = reason;
        this.wasManual = wasManual;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Disconnected)) {
            return false;
        }
        Disconnected disconnected = (Disconnected) obj;
        // code may be null and is compared null-safely, but reason is dereferenced, so equals
        // requires a non-null reason.
        return Intrinsics.areEqual(this.code, disconnected.code) && this.reason.equals(disconnected.reason) && this.wasManual == disconnected.wasManual;
    }

    public final int hashCode() {
        Integer num = this.code;
        // The hash is (codeHash * 31 + reasonHash) * 31 + the boolean's hash, with a null code
        // counting as 0.
        return Boolean.hashCode(this.wasManual) + ((((num == null ? 0 : num.hashCode()) * 31) + this.reason.hashCode()) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Disconnected(code=");
        sb.append(this.code);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", wasManual=");
        sb.append(this.wasManual);
        sb.append(')');
        return sb.toString();
    }
}
