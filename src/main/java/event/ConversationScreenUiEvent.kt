package event

/**
 * One-shot events of the chat screen, sent by ConversationViewModel and handled by
 * ConversationFragment (scroll to the newest message, end the load-more refresh, open the VIP
 * centre).
 */
sealed class ConversationScreenUiEvent {
    object ScrollToBottom : ConversationScreenUiEvent()

    object LoadMoreFinished : ConversationScreenUiEvent()

    object ShowVipInfoMessage : ConversationScreenUiEvent()
}
