/*
 * Three-stop gradient given as colour strings, compared and hashed by start, center and end in
 * that order, with no parsing of the strings.
 */
package app.home.data

class HomeFriendBackgroundGradientEntity(
    val startColor: String = "",
    val centerColor: String = "",
    val endColor: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFriendBackgroundGradientEntity) return false
        if (startColor != other.startColor) return false
        if (centerColor != other.centerColor) return false
        if (endColor != other.endColor) return false
        return true
    }

    /**
     * Order matters: swapping startColor and endColor changes the hash, because each step
     * multiplies the running result by 31.
     */
    override fun hashCode(): Int {
        var result = startColor.hashCode()
        result = 31 * result + centerColor.hashCode()
        result = 31 * result + endColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeFriendBackgroundGradientEntity(startColor=$startColor, centerColor=$centerColor, endColor=$endColor)"
    }
}
