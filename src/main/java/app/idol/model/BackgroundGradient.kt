/*
 * Holds the start, center and end color strings of a background gradient.
 */
package app.idol.model

data class BackgroundGradient(
    val centerColor: String,
    val endColor: String,
    val startColor: String
)
