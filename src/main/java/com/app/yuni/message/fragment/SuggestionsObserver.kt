/*
 * Applies a suggestion result to the message list, scrolling to the bottom afterwards when the
 * view model wants it and there is something to show.
 */
package com.app.yuni.message.fragment

import app.message.binding.ConversationFragmentBinding
import app.idol.chat.ReplySuggestionsResult

internal fun ConversationFragment.onSuggestions(result: ReplySuggestionsResult) {
    // 只处理最近一次请求的结果
    if (result.requestToken != requestVersion) return
    val messageBinding = binding as ConversationFragmentBinding
    val rvMessages = messageBinding.rvMessages
    val suggestions = result.suggestions
    val shouldScrollAfterCommit = viewModel.scrollToBottom && suggestions.isNotEmpty()
    // Marked before the adapter update so the list knows a bottom scroll is pending while it
    // commits.
    if (shouldScrollAfterCommit) rvMessages.pendingScrollToBottom = true
    rvMessages.messageAdapter.setSuggestions(suggestions)
    // Posted so the scroll runs after the new suggestions are laid out.
    if (shouldScrollAfterCommit) rvMessages.post { rvMessages.scrollToBottom() }
}
