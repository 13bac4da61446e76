/*
 * Handles a ringtone or effect playback error on the voice call screen. It logs the error,
 * releases the failed player in every case, and runs the follow-up action only when that player is
 * still the activity's current one.
 */
package com.app.yuni.message.activity;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.core.base.ktx.AppLogger;

import common.helpers.CommonUtils2;

public final class VoiceCallErrorListener implements MediaPlayer.OnErrorListener {

    public final MediaPlayer player;

    public final VoiceCallActivity.VoiceCallEffect effect;

    public final VoiceCallActivity activity;

    /**
     * Player generation captured when this listener was created; it is compared with the
     * activity's current generation to tell the current player from a replaced one.
     */
    public final long sessionId;

    public final Function0 callback;

    public VoiceCallErrorListener(MediaPlayer player, VoiceCallActivity.VoiceCallEffect voiceCallEffect, VoiceCallActivity voiceCallActivity, long sessionId, Function0 action) {
        this.player = player;
        this.effect = voiceCallEffect;
        this.activity = voiceCallActivity;
        this.sessionId = sessionId;
        this.callback = action;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int mode = VoiceCallActivity.DEFAULT_MODE;
        AppLogger.info(this.player, "VoiceCallActivity 铃声播放失败 effect=" + this.effect.name() + ", what=" + what + ", extra=" + extra);
        VoiceCallActivity voiceCallActivity = this.activity;
        // When the generations match, the activity's reference is cleared before the release so it
        // never points at a released player, and then the callback runs.
        if (voiceCallActivity.playerGeneration == this.sessionId) {
            voiceCallActivity.effectPlayer = null;
            Intrinsics.checkNotNull(mediaPlayer);
            VoiceCallActivity.releasePlayer(mediaPlayer);
            this.callback.invoke();
        } else {
            Intrinsics.checkNotNull(mediaPlayer);
            VoiceCallActivity.releasePlayer(mediaPlayer);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
