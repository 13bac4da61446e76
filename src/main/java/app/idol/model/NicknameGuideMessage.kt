/*
 * Pairs a text line with its ttsUrl; both are required and mutable.
 */
package app.idol.model

data class NicknameGuideMessage(
    var text: String,
    var ttsUrl: String
)
