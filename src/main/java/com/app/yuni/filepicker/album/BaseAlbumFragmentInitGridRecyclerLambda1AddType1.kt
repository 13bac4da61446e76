/*
 * Returns the fixed itemType given at construction for any receiver and position, ignoring both.
 */
package com.app.yuni.filepicker.album

import kotlin.jvm.internal.Lambda

internal class BaseAlbumFragmentInitGridRecyclerLambda1AddType1(private val itemType: Int) :
    Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, position: Int): Int {
        return itemType
    }
}
