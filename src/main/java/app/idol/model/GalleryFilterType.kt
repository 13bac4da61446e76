/*
 * A gallery filter option with an id, title and name, all defaulting to zero or empty.
 */
package app.idol.model

data class GalleryFilterType(
    val id: Long = 0,
    val title: String = "",
    val name: String = ""
)
