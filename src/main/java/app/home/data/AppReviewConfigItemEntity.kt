/*
 * One labelled, sortable review option whose fields have private setters; equals, hashCode and
 * toString all cover id, label and sort.
 */
package app.home.data

class AppReviewConfigItemEntity {
    var id: Long = 0
        private set
    var label: String? = null
        private set
    var sort: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppReviewConfigItemEntity) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (sort != other.sort) return false
        return true
    }

    /**
     * Hash folds id, then label (0 when null), then sort: id 1, null label, sort 2 gives (1 * 31 +
     * 0) * 31 + 2 = 963.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + sort
        return result
    }

    override fun toString(): String {
        return "AppReviewConfigItemEntity(id=$id, label=$label, sort=$sort)"
    }
}
