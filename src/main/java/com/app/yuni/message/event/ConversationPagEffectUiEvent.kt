package com.app.yuni.message.event

/**
 * Full-screen PAG effects of the chat screen; [EffectType] names which custom message asked for
 * one (played by ConversationActivity through EffectPopup).
 */
sealed interface ConversationPagEffectUiEvent {
    enum class EffectType {
        INTIMACY_LEVEL_UP,
        SPARK_STATUS_NOTICE,
        EASTER_EGG,
    }
}
