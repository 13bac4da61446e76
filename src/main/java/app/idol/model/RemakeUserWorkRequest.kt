/*
 * Carries a single required workId, which has no default value.
 */
package app.idol.model

data class RemakeUserWorkRequest(
    val workId: Long
)
