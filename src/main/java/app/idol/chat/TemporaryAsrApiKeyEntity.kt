/*
 * Holds a temporary API key with its expiry time, lifetime in seconds and model name, each with a
 * default.
 */
package app.idol.chat

data class TemporaryAsrApiKeyEntity(
    val temporaryApiKey: String = "",
    val expiresAt: Long = 0L,
    val expireInSeconds: Long = 0L,
    val model: String = ""
)
