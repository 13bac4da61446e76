/*
 * Carries one user–idol relation record; every field has a zero or empty default.
 */
package app.home.data

data class IdolFriendRelationEntity(
    val id: Long = 0L,
    val userId: Long = 0L,
    val idolId: Long = 0L,
    val status: String = "",
    val readdCount: Int = 0,
    val targetRongUserId: String = "",
)
