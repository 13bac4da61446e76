/*
 * Handles a failed request. Cancellation errors are skipped, the first non-empty message along the
 * cause chain is chosen, and that message is logged and then passed to the optional failure
 * callback.
 */
package com.app.yuni.base.repository

import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal class RequestFailureHandler(
    private val failureCallBack: ((String) -> Any?)?
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable) {
        val e = p2
        // 取消请求导致的异常不回调失败
        if (e is IOException && e.message?.contains("cancel", ignoreCase = true) == true ||
            e is java.util.concurrent.CancellationException
        ) return
        // 取异常链上第一条非空消息
        val msg = generateSequence(e) { it.cause }
            .mapNotNull { it.message }
            .firstOrNull { it.isNotEmpty() }
            ?: "请求失败，请稍后重试"
        // For example, an exception with an empty message that wraps one saying "timeout" yields
        // "timeout". With no message anywhere, the default text is used.
        AppLogger.log(p1, "BaseRepository 请求失败：$msg")
        failureCallBack?.invoke(msg)
    }
}
