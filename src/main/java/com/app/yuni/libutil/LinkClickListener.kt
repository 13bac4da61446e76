package com.app.yuni.libutil

/** What a link span calls when its 《title》 text is tapped (LinkClickableSpan kind 1, LinkTarget). */
interface LinkClickListener {
    fun onLinkClick()
}
