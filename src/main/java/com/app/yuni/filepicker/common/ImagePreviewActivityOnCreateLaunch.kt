/*
 * Launches a coroutine in the given scope that collects sharedValue, passing each value to
 * onCreateCollect.
 */
package com.app.yuni.filepicker.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ImagePreviewActivity.onCreateLaunch(scope: CoroutineScope) {
    scope.launch {
        val sharedCopy = sharedValue
        sharedCopy.collect {
            onCreateCollect(it)
        }
    }
}
