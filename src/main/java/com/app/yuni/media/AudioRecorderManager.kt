package com.app.yuni.media

import android.media.AudioRecord
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import kotlinx.coroutines.Job

/**
 * The microphone side of a voice call: the AudioRecord, its echo canceller and noise suppressor,
 * and the job that reads it. AudioSessionHolder.startRecording builds and starts them; this class
 * holds them and tears them down.
 */
class AudioRecorderManager(
    val config: AudioConfig,
) {
    /** Twice the platform minimum for the config, so reads don't overrun. */
    val bufferSize: Int =
        AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat)
            .coerceAtLeast(640) * 2

    var audioRecord: AudioRecord? = null
    var echoCanceler: AcousticEchoCanceler? = null
    var noiseSuppressor: NoiseSuppressor? = null
    var recordJob: Job? = null

    @Volatile
    var isRecording: Boolean = false

    /** Ends the read loop, then stops and releases the recorder and its effects. */
    fun stopRecording() {
        isRecording = false
        recordJob?.cancel()
        recordJob = null
        audioRecord?.let { record ->
            runCatching { record.stop() }
            record.release()
        }
        audioRecord = null
        echoCanceler?.release()
        echoCanceler = null
        noiseSuppressor?.release()
        noiseSuppressor = null
    }

    fun release() {
        stopRecording()
    }
}
