/*
 * Holds a user's intimacy level, XP progress and streak for an idol instance, all defaulted.
 */
package app.home.data

data class HomeIntimacyEntity(
    val userId: Long = 0,
    val idolId: Long = 0,
    val idolInstanceId: Long = 0,
    val level: Int = 0,
    val isMaxLevel: Boolean = false,
    val currentLevelDeltaXp: Int = 0,
    val currentLevelProgressXp: Int = 0,
    val streakDays: Int = 0,
)
