package com.app.yuni.filepicker.query

import android.content.Context
import com.app.yuni.filepicker.entity.MediaEntity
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

/**
 * Runs doInAsync on Dispatchers.IO, and the caller suspends until it returns.
 */
suspend fun queryAlbums(context: Context, queryTypes: Set<QueryType>, rangeStart: Long, rangeEnd: Long, resultCallback: (fileEntity: MediaEntity?) -> Unit, finishCallback: (success: Boolean) -> Unit) = withContext(Dispatchers.IO) {
    doInAsync(queryTypes, resultCallback, context, rangeStart, rangeEnd, 40, finishCallback)
}
