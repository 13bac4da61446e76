/*
 * Sleeps delayMs, then calls manager.connect with the stored url and headers, unless the manager
 * was closed manually or the url is null or blank. Each check reads state under manager.lock.
 */
package com.app.yuni.network.websocket

import kotlinx.coroutines.delay

internal suspend fun reconnectAfterDelay(delayMs: Long, manager: WebSocketManager) {
    delay(delayMs)

    val shouldConnect = synchronized(manager.lock) {
        val u = manager.url
        !(
            manager.closedManually ||
            u == null ||
            u.isBlank()
        )
    }

    if (shouldConnect) {
        val (u, h) = synchronized(manager.lock){
            manager.url to manager.headers
        }
        if(!u.isNullOrBlank()){
            manager.connect(u, h)
        }
    }

}
