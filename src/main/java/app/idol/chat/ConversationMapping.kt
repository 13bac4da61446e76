/*
 * Builds the UI model for a chat list row by pairing a Rong IM conversation with its server-side
 * idol record, turning nullable server strings into empty strings so the UI fields are never null.
 */
package app.idol.chat

import io.rong.imlib.model.Conversation

fun Conversation.toUiConversation(
    idolRepo: ImConversationEntity
): UiConversation {
    return UiConversation(
        conversation = this,
        userId = idolRepo.userId,
        idolId = idolRepo.idolId,
        serverIdolName = idolRepo.idolName.orEmpty(),
        serverIdolAvatar = idolRepo.idolAvatar.orEmpty(),
        intimacyLevel = idolRepo.intimacyLevel,
        sparkVisible = idolRepo.sparkVisible,
        sparkDisplayText = idolRepo.sparkDisplayText.orEmpty(),
        sparkState = idolRepo.sparkState.orEmpty(),
        targetRongUserId = idolRepo.targetRongUserId.orEmpty()

    )
}
