/*
 * Read-only user record of id, name and avatar URL, with no default values.
 */
package app.idol.model

data class MirrorUser(
    val id: Long,
    val name: String,
    val avatarUrl: String,
)
