/*
 * Follows one ExoPlayer text TTS session, tied to the request id and stable key it was built with.
 * While that session is still current for the EXO_PLAYER backend, reaching ready marks the
 * controller as playing, and reaching the end stops the message. A player error instead hands
 * playback to MediaPlayer from the best known position. Events from a replaced session are
 * ignored.
 */
package com.app.yuni.message.audio;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import kotlin.jvm.internal.Intrinsics;

import com.core.base.ktx.AppLogger;

import common.helpers.CommonUtils2;

public final class TtsPlayerListener implements Player.Listener {
    // error 发生时可以复用最后一次 startPositionMs 作为兜底播放位置。
    public final MessageTextTtsPlaybackController controller;
    public final long requestId;
    public final String stableKey;
    /**
     * Start position this session was launched with; used as the resume point when no progress can
     * be read.
     */
    public final int startPositionMs;

    public TtsPlayerListener(final MessageTextTtsPlaybackController controller, final long requestId, final String stableKey, final int startPositionMs) {
        super();
        this.controller = controller;
        this.requestId = requestId;
        this.stableKey = stableKey;
        this.startPositionMs = startPositionMs;
    }

    // Playback state changes: 3 is ready, 4 is ended.
    @Override
    public final void onPlaybackStateChanged(final int state) {
        if (this.controller.isCurrentSession(this.requestId, this.stableKey, PlaybackBackend.EXO_PLAYER)) {
            if (state == 3) {
                this.controller.playbackState = InternalPlaybackState.PLAYING;
                int sampleRate = this.controller.sampleRate;
                AppLogger.info(this, "文本 TTS 使用 ExoPlayer 开始播放，stableKey=" + this.stableKey + ", playSampleRate=" + sampleRate);
            } else if (state == 4) {
                int sampleRate = this.controller.sampleRate;
                AppLogger.info(this, "文本 TTS 使用 ExoPlayer 播放完成，stableKey=" + this.stableKey + ", playSampleRate=" + sampleRate);
                this.controller.stopMessage(this.stableKey);
            }
        }
    }

    @Override
    public final void onPlayerError(final PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        MessageTextTtsPlaybackController controller = this.controller;
        long requestId = this.requestId;
        PlaybackBackend backend = PlaybackBackend.EXO_PLAYER;
        if (controller.isCurrentSession(requestId, this.stableKey, backend)) {
            // 一旦 ExoPlayer 异常，优先从最近一次有效进度切到 MediaPlayer 续播。
            int currentPosition = controller.getCurrentPosition();
            Integer position = currentPosition;
            if (currentPosition <= 0) {
                position = null;
            }

            int resumePosition;
            if (position != null) {
                resumePosition = position;
            } else {
                resumePosition = this.startPositionMs;
            }

            int sampleRate = controller.sampleRate;
            String key = this.stableKey;
            String message = error.getMessage();
            AppLogger.error(this, CommonUtils2.buildMixedBuilder(sampleRate, "文本 TTS ExoPlayer 播放异常，切换 MediaPlayer，stableKey=", key, ", playSampleRate=", ", error=").append(message).toString());
            // The switch happens only if the controller's current message is still this key;
            // otherwise the error is just logged.
            if (Intrinsics.areEqual(controller.currentMessageId, this.stableKey)) {
                // The request id moves on before the ExoPlayer is released, so this listener's
                // stored requestId no longer matches the controller's.
                controller.requestId = controller.requestId + 1L;
                controller.releaseExoPlayer();
                // Negative values are clamped to 0, and the result is stored on the controller
                // before MediaPlayer starts from it.
                controller.seekPosition = resumePosition < 0 ? 0 : resumePosition;
                controller.startMediaPlayer(controller.seekPosition);
            }

        }
    }

}
