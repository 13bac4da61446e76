/*
 * Stateless WebSocketState subtype exposing a shared INSTANCE that callers can reuse.
 */
package com.app.yuni.network.websocket;

public final class Connecting extends WebSocketState {
    public static final Connecting INSTANCE = new Connecting();
}
