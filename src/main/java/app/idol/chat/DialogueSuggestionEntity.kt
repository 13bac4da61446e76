/*
 * Pairs a suggestion's type with its text, both empty by default.
 */
package app.idol.chat

data class DialogueSuggestionEntity(
    val type: String = "",
    val text: String = ""
)
