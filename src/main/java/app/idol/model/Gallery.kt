/*
 * Holds two color strings for a gallery: title background and selected state.
 */
package app.idol.model

data class Gallery(
    val titleBackgroundColor: String,
    val selectedColor: String
)
