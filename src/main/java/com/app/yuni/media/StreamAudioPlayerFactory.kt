package com.app.yuni.media

import android.media.AudioManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the call's [StreamAudioPlayer]: on the recorder's audio session when there is one, so
 * the echo canceller hears what is played, else on a new session.
 */
@Singleton
class StreamAudioPlayerFactory @Inject constructor() {

    fun createPlayer(config: AudioConfig, sessionId: Int): StreamAudioPlayer =
        StreamAudioPlayer(config, sessionId)

    fun createPlayer(config: AudioConfig): StreamAudioPlayer =
        StreamAudioPlayer(config, AudioManager.AUDIO_SESSION_ID_GENERATE)
}
