/*
 * WebSocketState carrying the current reconnect attempt number. It compares and hashes by that
 * number alone.
 */
package com.app.yuni.network.websocket;

public final class Reconnecting extends WebSocketState {
    public final int attemptCount;

    public Reconnecting(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reconnecting)) {
            return false;
        }
        // Only attemptCount decides equality, so Reconnecting(2) equals any other Reconnecting(2).
        return this.attemptCount == ((Reconnecting) obj).attemptCount;
    }

    public final int hashCode() {
        return Integer.hashCode(this.attemptCount);
    }

    public final String toString() {
        return "Reconnecting(attemptCount=" + this.attemptCount + ')';
    }
}
