/*
 * Starts a voice session for an idol and device through apiService and passes the response code
 * and message to a_2.u. It then emits the returned session data.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import app.idol.chat.VoiceSessionStartParams
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun VoiceCallRepo.startVoiceSessionFlow(
    params: VoiceSessionStartParams,
    collector: FlowCollector<Any>,
) {
    AppLogger.log(collector, "VoiceCallRepo 开始语音会话请求，idolId=" + params.idolId + ", deviceId=" + params.deviceId)
    val response = apiService.startVoiceSession(params)

    a_2.u(response.code, response.msg)
    // The logged session id and wsUrl are both read from response.data, which is also what gets
    // emitted.
    AppLogger.log(
        response,
        "VoiceCallRepo 开始语音会话成功，sessionId=" + response.data.sessionId + ", wsUrl=" + response.data.wsUrl
    )
    collector.emit(response.data)
}
