/*
 * Holds the idol instance IDs for a home friend order update; the list defaults to empty.
 */
package app.home.data

data class UpdateHomeFriendOrderParams(
    val idolInstanceIds: List<Long> = emptyList(),
)
