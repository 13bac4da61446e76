/*
 * Loads one page of private-chat history for a target through RongCoreClient and emits it as a
 * list of UiMessage. The SDK request runs inside a cancellable coroutine. MessageListCallback gets
 * the holder and produces the page.
 */
package com.app.yuni.message.repo

import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import com.app.yuni.libim.ContinuationHolder
import com.app.yuni.message.entity.UiMessage
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class GetMessagesBlock(
    private val targetId: String,
    private val startTime: Long,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<List<UiMessage>>) {
        AppLogger.info(collector, "MessageRepo 开始获取会话消息列表，targetId=$targetId, startTime=$startTime")
        // This flow carries the fetched page, which MessageListCallback resumes with; it also
        // receives repo, targetId and startTime.
        collector.emit(suspendCancellableCoroutine<List<UiMessage>> { continuation ->
            val continuationHolder = ContinuationHolder(continuation)
            // The page size is 20 and the order is descending from startTime, so each call yields
            // at most 20 messages.
            val historyOption = HistoryMessageOption(
                startTime,
                20,
                HistoryMessageOption.PullOrder.DESCEND
            )
            // The cancellation hook is attached before getMessages starts, so a cancel that
            // happens while the SDK is working clears the holder.
            continuation.invokeOnCancellation { continuationHolder.clear() }
            RongCoreClient.getInstance().getMessages(
                Conversation.ConversationType.PRIVATE,
                targetId,
                historyOption,
                MessageListCallback(repo, targetId, startTime, continuationHolder)
            )
        })
    }
}
