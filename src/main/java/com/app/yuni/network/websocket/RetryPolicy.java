/*
 * Holds a mutable maximum retry count, which the no-argument constructor sets to 3.
 */
package com.app.yuni.network.websocket;

public final class RetryPolicy {
    public int maxRetries;

    public RetryPolicy() {
        this(3);
    }

    public RetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public RetryPolicy(int value, int flags) {}
}
