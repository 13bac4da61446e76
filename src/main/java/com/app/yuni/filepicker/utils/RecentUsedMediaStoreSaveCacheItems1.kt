/*
 * Serves as a function reference that turns a media entity into a cache item for the recent-media
 * store, after first normalizing it through RecentUsedMediaStore.
 */
package com.app.yuni.filepicker.utils

import android.net.Uri
import app.media.RecentUsedMediaCacheItem
import com.app.yuni.filepicker.entity.MediaEntity
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RecentUsedMediaStoreSaveCacheItems1(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (MediaEntity) -> Any? {

    override fun invoke(entity: MediaEntity): RecentUsedMediaCacheItem? {
        var store: RecentUsedMediaStore = this.receiver as RecentUsedMediaStore
        var normalizeEntity: MediaEntity? = RecentUsedMediaStore.normalizeEntity(entity)
        // An entity that fails normalization yields null instead of an item.
        if (normalizeEntity == null) {
            return null
        }
        var uri: Uri? = normalizeEntity.uri
        // The URI is stored as a string, or null when it is absent. All other fields come from the
        // normalized entity, not from the input.
        return RecentUsedMediaCacheItem(
            if (uri == null) null else uri.toString(),
            normalizeEntity.name,
            normalizeEntity.path,
            normalizeEntity.mimeType,
            normalizeEntity.width,
            normalizeEntity.height,
            normalizeEntity.orientation,
            normalizeEntity.size,
            normalizeEntity.duration,
            normalizeEntity.addTime
        )
    }
}
