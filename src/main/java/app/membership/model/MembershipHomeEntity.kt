/*
 * Membership home content: titles, agreement tips, a list of plans and an optional entry
 * promotion.
 */
package app.membership.model

data class MembershipHomeEntity(
    val title: String? = null,
    val subTitle: String? = null,
    val agreementTips: String? = null,
    val planList: List<MembershipPlanEntity>? = null,
    val entryPromo: MembershipEntryPromoEntity? = null
)
