/*
 * Describes one personality of an idol, with its name, description, cover URL and tag list.
 */
package app.home.data

data class IdolPersonalityEntity(
    val id: Long = 0L,
    val idolId: Long = 0L,
    val name: String = "",
    val description: String = "",
    val coverUrl: String = "",
    val tags: List<String> = emptyList(),
)
