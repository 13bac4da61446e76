/*
 * Holds voice session fields, each defaulting to empty, false or zero.
 */
package app.idol.chat

data class VoiceSessionStartEntity(
    val sessionId: String = "",
    val wsUrl: String = "",
    val trialMode: Boolean = false,
    val token: String = "",
    val expireAt: Long = 0L
)
