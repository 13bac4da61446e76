/*
 * Wraps a single idol id as a value-compared parameter object.
 */
package app.idol.chat

data class SparkRekindleCardInfoParams(
    val idolId: Long,
)
