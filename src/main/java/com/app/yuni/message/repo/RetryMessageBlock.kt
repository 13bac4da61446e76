/*
 * Resends an existing Message and picks the path by content type. Image content goes through the
 * repository's media send with the stored local path; any other content goes through sendMessage2.
 * Either way one UiMessage is emitted, and onAttached and onStatusChange are passed through to the
 * repository.
 */
package com.app.yuni.message.repo

import com.app.yuni.message.entity.UiMessage
import com.core.base.ktx.AppLogger
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RetryMessageBlock(
    private val message: Message,
    private val onAttached: (UiMessage) -> Unit,
    private val onStatusChange: (UiMessage) -> Unit,
    private val failureCallBack: (Throwable) -> Unit,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<UiMessage>) {
        AppLogger.info(collector, "MessageRepo 开始重发消息，messageId=${message.messageId}, targetId=${message.targetId}")
        val uiMessage = if (message.content !is ImageMessage) {
            repo.sendMessage2(
                message,
                onAttached,
                onStatusChange
            )
        } else {
            // Here the raw continuation is handed to sendMediaMessage2, so that method decides
            // when this suspension ends; no cancellation hook is registered in this block.
            suspendCancellableCoroutine<UiMessage> { continuation ->
                repo.sendMediaMessage2(
                    message,
                    (message.content as? ImageMessage)?.localPath?.path,
                    onAttached,
                    onStatusChange,
                    continuation,
                    "重发图片消息"
                )
            }
        }
        collector.emit(uiMessage)
    }

}
