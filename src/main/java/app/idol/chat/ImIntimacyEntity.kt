/*
 * Immutable snapshot of a user's intimacy progress with one idol instance: level, XP counters,
 * multipliers, today's per-source stats and privilege lists. Each field defaults to zero, false or
 * empty, so a partly filled instance can still be built.
 */
package app.idol.chat

data class ImIntimacyEntity(
    val userId: Long = 0,
    val idolId: Long = 0,
    val idolInstanceId: Long = 0,
    val level: Int = 0,
    val isMaxLevel: Boolean = false,
    val xpTotal: Long = 0,
    val xpToday: Int = 0,
    val dailyXpCap: Int = 0,
    val xpToNextLevel: Long = 0,
    val levelStartXp: Long = 0,
    val nextLevelTotalXp: Long = 0,
    val currentLevelDeltaXp: Int = 0,
    val currentLevelProgressXp: Int = 0,
    val todayRemainXp: Int = 0,
    val vipMultiplier: Double = 0.0,
    val sparkMultiplier: Double = 0.0,
    val multiplier: Double = 0.0,
    val sparkMultiplierActive: Boolean = false,
    val todayBySource: List<ImIntimacySourceStatEntity> = emptyList(),
    val unlockedPrivileges: List<String> = emptyList(),
    val levelPrivileges: List<ImIntimacyPrivilegeEntity> = emptyList(),
    val nextPrivilegeCode: String = "",
    val nextPrivilegeLevel: Int = 0,
) {
    /**
     * Returns a new instance with the three lists and the next privilege code replaced, keeping
     * every other field. The ArrayLists are stored by reference, so mutating them afterwards
     * changes what the copy exposes.
     */
    fun copyWith(
        todayBySource: ArrayList<ImIntimacySourceStatEntity>,
        unlockedPrivileges: ArrayList<String>,
        levelPrivileges: ArrayList<ImIntimacyPrivilegeEntity>,
        nextPrivilegeCode: String
    ): ImIntimacyEntity {
        return copy(
            todayBySource = todayBySource,
            unlockedPrivileges = unlockedPrivileges,
            levelPrivileges = levelPrivileges,
            nextPrivilegeCode = nextPrivilegeCode
        )
    }
}
