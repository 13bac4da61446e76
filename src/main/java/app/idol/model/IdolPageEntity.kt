/*
 * One page of IdolEntity results with paging counts and a next-page flag.
 */
package app.idol.model

data class IdolPageEntity(
    val pageNo: Long = 0,
    val pageSize: Long = 0,
    val total: Long = 0,
    val list: List<IdolEntity> = emptyList(),
    val hasNextPage: Boolean = false
)
