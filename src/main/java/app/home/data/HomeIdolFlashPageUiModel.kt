/*
 * Immutable UI model for one flash page, holding a media type, a media URL and a fallback duration
 * in milliseconds, with value equality over all three.
 */
package app.home.data

import com.app.yuni.home.entity.HomeIdolFlashMediaType

class HomeIdolFlashPageUiModel(
    val mediaType: HomeIdolFlashMediaType,
    val mediaUrl: String,
    val fallbackDurationMillis: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeIdolFlashPageUiModel) return false
        if (mediaType != other.mediaType) return false
        if (mediaUrl != other.mediaUrl) return false
        if (fallbackDurationMillis != other.fallbackDurationMillis) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mediaType.hashCode()
        result = 31 * result + mediaUrl.hashCode()
        // Long.hashCode xors the high and low 32 bits, so durations under 2^31 ms hash to their
        // own value.
        result = 31 * result + fallbackDurationMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeIdolFlashPageUiModel(mediaType=$mediaType, mediaUrl=$mediaUrl, fallbackDurationMillis=$fallbackDurationMillis)"
    }
}
