/*
 * Empty abstract supertype for websocket message types; it declares no members.
 */
package com.app.yuni.network.websocket;

public abstract class WebSocketMessage {}
