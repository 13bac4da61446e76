/*
 * Groups work items under one year. The no-arg constructor gives year 0 and no items.
 */
package com.app.yuni.home.entity

import java.io.Serializable

data class IdolWorkYearGroup(
    val year: Int,
    val workDetail: List<IdolWorkItem>
) : Serializable {
    constructor() : this(
        0,
        emptyList()
    )
}
