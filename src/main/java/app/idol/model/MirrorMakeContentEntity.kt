/*
 * Every field has a default, so an empty instance has success false and idolId 0.
 */
package app.idol.model

data class MirrorMakeContentEntity(
    val scene: String = "",
    val title: String = "",
    val idolId: Long = 0L,
    val message: String = "",
    val url: String = "",
    val success: Boolean = false
)
