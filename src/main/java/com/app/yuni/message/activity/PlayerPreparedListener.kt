package com.app.yuni.message.activity

import android.media.MediaPlayer

/**
 * Starts a voice-call effect once its player is prepared, but only while that player still belongs
 * to the activity's current effect generation; a stale player is released instead.
 */
class PlayerPreparedListener(
    private val activity: VoiceCallActivity,
    private val generation: Long,
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer) {
        if (activity.playerGeneration == generation) {
            player.start()
        } else {
            VoiceCallActivity.releasePlayer(player)
        }
    }
}
