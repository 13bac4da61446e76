/*
 * Idol list query parameters, defaulting to status 1, page 1 and 50 items per page.
 */
package app.idol.model

data class IdolListParams(
    val status: Int =1,
    val pageNum: Int = 1,
    val pageSize: Int = 50
)
