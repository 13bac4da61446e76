/*
 * Data class for one home friend entry. hasFlashMessage is marked transient, yet it still counts
 * in the generated equals, hashCode and copy.
 */
package app.home.data

data class HomeFriendItemEntity(
    val idolInstanceId: Long = 0,
    val idolId: Long = 0,
    val idolName: String = "",
    val idolNickname: String = "",
    val idolAvatarUrl: String = "",
    val displayOrder: Int = 0,
    val targetRongUserId: String = "",
    val configJson: HomeFriendConfigEntity? = null,
    @Transient val hasFlashMessage: Boolean = false
)
