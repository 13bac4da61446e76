/*
 * Parameters for starting a voice session; both the idol ID and device ID are required.
 */
package app.home.data

data class VoiceSessionStartParams(
    val idolId: Long,
    val deviceId: String,
)
