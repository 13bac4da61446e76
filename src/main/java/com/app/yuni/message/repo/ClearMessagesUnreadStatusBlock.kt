/*
 * Clears a conversation's unread status through RongCoreClient and turns the SDK callback into a
 * suspending call that emits Unit. The continuation is wrapped in a ContinuationHolder, which is
 * handed to whichever callback class is used.
 */
package com.app.yuni.message.repo

import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import com.app.yuni.libim.ContinuationHolder
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ClearMessagesUnreadStatusBlock(
    private val conversationType: Conversation.ConversationType,
    private val targetId: String,
    private val sentTime: Long?,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        AppLogger.info(collector, "MessageRepo 开始清除会话未读状态，conversationType=$conversationType, targetId=$targetId, sentTime=${sentTime ?: 0L}")
        collector.emit(suspendCancellableCoroutine<Unit> { continuation ->
            val continuationHolder = ContinuationHolder(continuation)
            // Registered before either SDK request starts, so a cancellation at any later point
            // reaches the holder and clears it.
            continuation.invokeOnCancellation { continuationHolder.clear() }
            // Only a positive sentTime picks the time-bounded overload. Null, zero or a negative
            // value uses the overload without a time: sentTime=0 takes the else branch, as does
            // null, which the log above prints as 0.
            if (sentTime != null && sentTime > 0L) {
                RongCoreClient.getInstance()
                    .clearMessagesUnreadStatus(
                        conversationType,
                        targetId,
                        sentTime,
                        ClearUnreadByTimeCallback(targetId, sentTime, continuationHolder)
                    )
            } else {
                RongCoreClient.getInstance()
                    .clearMessagesUnreadStatus(
                        conversationType,
                        targetId,
                        ClearUnreadStatusCallback(targetId, continuationHolder)
                    )
            }
        })
    }
}
