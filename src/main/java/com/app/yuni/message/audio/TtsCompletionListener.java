/*
 * Ends MediaPlayer text TTS playback when the player finishes. It keeps the request id and stable
 * key from when playback began and acts only while the controller still reports that id, that key
 * and the MEDIA_PLAYER backend as the current session. A completion from a replaced player is
 * therefore ignored. On a match it logs the sample rate and calls stopMessage for the key.
 */
package com.app.yuni.message.audio;

import android.media.MediaPlayer;

import com.core.base.ktx.AppLogger;

public final class TtsCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MessageTextTtsPlaybackController controller;
    public final long requestId;
    public final String stableKey;
    public final MediaPlayer mediaPlayer;

    public TtsCompletionListener(final MessageTextTtsPlaybackController controller, final long requestId, final String stableKey, final MediaPlayer mediaPlayer) {
        super();
        this.controller = controller;
        this.requestId = requestId;
        this.stableKey = stableKey;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        if (this.controller.isCurrentSession(this.requestId, this.stableKey, PlaybackBackend.MEDIA_PLAYER)) {
            // stableKey、requestId、backend 三者都匹配才允许结束播放。
            int sampleRate = this.controller.sampleRate;
            AppLogger.info(this.mediaPlayer, "文本 TTS 使用 MediaPlayer 播放完成，stableKey=" + this.stableKey + ", playSampleRate=" + sampleRate);
            this.controller.stopMessage(this.stableKey);
        }
    }
}
