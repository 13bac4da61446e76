/*
 * Pairs an idol id with a device id; both are required.
 */
package app.idol.chat

data class VoiceSessionStartParams(
    val idolId: Long,
    val deviceId: String
)
