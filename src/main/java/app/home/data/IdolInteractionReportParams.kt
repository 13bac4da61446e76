/*
 * Bundles one idol interaction report; none of its six fields has a default, so all must be given.
 */
package app.home.data

data class IdolInteractionReportParams(
    val triggerType: String,
    val actionCode: String,
    val touchArea: String,
    val gestureCode: String,
    val occurredAt: Long,
    val context: Map<String, Any>,
)
