/*
 * A self-reposting tick that eases a circle view's shown amplitude toward its latest input level
 * and passes the eased value to the view. It reads and writes the view's public fields directly,
 * so the view and this runnable share callActive, tickScheduled, currentAmplitude and the input
 * fields. Whenever it stops re-posting, it first sets tickScheduled to false.
 */
package com.app.yuni.message.view;

import android.os.SystemClock;

import common.helpers.CommonUtils2;

public final class AmplitudeAnimator implements Runnable {
    public final VoiceCallAmplitudeCircleView circleView;

    public AmplitudeAnimator(VoiceCallAmplitudeCircleView circleView) {
        this.circleView = circleView;
    }

    // Eases the shown amplitude toward the latest input and re-posts itself while there is anything to show.
    @Override
    public final void run() {
        VoiceCallAmplitudeCircleView view = circleView;
        if (!view.callActive) {
            view.tickScheduled = false;
            return;
        }
        // Input counts as recent only if it arrived within the last 320 ms. Once it is older, the
        // target drops to zero and the circle decays.
        boolean recent = SystemClock.uptimeMillis() - view.lastAmplitudeTime <= 320L;
        float target;
        // While talking with recent input, the target has a floor of 0.065, so even a near-silent
        // talking level still shows.
        if (recent && view.talking) {
            target = Math.max(view.targetAmplitude, 0.065F);
        } else if (recent) {
            target = view.targetAmplitude;
        } else {
            target = 0.0F;
        }
        float current = view.currentAmplitude;
        // Rises are fast, closing 60% of the gap each tick, and falls are slow, closing 14%. For
        // example, 0.2 falling toward 0 becomes 0.2 - 0.028 = 0.172. Any value below 0.01 snaps to
        // zero so the decay can end.
        if ((view.currentAmplitude = current + (target - current) * (target > current ? 0.6F : 0.14F)) < 0.01F) {
            view.currentAmplitude = 0.0F;
        }
        // The value reaches the view only when it is not paused and either the local side is
        // talking or the speaker is REMOTE. The easing still advances when it does not.
        if (!view.paused && (view.talking || view.speaker == VoiceCallAmplitudeCircleView.Speaker.REMOTE)) {
            view.applyAmplitude(view.currentAmplitude);
        }
        // Stops only when input is stale, talking is off and the amplitude has fully decayed.
        // Otherwise it re-posts every 16 ms.
        if (!recent && !view.talking && !(view.currentAmplitude > 0.0F)) {
            view.tickScheduled = false;
            return;
        }
        view.postDelayed(this, 16L);
    }
}
