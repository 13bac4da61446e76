/*
 * Describes one idol touch interaction: its trigger, touch area and gesture codes, action code and
 * resource URL.
 */
package app.home.data

data class IdolTouchInteractionEntity(
    val id: Long = 0L,
    val idolId: Long = 0L,
    val triggerType: String = "",
    val interactionName: String = "",
    val actionCode: String = "",
    val touchAreaCode: String = "",
    val gestureCode: String = "",
    val resourceUrl: String = "",
    val probability: Double = 0.0,
    val sortOrder: Int = 0,
    val conditions: Map<String, Any> = emptyMap(),
)
