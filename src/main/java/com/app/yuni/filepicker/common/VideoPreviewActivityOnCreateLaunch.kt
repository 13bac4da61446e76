/*
 * Launches a coroutine in the given scope that collects defaultValue, passing each value to
 * onCreateCollect.
 */
package com.app.yuni.filepicker.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun VideoPreviewActivity.onCreateLaunch(scope: CoroutineScope) {
    scope.launch {
        val defaultCopy = defaultValue
        defaultCopy.collect {
            onCreateCollect(it)
        }
    }
}
