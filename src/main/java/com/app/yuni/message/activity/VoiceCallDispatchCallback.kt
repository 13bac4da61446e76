package com.app.yuni.message.activity

import app.idol.chat.VoiceSessionStartEntity
import com.core.base.ktx.AppLogger
import okio.ByteString.Companion.toByteString

/**
 * The voice-call screen's callbacks, one class for three jobs picked by [kind]:
 * 0 takes the started session (VoiceSessionStartEntity): keeps its id and trial flag and connects
 * the call's WebSocket to its address with the session token; 1 takes a recorded audio frame
 * (ByteArray) and sends it as a binary frame while the socket is up; any other kind takes the error
 * message of a failed session start and ends the call with it.
 */
class VoiceCallDispatchCallback(
    @JvmField val activity: VoiceCallActivity,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val session = value as VoiceSessionStartEntity
                activity.sessionId = session.sessionId
                activity.trialAllowed = session.trialMode
                AppLogger.logInfo(activity, "VoiceCallActivity 连接语音网关 sessionId=" + session.sessionId)
                activity.mWebSocket.connect(session.wsUrl, mapOf("Authorization" to "Bearer " + session.token))
            }
            1 -> {
                val frame = value as ByteArray
                // Frames recorded while the socket is down are dropped.
                if (activity.mWebSocket.isConnected()) {
                    activity.mWebSocket.socket?.send(frame.toByteString())
                }
            }
            else -> {
                val message = value as String?
                AppLogger.logInfo(activity, "VoiceCallActivity 开始语音会话失败：$message")
                AppLogger.showToast(activity, message)
                activity.endCall(message)
            }
        }
        return Unit
    }
}
