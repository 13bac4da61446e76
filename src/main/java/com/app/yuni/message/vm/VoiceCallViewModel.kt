/*
 * Writes local notice messages into a private conversation after a voice call ends or is cut off.
 * Each method builds the message content and inserts it as an incoming message from the target
 * user through the message repository. For each inserted item, it then emits that item to the
 * local message notifier and asks for a conversation refresh with its own reason string.
 */
package com.app.yuni.message.vm

import androidx.lifecycle.viewModelScope
import app.conversation.event.ConversationLocalMessageNotifier
import app.conversation.event.ConversationRefreshNotifier
import com.app.yuni.message.repo.MessageRepo
import com.app.yuni.message.repo.VoiceCallRepo as VoiceCallRepository
import com.app.yuni.message.rong.CallTextMessage
import com.app.yuni.message.rong.CallTextPayload
import com.core.base.vm.BaseViewModel
import io.rong.imlib.model.Conversation
import io.rong.message.InformationNotificationMessage
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VoiceCallViewModel(
    private val messageRepo: MessageRepo,
    val voiceCallRepo: VoiceCallRepository
) : BaseViewModel() {

    fun insertCallEndLocalMessage(targetId: String, sentTime: Long, result: Long) {
        if (targetId.isBlank()) return
        // A result of zero selects the first title and leaves the description empty; any other
        // result shows a duration.
        val title = if (result == 0L) "已取消" else "通话时长"
        val desc = if (result == 0L) "" else {
            // The result is split into minutes and seconds, with negatives clamped to 0: 125 gives
            // "2:05", 3725 gives "62:05" with no hour part, and -5 gives "0:00".
            val minute = if (result < 0L) 0L else result / 60
            val second = (if (result < 0L) 0L else result) % 60
            minute.toString() + ":" + second.toString().padStart(2, '0')
        }
        val message = CallTextMessage.obtain(CallTextPayload(label = title, duration = desc))
        // A sentTime of zero or below is replaced by the current time.
        messageRepo.insertIncomingLocalMessage(
            senderUserId = targetId,
            targetId = targetId,
            sentTime = sentTime.takeIf { it > 0L } ?: System.currentTimeMillis(),
            content = message
        ).onEach { item ->
            ConversationLocalMessageNotifier.INSTANCE.emitLocalMessage(item, targetId)
            // The second argument labels this refresh as coming from the call-end insert.
            ConversationRefreshNotifier.INSTANCE.emitRefresh(
                Conversation.ConversationType.PRIVATE,
                "voice_call_end_local_message",
                targetId
            )
        }.launchIn(viewModelScope)
    }

    fun insertRiskInterceptInfoLocalMessage(targetId: String, sentTimeMillis: Long = 0L) {
        if (targetId.isBlank()) return
        // Uses a fixed notice text and the same current-time fallback as the call-end message.
        val message = InformationNotificationMessage.obtain("通话内容违规，已被系统挂断")
        val sentTime = sentTimeMillis.takeIf { it > 0L } ?: System.currentTimeMillis()
        messageRepo.insertIncomingLocalMessage(
            senderUserId = targetId,
            targetId = targetId,
            sentTime = sentTime,
            content = message
        ).onEach { item ->
            ConversationLocalMessageNotifier.INSTANCE.emitLocalMessage(item, targetId)
            ConversationRefreshNotifier.INSTANCE.emitRefresh(
                Conversation.ConversationType.PRIVATE,
                "voice_call_risk_intercept_info_local_message",
                targetId
            )
        }.launchIn(viewModelScope)
    }

}
