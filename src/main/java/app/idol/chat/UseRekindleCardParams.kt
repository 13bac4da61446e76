/*
 * Groups the user, idol and idol instance ids needed to use a rekindle card.
 */
package app.idol.chat

data class UseRekindleCardParams(
    val userId: Long,
    val idolId: Long,
    val idolInstanceId: Long
)
