package com.app.yuni.filepicker.query

import android.content.Context
import app.filepicker.model.MediaResult
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.app.yuni.filepicker.utils.RecentUsedMediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same strings as QueryType.type, except NONE, which gives an empty string instead of "none".
 */
fun QueryType.toMimeType() = when(this) {
    QueryType.IMAGE -> "image/"
    QueryType.GIF -> "image/gif"
    QueryType.VIDEO -> "video/"
    QueryType.AUDIO -> "audio/"
    else -> ""
}

object FileQueryHelper {
/**
 * Hands over the stored recent media, then runs queryAlbumsFast on Dispatchers.IO (a snapshot of the
 * folders goes to finishCallback once 40 files are found), and the caller suspends until it returns.
 */
suspend fun queryAlbums(context: Context, queryTypes: Set<QueryType>, rangeStart: Long, rangeEnd: Long, resultCallback: (recent: List<MediaEntity>) -> Unit, finishCallback: (folders: List<MediaFolder>) -> Any?): MediaResult = withContext(Dispatchers.IO) {
    resultCallback(RecentUsedMediaStore.loadRecentMedia())
    context.queryAlbumsFast(this, queryTypes.toMutableSet(), {}, rangeStart, rangeEnd, 40) { finishCallback(it as List<MediaFolder>) }
}
}
