package app.idol.chat

import io.rong.imlib.model.Conversation

/**
 * The profile fields come from idolRepo, not from this conversation. Null strings from the repo
 * become empty strings.
 */
fun Conversation.toUiConversation(
    idolRepo: IntimacyRepo
): UiConversation {
    return UiConversation(
        conversation = this,
        userId = idolRepo.getUserId(),
        idolId = idolRepo.getIdolId(),
        serverIdolName = idolRepo.getIdolName().orEmpty(),
        serverIdolAvatar = idolRepo.getIdolAvatar().orEmpty(),
        intimacyLevel = idolRepo.getIntimacyLevel(),
        sparkVisible = idolRepo.isSparkVisible(),
        sparkDisplayText = idolRepo.getSparkDisplayText().orEmpty(),
        sparkState = idolRepo.getSparkState().orEmpty(),
        targetRongUserId = idolRepo.getTargetRongUserId().orEmpty()

    )
}
