/*
 * One page of GalleryDetailItem results with paging counts, a next-page flag and a remaining
 * remake count.
 */
package app.idol.model

import com.app.yuni.mirror.entity.GalleryDetailItem

data class GalleryDetailPage(
    val pageNo: Long = 0,
    val pageSize: Long = 0,
    val total: Long = 0,
    val list: List<GalleryDetailItem> = emptyList(),
    val hasNextPage: Boolean = false,
    val remainingRemakeCount: Long = 0
)
