/*
 * After ten seconds of idling, requests reply suggestions for the latest message if it was
 * received. Otherwise it clears the suggestions already shown.
 */
package com.app.yuni.message.fragment

import com.app.yuni.message.entity.UiMessage
import app.message.binding.ConversationFragmentBinding
import io.rong.imlib.model.Message
import kotlinx.coroutines.delay

/** 静默 10 秒后再拉一轮建议。 */
private const val SUGGESTION_IDLE_DEBOUNCE_MS = 10_000L

internal suspend fun ConversationFragment.requestSuggestionsAfterIdle() {
    // delay is cancellable, so cancelling this coroutine during the wait stops the request.
    delay(SUGGESTION_IDLE_DEBOUNCE_MS)
    val latestMessage: UiMessage? = viewModel.messages.lastOrNull()
    // A sent last message, an empty list or a blank uid all give a blank id.
    val latestReplyMessageId =
        if (latestMessage != null && latestMessage.messageDirection2 == Message.MessageDirection.RECEIVE) {
            latestMessage.uid
        } else {
            ""
        }
    if (latestReplyMessageId.isBlank()) {
        val messageBinding = binding as ConversationFragmentBinding
        messageBinding.rvMessages.messageAdapter.setSuggestions(emptyList<Any>())
        return
    }
    // Bumping requestVersion makes onSuggestions drop any response to an older request.
    val requestToken = ++requestVersion
    viewModel.requestSuggestions(
        requestToken,
        idolId,
        idolInstanceId,
        latestReplyMessageId
    )
}
