package app.idol.model

/**
 * The style block of a friend's mirror config: the tip highlight colour (hex, "#" optional) and
 * the greeting image shown at the top of the mirror tab. Either may be absent.
 */
data class MirrorFriendStyle(
    var tipsColors: String? = null,
    var helloImage: String? = null,
)
