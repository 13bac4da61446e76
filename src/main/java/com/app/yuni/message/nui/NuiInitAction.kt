/*
 * Builds the coroutine body that initializes the native speech engine. It checks the model
 * workspace, copies assets, prepares audio recording, then initializes the engine and sets its
 * recognition parameters. The resulting code sets the shared initialized flag. A start requested
 * earlier through dialogStarted is run once init succeeds. onResult receives the code on the main
 * thread.
 */
package com.app.yuni.message.nui

import android.content.Context
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.core.base.ktx.AppLogger
import app.device.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

fun nuiInitAction(safeContext: Context, safeConfig: NuiConfig, onResult: ((Int) -> Unit)?): suspend CoroutineScope.() -> Unit = {
    val workspace: String = CommonUtils.getModelPath(safeContext)
    val initRet = if (workspace.isBlank()) {
        AppLogger.logE(NuiManager, "NUI workspace 为空，初始化终止")
        -1
    } else {
        CommonUtils.copyAssetsData(safeContext)
        NuiManager.prepareAudioRecord()

        val nui = NuiManager.nativeNui
        // A JSON failure yields an empty parameter string, which is still passed to the engine.
        val initParam = try {
            JSONObject().apply {
                put("apikey", safeConfig.apiKey)
                put("workspace", workspace)
                put("device_id", DeviceIdProvider.getDeviceId())
                put("url", safeConfig.gatewayUrl)
                put("service_mode", "1")
                put("log_track_level", 2)
            }.toString()
        } catch (e: JSONException) {
            ""
        }

        var ret = nui.initialize(
            NuiManager.eventHandler,
            initParam,
            Constants.LogLevel.LOG_LEVEL_VERBOSE,
            false
        )
        AppLogger.logD(NuiManager, "NUI init ret = $ret")

        // Parameters are set only after a zero init code; a nonzero setParams code then becomes
        // initRet, so initialized stays false.
        if (ret == 0) {
            val paramString = try {
                JSONObject().apply {
                    put("nls_config", JSONObject().apply {
                        put("model", safeConfig.model)
                        put("sr_format", "pcm")
                        put("sample_rate", 16000)
                        put("transcription_enabled", true)
                        put("translation_enabled", false)
                    })
                    put("service_type", 4)
                }.toString()
            } catch (e: JSONException) {
                ""
            }

            ret = nui.setParams(paramString)
            AppLogger.logD(
                NuiManager,
                "NUI setParams ret = $ret, model=${safeConfig.model}, expireAt=${safeConfig.expireAtSeconds}"
            )
        }
        ret
    }
    NuiManager.initialized = initRet == 0

    // A start requested before initialization finished is carried out now
    if (NuiManager.initialized && NuiManager.dialogStarted) {
        // Clearing the flag first keeps the start from running twice.
        NuiManager.dialogStarted = false
        NuiManager.startDialog()
    }

    withContext(Dispatchers.Main) {
        onResult?.invoke(initRet)
    }
}
