/*
 * Carries an idol instance id and a client session id, which defaults to an empty string.
 */
package app.idol.chat

data class SpecificMomentCheckParams(
    val idolInstanceId: Long,
    val clientSessionId: String = "",
)
