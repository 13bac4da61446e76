/*
 * Starts the dialog now if initialized, otherwise leaves dialogStarted set for init to pick up.
 */
package com.app.yuni.message.nui

import kotlinx.coroutines.CoroutineScope

internal val startNuiAction: suspend CoroutineScope.() -> Unit = {
    NuiManager.dialogStarted = true
    if (NuiManager.initialized) {
        NuiManager.dialogStarted = false
        NuiManager.startDialog()
    }
}
