package com.app.yuni.message.repo

import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import com.app.yuni.libim.ContinuationHolder
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class GetMessagesBlock(
    private val targetId: String,
    private val startTime: Long,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        AppLogger.info(collector, "MessageRepo 开始获取会话消息列表，targetId=$targetId, startTime=$startTime")
        // This flow carries only completion. The fetched page is handed to MessageListCallback,
        // which also receives repo, targetId and startTime.
        collector.emit(suspendCancellableCoroutine<Unit> { continuation ->
            val continuationHolder = ContinuationHolder(continuation)
            // Pages backwards from startTime, at most 20 messages per call, in descending order.
            val historyOption = HistoryMessageOption(
                startTime,
                20,
                HistoryMessageOption.PullOrder.DESCEND
            )
            // Registered before getMessages so a cancel mid-request is handled. It passes 0 where
            // the other blocks pass 1 and 3.
            continuation.invokeOnCancellation(ClearImManagerOnErrorMulti(continuationHolder, 0))
            RongCoreClient.getInstance().getMessages(
                Conversation.ConversationType.PRIVATE,
                targetId,
                historyOption,
                MessageListCallback(repo, targetId, startTime, continuationHolder)
            )
        })
    }
}
