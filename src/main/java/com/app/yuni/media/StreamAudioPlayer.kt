package com.app.yuni.media

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * Plays the call's incoming PCM as it streams in, on one AudioTrack in stream mode. All work on
 * the track runs on [executor], one task at a time. [generation] rises each time queued audio is
 * to be dropped (the user talks over the reply, or the player is released): frames submitted
 * under an older generation are skipped.
 */
class StreamAudioPlayer(
    val config: AudioConfig,
    sessionId: Int,
) {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    val generation = AtomicLong(0L)

    val audioTrack: AudioTrack = AudioTrack(
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build(),
        AudioFormat.Builder()
            .setSampleRate(config.sampleRate)
            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .setEncoding(config.audioFormat)
            .build(),
        AudioTrack.getMinBufferSize(config.sampleRate, AudioFormat.CHANNEL_OUT_MONO, config.audioFormat)
            .coerceAtLeast(640) * 2,
        AudioTrack.MODE_STREAM,
        sessionId,
    )

    private var released = false

    /** Writes one frame, starting the track first if needed. Runs on [executor]. */
    fun write(data: ByteArray) {
        if (released) return
        if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) audioTrack.play()
        audioTrack.write(data, 0, data.size)
    }

    /** Drops what the track still holds; the next write starts it again. Runs on [executor]. */
    fun stopPlayback() {
        if (released) return
        audioTrack.pause()
        audioTrack.flush()
    }

    /** Stops and frees the track; later writes are ignored. Runs on [executor]. */
    fun release() {
        if (released) return
        released = true
        runCatching { audioTrack.stop() }
        audioTrack.release()
    }
}
