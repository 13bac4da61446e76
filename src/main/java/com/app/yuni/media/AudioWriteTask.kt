package com.app.yuni.media

/**
 * Writes one received frame to the player on its executor, unless the player's generation has
 * moved on since the frame was submitted (the audio was dropped meanwhile).
 */
class AudioWriteTask(
    private val generation: Long,
    private val player: StreamAudioPlayer,
    private val data: ByteArray,
) : Runnable {

    override fun run() {
        if (player.generation.get() != generation) return
        player.write(data)
    }
}
