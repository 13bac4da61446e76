/*
 * Releases everything: it clears both flags so no pending start survives, stops recording, frees
 * the AudioRecord under the shared lock, then releases the native engine.
 */
package com.app.yuni.message.nui

import com.core.base.ktx.AppLogger
import kotlinx.coroutines.CoroutineScope

internal val releaseNuiAction: suspend CoroutineScope.() -> Unit = {
    NuiManager.dialogStarted = false
    NuiManager.initialized = false

    NuiManager.stopRecording()
    synchronized(NuiManager.lock) {
        NuiManager.audioRecord?.release()
        NuiManager.audioRecord = null
        NuiManager.recording = false
        AppLogger.logD(NuiManager, "AudioRecord 已释放")
    }

    val ret = NuiManager.nativeNui.release()
    AppLogger.logD(this, "NUI release ret = $ret")
}
