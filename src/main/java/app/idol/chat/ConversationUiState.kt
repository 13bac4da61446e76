/*
 * Identifies the open conversation; each field defaults to empty or zero.
 */
package app.idol.chat

data class ConversationUiState(
    val targetId: String = "",
    val idolId: Long = 0,
    val idolInstanceId: Long = 0
)
