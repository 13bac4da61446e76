/*
 * Groups a message uid and two idol ids, all required.
 */
package app.idol.chat

data class GenerateSuggestionsParams(
    val msgUid: String,
    val idolId: Long,
    val idolInstanceId: Long
)
