/*
 * Holds one user's spark record for an idol instance: streak days, a multiplier with its step
 * list, rekindle progress and card counts, and timestamps kept as strings.
 */
package app.idol.chat

data class ImSparkEntity(
    val id : Long,
    val userId : Long,
    val idolId : Long,
    val idolInstanceId : Long,
    val state : String?,
    val streakDays : Int,
    val tipType : String?,
    val tips : String?,
    val sparkMultiplier : Double,
    val sparkMultiplierSteps : List<Double>,
    val windowDeadline : String?,
    val visible : Boolean,
    val displayText : String?,
    val rekindleProgress : Int,
    val rekindleTargetDays : Int,
    val extinguishRemainDays : Int,
    val rekindleCardCount : Int,
    val rekindleCardUsed : Int,
    val lastInteractionTime : String?,
    val createdAt : String?,
    val updatedAt : String?
) {
    /**
     * The no-argument constructor sets every field to zero, false, an empty string or an empty
     * list.
     */
    constructor() : this(0, 0, 0, 0, "", 0, "", "", 0.0, listOf(), "", false, "", 0, 0, 0, 0, 0, "", "", "")
}
