/*
 * Holds temporary storage credentials, the bucket, region, host, directory and endpoint they apply
 * to, and their lifetime in seconds.
 */
package app.idol.chat

data class MessageOssStsEntity(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val bucket: String,
    val region: String,
    val host: String,
    val dir: String,
    val endpoint: String,
    val expireSeconds: Long
)
