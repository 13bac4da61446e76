/*
 * Until the scope is cancelled, waits owner.intervalMs and then calls sendHeartbeat, so the first
 * beat comes one full interval after start.
 */
package com.app.yuni.network.websocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.startHeartbeat(owner: HeartbeatManager) {
    while (isActive) {
        delay(owner.intervalMs)
        owner.sendHeartbeat()
    }
}
