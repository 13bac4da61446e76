/*
 * Logs a request error with the collector as the first argument. The text uses the Throwable's
 * message, or the Throwable's string form when the message is null.
 */
package com.app.yuni.base.repository

import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class RequestErrorLogger : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable) {
        AppLogger.log(p1, "BaseRepository 请求异常：${p2.message ?: p2}")
    }
}
