package app.membership.model

/**
 * Only bizScene may be null; the other three are required at construction.
 */
data class MembershipOrderCreateReq(
    @field:xc.b_2("skuCode")
    val skuCode: String,
    @field:xc.b_2("payChannel")
    val payChannel: String,
    @field:xc.b_2("idempotencyKey")
    val idempotencyKey: String,
    @field:xc.b_2("bizScene")
    val bizScene: String?
)
