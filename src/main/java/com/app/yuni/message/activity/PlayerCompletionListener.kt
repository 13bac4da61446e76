package com.app.yuni.message.activity

import android.media.MediaPlayer

/**
 * When a voice-call effect finishes: a player of the current generation clears the activity's
 * effect player, is released and runs [onCompletion]; a stale player is only released.
 */
class PlayerCompletionListener(
    private val activity: VoiceCallActivity,
    private val generation: Long,
    private val onCompletion: () -> Unit,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer) {
        if (activity.playerGeneration == generation) {
            activity.effectPlayer = null
            VoiceCallActivity.releasePlayer(player)
            onCompletion()
        } else {
            VoiceCallActivity.releasePlayer(player)
        }
    }
}
