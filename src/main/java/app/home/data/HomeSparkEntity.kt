/*
 * Spark state, streak, visibility and display text for one user's idol instance.
 */
package app.home.data

data class HomeSparkEntity(
    val userId: Long = 0,
    val idolId: Long = 0,
    val idolInstanceId: Long = 0,
    val state: String = "",
    val streakDays: Int = 0,
    val visible: Boolean = false,
    val displayText: String = "",
)
