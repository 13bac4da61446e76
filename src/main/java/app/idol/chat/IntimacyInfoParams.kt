/*
 * Pairs a user id with an idol id as one value-compared parameter object.
 */
package app.idol.chat

data class IntimacyInfoParams(
    val userId: Long,
    val idolId: Long,
)
