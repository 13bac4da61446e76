/*
 * Describes one listed idol instance: its names, avatar, displayOrder, a target user id and its
 * nested config object.
 */
package app.idol.model

data class MirrorFriendItemEntity(
    var idolInstanceId: Long,

    var idolId: Long,

    var idolName: String,

    var idolNickname: String,

    var idolAvatarUrl: String,

    var displayOrder: Int,

    var targetRongUserId: String,

    var configJson: MirrorFriendConfigEntity
)
