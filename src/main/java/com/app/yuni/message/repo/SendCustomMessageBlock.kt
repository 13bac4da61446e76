/*
 * Builds a private-chat Message from any MessageContent, sends it through the repository's
 * sendMessage2 and emits the resulting UiMessage.
 */
package com.app.yuni.message.repo

import com.app.yuni.message.entity.UiMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class SendCustomMessageBlock(
    private val targetId: String,
    private val content: MessageContent,
    private val disableUpdateLastMessage: Boolean,
    private val onAttached: (UiMessage) -> Unit,
    private val onStatusChange: (UiMessage) -> Unit,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<UiMessage>) {
        // objectName logs only the content's simple class name.
        AppLogger.info(collector, "MessageRepo 开始发送自定义消息，targetId=$targetId, objectName=${content.javaClass.simpleName}, disableUpdateLastMessage=$disableUpdateLastMessage")
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,content)
        // Set before sending so that the message sendMessage2 receives already carries the flag.
        message.setDisableUpdateLastMessage(disableUpdateLastMessage)
        val result = repo.sendMessage2(message, onAttached, onStatusChange)
        collector.emit(result)
    }
}
