/*
 * Carries the business date and benefit codes for an asset-summary query, replacing the data-class
 * hashCode and toString.
 */
package app.membership.model

/**
 * 查询用户资产聚合信息的请求体。
 */
data class UserAssetSummaryRequest(
    val bizDate: String = "",
    val benefitCodes: List<String> = emptyList(),
) {
    // 哈希与输出均以 benefitCodes 在前、bizDate 在后
    override fun hashCode(): Int = benefitCodes.hashCode() * 31 + bizDate.hashCode()

    /**
     * The generated equals compares the same two fields, so it stays consistent with the custom
     * hashCode.
     */
    override fun toString(): String =
        "UserAssetSummaryRequest(benefitCodes=$benefitCodes, bizDate=$bizDate)"
}
