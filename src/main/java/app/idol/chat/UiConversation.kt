/*
 * Wraps a Rong IM conversation with idol data from the server for display. Most properties read
 * the wrapped Conversation live, so they always show its current state, and setting isTop writes
 * straight through to that same object.
 */
package app.idol.chat

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent

data class UiConversation(
    val conversation: Conversation,
    val userId: Long,
    val idolId: Long,
    val serverIdolName: String,
    val serverIdolAvatar: String,
    val intimacyLevel: Int,
    val sparkVisible: Boolean,
    val sparkDisplayText: String,
    val sparkState: String,
    val targetRongUserId: String,
){
    val conversationType: Conversation.ConversationType
        get() = conversation.conversationType

    // A literal "null" sent by the server counts as no avatar
    val serverIdolAvatarOrEmpty: String
        get() = serverIdolAvatar.trim().takeUnless { it.equals("null", ignoreCase = true) }.orEmpty()

    /**
     * A blank or whitespace-only name falls back to the fixed placeholder, so "  " becomes
     * "YuniUser".
     */
    val serverIdolName2: String
        get() = serverIdolName.ifBlank { "YuniUser"}

    val draft: String?
        get() = conversation.draft

    val latestMessage: MessageContent?
        get() = conversation.latestMessage

    val sentTime: Long
        get() = conversation.sentTime

    val targetId: String?
        get() = conversation.targetId

    val unreadMessageCount: Int
        get() = conversation.unreadMessageCount

    var isTop: Boolean
        get() = conversation.isTop
        set(value) {
            conversation.isTop = value
        }
}
