package app.gallery.adapter

import com.app.yuni.mirror.entity.GalleryDetailItem

/**
 * What a gallery cell reads from its item: whether it is a PAG animation, the media url and the
 * cover url, each trimmed.
 */
object GalleryItems {

    /** True when the item's url type is "PAG" (case and surrounding blanks ignored). */
    @JvmStatic
    fun isPag(item: GalleryDetailItem): Boolean = item.urlType.trim().equals("PAG", ignoreCase = true)

    @JvmStatic
    fun mediaUrl(item: GalleryDetailItem): String = item.url.trim()

    @JvmStatic
    fun coverUrl(item: GalleryDetailItem): String = item.coverUrl.trim()
}
