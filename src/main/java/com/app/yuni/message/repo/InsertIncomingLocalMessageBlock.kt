/*
 * Writes a received message into the local private conversation through insertIncomingMessage. The
 * call suspends until the holder passed to ReceivedMessageInsertCallback ends the wait, then emits
 * Unit.
 */
package com.app.yuni.message.repo

import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import com.app.yuni.libim.ContinuationHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class InsertIncomingLocalMessageBlock(private val repo: MessageRepo, private val targetId: String, private val senderUserId: String, private val content: MessageContent, private val sentTime: Long) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {

        collector.emit(suspendCancellableCoroutine<Unit> { continuation ->
            val continuationHolder = ContinuationHolder(continuation)
            // Hooked before the insert starts so that cancelling the collector clears the holder.
            continuation.invokeOnCancellation { continuationHolder.clear() }
            // The sender is senderUserId rather than the current user, and the sent time comes
            // from the caller rather than the clock.
            RongCoreClient.getInstance().insertIncomingMessage(
                Conversation.ConversationType.PRIVATE,
                targetId,
                senderUserId,
                Message.ReceivedStatus(0),
                content,
                sentTime,
                ReceivedMessageInsertCallback(targetId, senderUserId, continuationHolder)
            )
        })
    }
}
