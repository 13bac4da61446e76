/*
 * Empty abstract supertype shared by Connected, Connecting, Disconnected, ErrorState and
 * Reconnecting.
 */
package com.app.yuni.network.websocket;

public abstract class WebSocketState {}
