/*
 * Describes one membership plan with its display text and level, plus the nested SKU and benefit
 * lists it offers, all nullable.
 */
package app.membership.model

data class MembershipPlanEntity(
    val planCode: String? = null,
    val planName: String? = null,
    val planLevel: Int? = null,
    val planType: String? = null,
    val planTier: String? = null,
    val description: String? = null,
    val badgeText: String? = null,
    val skuList: List<MembershipSkuEntity>? = null,
    val benefitList: List<MembershipBenefitEntity>? = null
)
