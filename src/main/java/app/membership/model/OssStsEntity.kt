/*
 * Carries temporary storage credentials together with the region, bucket, host and directory, as
 * Gson reads them.
 */
package app.membership.model

import com.google.gson.annotations.SerializedName

/**
 * Non-null defaults give every property a value when a key is missing, and expireSeconds defaults
 * to zero.
 */
data class OssStsEntity(
    @SerializedName("accessKeyId")
    val accessKeyId: String = "",
    @SerializedName("accessKeySecret")
    val accessKeySecret: String = "",
    @SerializedName("securityToken")
    val securityToken: String = "",
    @SerializedName("expiration")
    val expiration: String = "",
    @SerializedName("expireSeconds")
    val expireSeconds: Long = 0,
    @SerializedName("region")
    val region: String = "",
    @SerializedName("bucket")
    val bucket: String = "",
    @SerializedName("host")
    val host: String = "",
    @SerializedName("dir")
    val dir: String = ""
)
