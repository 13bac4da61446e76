/*
 * Carries the nickname and idol id for updating the current user's profile.
 */
package app.idol.chat

data class UpdateCurrentUserProfileParams(
    val nickname: String,
    val idolId: Long,
)
