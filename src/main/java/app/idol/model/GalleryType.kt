/*
 * Recognizes the moment gallery type; isMoment treats null as empty, trims, and ignores case, so "
 * moment " matches.
 */
package app.idol.model

object GalleryType{
    const val GALLERY_TYPE_MOMENT = "MOMENT"

    fun isMoment(s: String?) = (s ?: "").trim().equals(GALLERY_TYPE_MOMENT, ignoreCase = true)
}
