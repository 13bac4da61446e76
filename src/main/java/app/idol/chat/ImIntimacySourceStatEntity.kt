/*
 * Daily XP statistics for one source, where capXp alone may be null. copyWith swaps only the type
 * and description, keeping all counts.
 */
package app.idol.chat

data class ImIntimacySourceStatEntity(
    val sourceType: String = "",
    val sourceDesc: String = "",
    val rawValue: Int = 0,
    val gainedXp: Int = 0,
    val capXp: Int? = null,
    val remainXp: Int = 0,
) {
    fun copyWith(sourceType: String, sourceDesc: String): ImIntimacySourceStatEntity {
        return copy(
            sourceType = sourceType,
            sourceDesc = sourceDesc
        )
    }
}
