/*
 * Each instance captures one amplitude and one owner at construction and applies them once when
 * run on the UI thread. A value that arrives late only changes the view if its owner's guard still
 * passes at run time.
 */
package com.app.yuni.message.activity;

import com.app.yuni.widget.VoiceRecordWaveView;

import app.message.binding.ConversationFragmentBinding;
import app.message.binding.VoiceCallActivityBinding;

import com.app.yuni.message.fragment.ConversationFragment;

/**
 * 在 UI 线程刷新振幅显示：
 * kind = 0 / 1 → VoiceCallActivity 通话中时刷新振幅光晕；其他 → 录音时刷新录音波形。
 */
public final class AmplitudeUpdateRunnable implements Runnable {

    public final int kind;
    public final float amplitude;
    public final Object arg1;

    /**
     * arg1 must match kind: a VoiceCallActivity for kinds 0 and 1, a ConversationFragment
     * otherwise, or run fails with ClassCastException.
     */
    public AmplitudeUpdateRunnable(Object arg1, float amplitude, int kind) {
        this.kind = kind;
        this.amplitude = amplitude;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                runVoiceCall();
                break;
            case 1:
                runVoiceCallMode2();
                break;
            default:
                runConversation();
                break;
        }
    }

    private void runVoiceCall() {
        VoiceCallActivity activity = (VoiceCallActivity) this.arg1;
        // Values that arrive outside call state 1 are dropped, and the glow keeps its last level.
        if (activity.callState == 1) {
            ((VoiceCallActivityBinding) activity.getBinding()).vCallAmplitudeGlow.setAmplitude(this.amplitude);
        }
    }

    private void runVoiceCallMode2() {
        VoiceCallActivity activity = (VoiceCallActivity) this.arg1;
        if (activity.callState == 1) {
            ((VoiceCallActivityBinding) activity.getBinding()).vCallAmplitudeGlow.setRemoteAmplitude(this.amplitude);
        }
    }

    private void runConversation() {
        ConversationFragment fragment = (ConversationFragment) this.arg1;
        // Skipped once recording has stopped (recordStartTime back at 0), so a late value after
        // recording stops leaves the view unchanged.
        if (fragment.getRecordStartTime() > 0L) {
            androidx.viewbinding.ViewBinding binding = fragment.binding;
            // checkNotNull throws if the fragment's binding is null, so this must run while the
            // fragment still holds its binding.
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            // An amplitude of -40 gives sqrt(120 / 160) ≈ 0.866; anything at or below -160 gives
            // 0, and anything at or above 0 gives 1.
            VoiceRecordWaveView voiceRecordView = ((ConversationFragmentBinding) binding).voiceRecordView;
            // 将 -160..0 dB 映射到 0..1
            voiceRecordView.level = (float) Math.sqrt(kotlin.ranges.RangesKt.coerceIn((this.amplitude + 160.0f) / 160.0f, 0.0f, 1.0f));
        }
    }
}
