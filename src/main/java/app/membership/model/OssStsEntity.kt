package app.membership.model

import xc.b_2

/**
 * Unlike the order response, these fields are non-null: defaults are empty strings, and zero for
 * expireSeconds.
 */
data class OssStsEntity(
    @b_2("accessKeyId")
    val accessKeyId: String = "",
    @b_2("accessKeySecret")
    val accessKeySecret: String = "",
    @b_2("securityToken")
    val securityToken: String = "",
    @b_2("expiration")
    val expiration: String = "",
    @b_2("expireSeconds")
    val expireSeconds: Long = 0,
    @b_2("region")
    val region: String = "",
    @b_2("bucket")
    val bucket: String = "",
    @b_2("host")
    val host: String = "",
    @b_2("dir")
    val dir: String = ""
)
