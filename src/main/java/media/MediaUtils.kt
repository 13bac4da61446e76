package media

import android.content.ContentResolver
import android.net.Uri

/** Helpers for picked media. */
object MediaUtils {

    /**
     * The MIME type of [uri]: the non-blank [hint] first, then what the resolver reports, else
     * "image/jpeg".
     */
    @JvmStatic
    fun resolveMimeType(resolver: ContentResolver, uri: Uri, hint: String?): String =
        hint?.takeIf { it.isNotBlank() } ?: resolver.getType(uri) ?: "image/jpeg"
}
