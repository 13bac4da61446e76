/*
 * ActivityFlowCollector reads the activity field to post remote-amplitude updates through
 * runOnUiThread.
 */
package com.app.yuni.message.activity;

/**
 * 持有 VoiceCallActivity，供音频会话把振幅刷新投递到它的 UI 线程。
 */
public final class VoiceCallHolder {

    public final VoiceCallActivity activity;

    public VoiceCallHolder(VoiceCallActivity voiceCallActivity) {
        this.activity = voiceCallActivity;
    }
}
