/*
 * Starts MediaPlayer text TTS playback once the player has prepared. If the request id, stable key
 * or MEDIA_PLAYER backend no longer match the controller's current session, the prepared player is
 * released instead, so a superseded request never makes sound. Otherwise it seeks to the saved
 * position when that is positive, starts the player and marks the controller as playing. A failed
 * start is logged and stops the message.
 */
package com.app.yuni.message.audio;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

import com.core.base.ktx.AppLogger;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class TtsPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MessageTextTtsPlaybackController controller;
    public final long requestId;
    public final String stableKey;
    public final int seekPositionMs;
    public final MediaPlayer mediaPlayer;

    public TtsPreparedListener(final MessageTextTtsPlaybackController controller, final long requestId, final String stableKey, final int seekPositionMs, final MediaPlayer mediaPlayer) {
        super();
        this.controller = controller;
        this.requestId = requestId;
        this.stableKey = stableKey;
        this.seekPositionMs = seekPositionMs;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void onPrepared(final MediaPlayer player) {
        if (!this.controller.isCurrentSession(this.requestId, this.stableKey, PlaybackBackend.MEDIA_PLAYER)) {
            Intrinsics.checkNotNull(player);
            MessageTextTtsPlaybackController.releasePlayer(player);
        } else {
            // 从历史播放位置继续播放，否则从头播放。
            int seekPosition = this.seekPositionMs;
            MediaPlayer logTag = this.mediaPlayer;
            Object result = Unit.INSTANCE;
            // Zero or a negative value skips the seek, and playback begins from the start of the
            // audio.
            if (seekPosition > 0) {
                Object seekResult;
                try {
                    player.seekTo(seekPosition);
                    seekResult = result;
                } catch (Throwable e) {
                    seekResult = ResultKt.createFailure(e);
                }

                Throwable seekError;
                // A failed seek is only logged and does not abort playback, which then starts from
                // wherever the player is.
                if ((seekError = seekResult instanceof Result.Failure ? ((Result.Failure) seekResult).exception : null) != null) {
                    AppLogger.error(logTag, "文本 TTS MediaPlayer seek 失败：" + seekError.getMessage());
                }
            }
            // result stays Unit unless start throws, so it alone decides between the playing
            // branch and the failure branch below.
            try {
                player.start();
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            if (!(result instanceof Result.Failure)) {
                controller.playbackState = InternalPlaybackState.PLAYING;
                int sampleRate = this.controller.sampleRate;
                AppLogger.info(logTag, "文本 TTS 使用 MediaPlayer 开始播放，stableKey=" + this.stableKey + ", playSampleRate=" + sampleRate);
            }
            Throwable startError;
            if ((startError = result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                AppLogger.error(logTag, "文本 TTS MediaPlayer 开始播放失败：" + startError.getMessage());
                // On a failed start the message is stopped, so the controller does not stay in a
                // playing state without audio.
                this.controller.stopMessage(this.stableKey);
            }
        }
    }
}
