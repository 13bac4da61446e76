package app.membership.model

/**
 * 创建 token 订单响应。
 */
data class TokenOrderCreateResponse(
    val userId: Long? = null,
    val orderNo: String? = null,
    val status: String? = null,
    val payChannel: String? = null,
    val tokenAmount: Int? = null,
    val bonusTokenAmount: Int? = null,
    val platform: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val payReference: String? = null,
    val payPayload: String? = null,
)
