/*
 * Every field has a default, so an instance built with no arguments reads as not triggered with
 * zero attempts.
 */
package app.idol.chat

data class SpecificMomentCheckEntity(
    val triggered: Boolean = false,
    val reason: String = "",
    val bizDate: String = "",
    val currentAttempt: Int = 0,
    val requiredAttempt: Int = 0,
    val message: String = ""
)
