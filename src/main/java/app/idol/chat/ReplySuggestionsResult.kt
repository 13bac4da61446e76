/*
 * Pairs dialogue suggestions with a request token; only the public constructor, which takes the
 * suggestions first, is available to callers.
 */
package app.idol.chat

data class ReplySuggestionsResult private constructor(
    val requestToken: Long,
    val suggestions: List<DialogueSuggestionEntity>
) {
    constructor(suggestions: List<DialogueSuggestionEntity>, requestToken: Long) : this(requestToken, suggestions)
}
