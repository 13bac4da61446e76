/*
 * Friend card look made of a theme colour string and an optional gradient, with value equality
 * over both.
 */
package app.home.data

import com.google.gson.annotations.SerializedName

/**
 * Gson maps themeColor to the JSON key "themeCorlor". Renaming the property keeps that key, while
 * editing the annotation changes the key that is read and written.
 */
class HomeFriendConfigEntity(
    @field:SerializedName("themeCorlor") val themeColor: String = "",
    val backgroundGradient: HomeFriendBackgroundGradientEntity? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFriendConfigEntity) return false
        if (themeColor != other.themeColor) return false
        if (backgroundGradient != other.backgroundGradient) return false
        return true
    }

    override fun hashCode(): Int {
        var result = themeColor.hashCode()
        result = 31 * result + (backgroundGradient?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeFriendConfigEntity(themeColor=$themeColor, backgroundGradient=$backgroundGradient)"
    }
}
