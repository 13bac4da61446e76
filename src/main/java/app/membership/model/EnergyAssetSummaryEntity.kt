/*
 * Holds a user's membership state, token balance and benefit items; every field is nullable and
 * defaults to null.
 */
package app.membership.model

data class EnergyAssetSummaryEntity(
    val userId: Long? = null,
    val isMember: Boolean? = null,
    val membershipStatus: String? = null,
    val planCode: String? = null,
    val skuCode: String? = null,
    val expireAt: String? = null,
    val tokenBalance: Long? = null,
    val benefits: List<UserAssetBenefitItem>? = null
)
