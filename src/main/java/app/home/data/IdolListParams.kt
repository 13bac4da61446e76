/*
 * Paging query for the idol list; the defaults ask for page 1, 50 items, status 1.
 */
package app.home.data

data class IdolListParams(
    val status: Int = 1,
    val pageNum: Int = 1,
    val pageSize: Int = 50,
)
