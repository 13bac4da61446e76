/*
 * Request body for creating a membership order; Gson writes each field under its annotated JSON
 * name, and only bizScene may be null.
 */
package app.membership.model

import com.google.gson.annotations.SerializedName

data class MembershipOrderCreateReq(
    @field:SerializedName("skuCode")
    val skuCode: String,
    @field:SerializedName("payChannel")
    val payChannel: String,
    @field:SerializedName("idempotencyKey")
    val idempotencyKey: String,
    @field:SerializedName("bizScene")
    val bizScene: String?
)
