/*
 * Holds the settings for one friend entry: a gradient, a gallery, a colour string and two message
 * lists, all required, while style defaults to a fresh MirrorFriendStyle.
 */
package app.idol.model

data class MirrorFriendConfigEntity(
    var backgroundGradient: BackgroundGradient,
    var gallery: Gallery,
    var nicknameGuideMessages: List<NicknameGuideMessage>,
    var themeCorlor: String,
    var welcomeMessages: List<WelcomeMessage>,
    var style: MirrorFriendStyle = MirrorFriendStyle(),
)
