/*
 * Cancels the dialog, dropping any pending start; the native cancel is called only after
 * initialization succeeded.
 */
package com.app.yuni.message.nui

import com.core.base.ktx.AppLogger
import kotlinx.coroutines.CoroutineScope

internal val cancelNuiAction: suspend CoroutineScope.() -> Unit = {
    NuiManager.dialogStarted = false
    if (NuiManager.initialized) {
        val ret = NuiManager.nativeNui.cancelDialog()
        AppLogger.logD(this, "NUI cancelDialog ret = $ret")
    }
}
