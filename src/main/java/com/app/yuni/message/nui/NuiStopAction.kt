/*
 * Stops the dialog, dropping any pending start; the native stop runs only once initialization has
 * succeeded.
 */
package com.app.yuni.message.nui

import com.core.base.ktx.AppLogger
import kotlinx.coroutines.CoroutineScope

internal val stopNuiAction: suspend CoroutineScope.() -> Unit = {
    NuiManager.dialogStarted = false
    if (NuiManager.initialized) {
        val ret = NuiManager.nativeNui.stopDialog()
        AppLogger.logD(this, "NUI stopDialog ret = $ret")
    }
}
