/*
 * Ends a voice session by its id through apiService and passes the response code and message to
 * a_2.u. It then logs the result and emits the result string.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun VoiceCallRepo.endVoiceSessionFlow(
    sessionId: String,
    collector: FlowCollector<Any>,
) {
    AppLogger.log(collector, "VoiceCallRepo 开始结束语音会话，sessionId=$sessionId")
    val response = apiService.endVoiceSession(sessionId)

    a_2.u(response.code, response.msg)
    // Null data becomes an empty string, so the collector always receives a String. The log shows
    // EMPTY when the result is blank.
    val data = response.data ?: ""
    AppLogger.log(
        response,
        "VoiceCallRepo 结束语音会话成功，sessionId=$sessionId, result=" + data.ifBlank { "EMPTY" }
    )
    collector.emit(data)
}
