/*
 * Holds an access key, secret, token and expiry plus storage region, bucket, host and dir; each
 * field defaults to an empty string or 0.
 */
package app.idol.model

data class OssStsEntity(
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val securityToken: String = "",
    val expiration: String = "",
    val expireSeconds: Long = 0L,
    val region: String = "",
    val bucket: String = "",
    val host: String = "",
    val dir: String = ""
)
