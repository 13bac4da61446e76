/*
 * Describes one purchasable option of a plan: billing cycle, sale, original and renewal prices,
 * seat range, renewal and trial flags, and countdown and display text.
 */
package app.membership.model

/**
 * Without SerializedName, a Gson mapping matches JSON keys to these exact property names; every
 * field defaults to null.
 */
data class MembershipSkuEntity(
    val skuCode: String? = null,
    val skuName: String? = null,
    val billingCycle: String? = null,
    val cycleCount: Int? = null,
    val salePrice: Double? = null,
    val originalPrice: Double? = null,
    val renewPrice: Double? = null,
    val currency: String? = null,
    val priceMode: String? = null,
    val seatMin: Int? = null,
    val seatMax: Int? = null,
    val autoRenew: Boolean? = null,
    val firstTimeOnly: Boolean? = null,
    val trialDays: Int? = null,
    val defaultSelected: Boolean? = null,
    val cornerMark: String? = null,
    val bottomDesc: String? = null,
    val priceDesc: String? = null,
    val discountDesc: String? = null,
    val countdownEndAt: String? = null,
    val countdownSeconds: Long? = null,
    val countdownMode: String? = null,
    val renewTips: String? = null
)
