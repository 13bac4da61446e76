/*
 * Sends each conversation UI event from the view model to onUiEvent.
 */
package com.app.yuni.message.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ConversationFragment.collectUiEvents() {
    viewModel.uiEventsFlow.collectLatest { onUiEvent(it) }
}
