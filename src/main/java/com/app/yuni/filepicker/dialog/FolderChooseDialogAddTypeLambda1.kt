/*
 * Two-argument function that ignores both arguments and always returns the value fixed at
 * construction.
 */
package com.app.yuni.filepicker.dialog

import kotlin.jvm.internal.Lambda

class FolderChooseDialogAddTypeLambda1(
    val value: Int,
) : Lambda<Int>(2), (Any, Int) -> Int {
    override fun invoke(
        receiver: Any,
        adapterIndex: Int,
    ): Int {
        return value
    }
}
