/*
 * Handles MediaPlayer errors during text TTS playback using the request id and stable key captured
 * when playback began. Only if the controller still reports that id, that key and the MEDIA_PLAYER
 * backend as current does it log what, extra and the sample rate and then stop the message. Errors
 * from a replaced player are swallowed without effect.
 */
package com.app.yuni.message.audio;

import android.media.MediaPlayer;

import com.core.base.ktx.AppLogger;

import common.helpers.CommonUtils2;

public final class TtsErrorListener implements MediaPlayer.OnErrorListener {
    public final MessageTextTtsPlaybackController controller;
    public final long requestId;
    public final String stableKey;
    public final MediaPlayer mediaPlayer;

    public TtsErrorListener(final MessageTextTtsPlaybackController controller, final long requestId, final String stableKey, final MediaPlayer mediaPlayer) {
        super();
        this.controller = controller;
        this.requestId = requestId;
        this.stableKey = stableKey;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int what, final int extra) {
        if (this.controller.isCurrentSession(this.requestId, this.stableKey, PlaybackBackend.MEDIA_PLAYER)) {
            String key = this.stableKey;
            int sampleRate = this.controller.sampleRate;
            AppLogger.error(this.mediaPlayer, CommonUtils2.buildMixedBuilder(sampleRate, "文本 TTS MediaPlayer 播放错误，stableKey=", key, ", playSampleRate=", ", what=").append(what).append(", extra=").append(extra).toString());
            this.controller.stopMessage(this.stableKey);
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener for this error.
        return true;
    }
}
