/*
 * One work entry with cover URL, title, subtitle, tags and detail. The no-arg constructor fills in
 * empty strings and an empty list.
 */
package com.app.yuni.home.entity

import java.io.Serializable

data class IdolWorkItem(
    val coverUrl: String,
    val title: String,
    val subtitle: String,
    val tags: List<String>,
    val detail: String
) : Serializable {
    constructor() : this(
        "",
        "",
        "",
        emptyList(),
        ""
    )
}
