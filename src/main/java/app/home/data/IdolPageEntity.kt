/*
 * Wraps one page of IdolEntity results with the total count and a hasNextPage flag.
 */
package app.home.data

data class IdolPageEntity(
    val pageNo: Long = 0L,
    val pageSize: Long = 0L,
    val total: Long = 0L,
    val list: List<IdolEntity> = emptyList(),
    val hasNextPage: Boolean = false,
)
