/*
 * Runs one VoiceCallAmplitudeCircleView step chosen by action. Action 0 clears the local speaking
 * state and then refreshes the speaker, action 1 only refreshes, and every other value updates the
 * anchor position.
 */
package app.message.effects;

import com.app.yuni.message.view.VoiceCallAmplitudeCircleView;

/**
 * VoiceCallAmplitudeCircleView 的延迟任务，按 action 分派。
 */
public final class VoiceCallAmplitudeTask implements Runnable {
    public final int action;
    public final VoiceCallAmplitudeCircleView view;

    public VoiceCallAmplitudeTask(VoiceCallAmplitudeCircleView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        int action = this.action;
        VoiceCallAmplitudeCircleView view = this.view;
        switch (action) {
            case 0:
                // Both fields are reset before refreshSpeaker, so the refresh sees speaking false
                // and a level of exactly 0.
                view.localSpeaking = false;
                view.localLevel = 0f;
                view.refreshSpeaker();
                return;
            case 1:
                int r = VoiceCallAmplitudeCircleView.DEFAULT_FLAG;
                view.refreshSpeaker();
                return;
            case 2:
                int r2 = VoiceCallAmplitudeCircleView.DEFAULT_FLAG;
                view.updateAnchorPosition();
                return;
            // Values above 2 behave the same as 2.
            default:
                int r3 = VoiceCallAmplitudeCircleView.DEFAULT_FLAG;
                view.updateAnchorPosition();
                return;
        }
    }
}
