/*
 * Holds the fields for creating a token order, including an idempotency key.
 */
package app.membership.model

data class TokenOrderCreateRequest(
    val tokenConfigId: Long = 0,
    val payChannel: String = "",
    val platform: String? = "",
    val idempotencyKey: String = ""
)
