/*
 * Pairs a work id with its content; both default to 0 or an empty content.
 */
package app.idol.model

data class UserWorkDetailEntity(
    val workId: Long = 0L,
    val content: MirrorMakeContentEntity = MirrorMakeContentEntity()
)
