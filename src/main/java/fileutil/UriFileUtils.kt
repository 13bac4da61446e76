package fileutil

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/** File names for content that is read through a Uri. */
object UriFileUtils {
    /**
     * The display name the resolver reports for uri, else the last path segment, else fallback.
     */
    @JvmStatic
    fun resolveFilePath(resolver: ContentResolver, uri: Uri, fallback: String?): String {
        val displayName = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
        return displayName?.takeIf { it.isNotBlank() }
            ?: uri.lastPathSegment?.takeIf { it.isNotBlank() }
            ?: fallback.orEmpty()
    }
}
