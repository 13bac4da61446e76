/*
 * Holds the result of creating a membership order, as Gson reads it: order number, plan and SKU,
 * amount and currency, status, payment details and expiry.
 */
package app.membership.model

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key missing from the JSON stays null and every reader must
 * check it.
 */
data class MembershipOrderCreateRes(
    @SerializedName("orderNo")
    val orderNo: String? = null,
    @SerializedName("planCode")
    val planCode: String? = null,
    @SerializedName("skuCode")
    val skuCode: String? = null,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("payChannel")
    val payChannel: String? = null,
    @SerializedName("payReference")
    val payReference: String? = null,
    @SerializedName("payPayload")
    val payPayload: String? = null,
    @SerializedName("expireAt")
    val expireAt: String? = null
)
