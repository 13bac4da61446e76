/*
 * Describes one idol instance shown as a gallery friend: its ids, names, image URLs, display order
 * and targetRongUserId, plus an optional untyped config map that is null by default.
 */
package app.idol.model

data class GalleryFriendItem(
    val idolInstanceId: Long = 0,
    val idolId: Long = 0,
    val idolName: String = "",
    val idolNickname: String = "",
    val idolAvatarUrl: String = "",
    val idolHalfBodyImageUrl: String = "",
    val albumCoverUrl: String = "",
    val chatBackgroundUrl: String = "",
    val displayOrder: Int = 0,
    val targetRongUserId: String = "",
    val configJson: Map<String, Any>? = null
)
