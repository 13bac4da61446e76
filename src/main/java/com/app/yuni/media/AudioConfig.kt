package com.app.yuni.media

import android.media.AudioFormat

/**
 * The voice call's PCM format: 16 kHz, mono, 16-bit, for the microphone and for the streamed
 * reply alike.
 */
data class AudioConfig(
    @JvmField val sampleRate: Int = 16000,
    @JvmField val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    @JvmField val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
)
