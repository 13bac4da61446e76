/*
 * Carries only the idol id, which is required.
 */
package app.idol.chat

data class VoiceCallPrivilegeParams(
    val idolId: Long
)
