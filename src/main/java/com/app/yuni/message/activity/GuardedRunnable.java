/*
 * Applies a speaking-state change on the voice call screen. Both modes do nothing unless the call
 * state is 1. Mode 0 updates the glow view and, when speaking starts, waits for the audio player
 * to run a task. Mode 1 updates the view's remote-speaking state and keeps its animator scheduled.
 * Any throwable, checked ones included, leaves run unchanged.
 */
package com.app.yuni.message.activity;

import com.app.yuni.media.PlayerActionTask;
import com.app.yuni.media.StreamAudioPlayer;
import com.app.yuni.message.view.AmplitudeAnimator;
import com.app.yuni.message.view.VoiceCallAmplitudeCircleView;

import app.message.binding.VoiceCallActivityBinding;

import java.util.concurrent.ExecutorService;

/**
 * Runnable with two modes, both on a voice call screen: the flag is the local (0) or remote (1)
 * speaking state.
 */
public final class GuardedRunnable implements Runnable {

    /**
     * Only 0 and 1 have a branch; any other value makes run do nothing.
     */
    public final int mode;

    public final Object target;

    /**
     * Speaking state to apply, where true means speaking.
     */
    public final boolean flag;

    public GuardedRunnable(Object obj, int mode, boolean flag) {
        this.mode = mode;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final void run() {
        try {
            boolean value = this.flag;
            switch (this.mode) {
                case 0:
                    VoiceCallActivity voiceCallActivity = (VoiceCallActivity) this.target;
                    // Updates are ignored unless the call state is 1.
                    if (voiceCallActivity.callState != 1) {
                        return;
                    }
                    ((VoiceCallActivityBinding) voiceCallActivity.getBinding()).vCallAmplitudeGlow.updateSpeakingState(value);
                    // When speaking stops, only the glow is updated; the player is touched only
                    // when speaking starts.
                    if (!value) {
                        return;
                    }

                    StreamAudioPlayer streamAudioPlayer = voiceCallActivity.getAudioSession().player;
                    if (streamAudioPlayer != null) {
                        ExecutorService executorService = streamAudioPlayer.executor;
                        // The player step is skipped once the executor has been shut down, since a
                        // shut-down executor rejects new tasks.
                        if (!executorService.isShutdown()) {
                            // The player's generation counter is incremented before the task is
                            // queued.
                            streamAudioPlayer.generation.incrementAndGet();
                            // Blocks until the player task has run
                            executorService.submit(new PlayerActionTask(streamAudioPlayer, 0)).get();
                        }
                    }

                    return;

                case 1:
                    VoiceCallActivity voiceCallActivity2 = (VoiceCallActivity) this.target;
                    if (voiceCallActivity2.callState != 1) {
                        return;
                    }
                    VoiceCallAmplitudeCircleView voiceCallAmplitudeCircleView = ((VoiceCallActivityBinding) voiceCallActivity2.getBinding()).vCallAmplitudeGlow;
                    // Nothing changes while the view's call is not active.
                    if (!voiceCallAmplitudeCircleView.callActive) {
                        return;
                    }
                    // A repeated state only triggers a refresh, and only while speaking: true
                    // after true refreshes, while false after false does nothing.
                    if (voiceCallAmplitudeCircleView.remoteSpeaking == value) {
                        if (value) {
                            voiceCallAmplitudeCircleView.refreshSpeaker();
                        }
                        return;
                    }
                    // The new state is stored before any refresh so that refreshSpeaker sees it.
                    voiceCallAmplitudeCircleView.remoteSpeaking = value;
                    if (!value) {
                        voiceCallAmplitudeCircleView.refreshSpeaker();
                        return;
                    } else {
                        AmplitudeAnimator amplitudeAnimator = voiceCallAmplitudeCircleView.invalidateRunnable;
                        // tickScheduled keeps at most one animator queued. removeCallbacks before
                        // post drops any earlier copy.
                        if (!voiceCallAmplitudeCircleView.tickScheduled) {
                            voiceCallAmplitudeCircleView.tickScheduled = true;
                            voiceCallAmplitudeCircleView.removeCallbacks(amplitudeAnimator);
                            voiceCallAmplitudeCircleView.post(amplitudeAnimator);
                        }
                        // After the animator is scheduled, the speaker display is refreshed with
                        // the new state.
                        voiceCallAmplitudeCircleView.refreshSpeaker();
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows checked exceptions from Future.get() without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
