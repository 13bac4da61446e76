/*
 * Forwards each suggestion result from the view model's flow to onSuggestions.
 */
package com.app.yuni.message.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ConversationFragment.collectSuggestions() {
    viewModel.suggestionEventsFlow.collectLatest { event -> onSuggestions(event) }
}
