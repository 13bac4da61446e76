/*
 * Score group of app-review options whose score and items are read-only from outside, with value
 * equality over both and a nullable items list.
 */
package app.home.data

class AppReviewConfigGroupEntity {
    var score: Int = 0
        private set
    var items: List<AppReviewConfigItemEntity>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppReviewConfigGroupEntity) return false
        if (score != other.score) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = score
        // A null items list adds 0, so score 3 with null items hashes to 3 * 31 = 93.
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppReviewConfigGroupEntity(score=$score, items=$items)"
    }
}
