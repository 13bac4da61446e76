/*
 * Sends a plain text message to a private chat directly through RongCoreClient.sendMessage and
 * emits Unit once TextMessageSendCallback ends the wait. Unlike the other send blocks, it skips
 * the repository's send helpers and passes raw SDK Message objects to onAttached and
 * onStatusChange.
 */
package com.app.yuni.message.repo

import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import com.app.yuni.libim.ContinuationHolder
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SendTextMessageBlock(
    private val targetId: String,
    private val content: String,
    private val onAttached: (io.rong.imlib.model.Message) -> Unit,
    private val onStatusChange: (io.rong.imlib.model.Message) -> Unit,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        AppLogger.info(collector, "MessageRepo 开始发送文本消息，targetId=$targetId, contentLength=${content.length}")
        collector.emit(suspendCancellableCoroutine<Unit> { continuation ->
            val continuationHolder = ContinuationHolder(continuation)
            val message = TextMessage.obtain(content)
            // Hooked before sendMessage runs so that a cancellation during sending clears the
            // holder.
            continuation.invokeOnCancellation { continuationHolder.clear() }
            // The two nulls leave push content and push data unset.
            RongCoreClient.getInstance().sendMessage(
                Conversation.ConversationType.PRIVATE,
                targetId,
                message,
                null,
                null,
                TextMessageSendCallback(
                    targetId,
                    continuationHolder,
                    onAttached,
                    onStatusChange
                )
            )
        })
    }
}
