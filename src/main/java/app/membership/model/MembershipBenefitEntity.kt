/*
 * Describes one membership benefit: its value and unit, separate member and non-member labels, a
 * highlight flag, tips text and an icon URL.
 */
package app.membership.model

data class MembershipBenefitEntity(
    val benefitCode: String? = null,
    val benefitName: String? = null,
    val value: String? = null,
    val unit: String? = null,
    val memberLabel: String? = null,
    val nonMemberLabel: String? = null,
    val highlight: Boolean? = null,
    val tipsText: String? = null,
    val iconUrl: String? = null
)
