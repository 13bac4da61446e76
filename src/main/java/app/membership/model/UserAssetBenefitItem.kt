package app.membership.model

/** ----------------------------- 资产相关 ----------------------------- */
/**
 * 用户权益信息。
 */
data class UserAssetBenefitItem(
    val benefitCode: String? = null,
    val benefitName: String? = null,
    val totalQuota: String? = null,
    val usedQuota: String? = null,
    val remainingQuota: String? = null,
    val available: Boolean? = null,
)
