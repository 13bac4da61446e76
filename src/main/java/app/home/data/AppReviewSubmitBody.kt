/*
 * Request body for submitting an app review, storing content, score and chosen label ids in
 * private fields that only equals, hashCode and toString read.
 */
package app.home.data

class AppReviewSubmitBody(content: String, score: Int, selectedLabelIds: List<Long>) {
    private val score: Int = score
    private val selectedLabelIds: List<Long> = selectedLabelIds
    private val content: String = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppReviewSubmitBody) return false
        if (score != other.score) return false
        // List equality is ordered, so the same label ids in another order make two bodies
        // unequal.
        if (selectedLabelIds != other.selectedLabelIds) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = score
        result = 31 * result + selectedLabelIds.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppReviewSubmitBody(score=$score, selectedLabelIds=$selectedLabelIds, content=$content)"
    }
}
