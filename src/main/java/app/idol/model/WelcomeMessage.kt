/*
 * Same shape as NicknameGuideMessage: a text paired with its ttsUrl, both required and mutable.
 */
package app.idol.model

data class WelcomeMessage(
    var text: String,
    var ttsUrl: String
)
