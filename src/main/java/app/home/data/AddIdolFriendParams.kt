/*
 * Value holder for adding an idol friend, compared, hashed and printed by idolId and source, which
 * default to 0 and an empty string.
 */
package app.home.data

class AddIdolFriendParams(val idolId: Long = 0, val source: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddIdolFriendParams) return false
        if (idolId != other.idolId) return false
        if (source != other.source) return false
        return true
    }

    /**
     * Hash is 31 times the idolId hash plus the source hash, so idolId 5 with an empty source
     * gives 155.
     */
    override fun hashCode(): Int {
        var result = idolId.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddIdolFriendParams(idolId=$idolId, source=$source)"
    }
}
