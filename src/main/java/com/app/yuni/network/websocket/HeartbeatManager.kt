package com.app.yuni.network.websocket

/**
 * Sends a heartbeat every [intervalMs] while [startHeartbeat] runs; [send] puts the heartbeat on
 * the connection.
 */
class HeartbeatManager(val intervalMs: Long, private val send: () -> Unit) {
    fun sendHeartbeat() {
        send()
    }
}
