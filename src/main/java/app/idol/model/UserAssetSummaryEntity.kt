/*
 * Membership, balance and usage counts; every field defaults to false or zero.
 */
package app.idol.model

data class UserAssetSummaryEntity(
    val isMember: Boolean = false,
    val tokenBalance: Long = 0L,
    val remainingQuota: Long = 0L,
    val totalCount: Long = 0L,
    val usedCount: Long = 0L
)
