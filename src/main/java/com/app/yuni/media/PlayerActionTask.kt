package com.app.yuni.media

/**
 * A task for the player's executor. Kind 0 drops the audio still queued in the track (the user
 * started talking over the reply); any other kind releases the player.
 */
class PlayerActionTask(
    private val player: StreamAudioPlayer,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> player.stopPlayback()
            else -> player.release()
        }
    }
}
