/*
 * The primary constructor is private, so callers build these only from a user id and an idol
 * instance id.
 */
package app.idol.chat

data class SparkStatusParams private constructor(
    val userId: Long,
    val idolId: Long,
    val idolInstanceId: Long,
) {
    /** idolId is always sent as 0. */
    constructor(userId: Long, idolInstanceId: Long) : this(userId, 0L, idolInstanceId)
}
