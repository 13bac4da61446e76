/*
 * Describes one conversation: idol, pin and unread state, last message, intimacy and spark display
 * fields, each defaulting to empty, false or zero.
 */
package app.idol.chat

data class ImConversationEntity(
    val userId: Long = 0L,
    val idolId: Long = 0L,
    val idolName: String = "",
    val idolAvatar: String = "",
    val isPinned: Boolean = false,
    val unreadCount: Int = 0,
    val lastMsgContent: String = "",
    val lastMsgTime: Long = 0L,
    val intimacyLevel: Int = 0,
    val sparkVisible: Boolean = false,
    val sparkDisplayText: String = "",
    val sparkState: String = "",
    val targetRongUserId: String = ""
)
