package app.membership.model

import xc.b_2

/**
 * Every field is nullable and defaults to null, so any subset may be set; callers must null-check
 * each one before use.
 */
data class MembershipOrderCreateRes(
    @b_2("orderNo")
    val orderNo: String? = null,
    @b_2("planCode")
    val planCode: String? = null,
    @b_2("skuCode")
    val skuCode: String? = null,
    @b_2("amount")
    val amount: Double? = null,
    @b_2("currency")
    val currency: String? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("payChannel")
    val payChannel: String? = null,
    @b_2("payReference")
    val payReference: String? = null,
    @b_2("payPayload")
    val payPayload: String? = null,
    @b_2("expireAt")
    val expireAt: String? = null
)
