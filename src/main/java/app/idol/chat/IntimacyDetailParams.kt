/*
 * Wraps a single idol instance id as a value-compared parameter object.
 */
package app.idol.chat

data class IntimacyDetailParams(
    val idolInstanceId: Long,
)
