/*
 * A single CountDownTimer subclass serving three owners, with mode fixed by whichever constructor
 * is used. Mode 0 drives the VIP plan countdown text, mode 1 is a single 5-second timeout for
 * MirrorFragment, and mode 2 limits a VoiceRecordButton recording to 60 seconds. onTick and
 * onFinish switch on mode and cast target to the matching owner, reading and writing that owner's
 * fields directly.
 */
package com.app.yuni.mine.activity;

import android.animation.AnimatorSet;
import android.os.CountDownTimer;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.mirror.fragment.MirrorFragment;
import com.app.yuni.widget.VoiceRecordButton;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;
import java.util.Iterator;

import androidx.viewbinding.ViewBinding;

import app.membership.model.MembershipSkuEntity;

import app.mirror.binding.MirrorFragmentBinding;

public final class MultiTargetCountDownTimer extends CountDownTimer {
    /**
     * The owner object, whose type is implied by mode.
     */
    public final Object target;

    public MultiTargetCountDownTimer(com.app.yuni.mirror.fragment.MirrorFragment mirrorFragment) {
        // The interval equals the duration, so only onFinish does work here, and the mode 1 branch
        // of onTick is empty.
        super(5000, 5000);
        this.mode = 1;
        this.target = mirrorFragment;
    }

    public MultiTargetCountDownTimer(VipCenterActivity vipcenteractivity, long j) {
        // The caller gives the duration in milliseconds, and the timer ticks once per second.
        super(j, 1000);
        this.mode = 0;
        this.target = vipcenteractivity;
    }

    public MultiTargetCountDownTimer(VoiceRecordButton voicerecordbutton) {
        // 60000 ms in total with 100 ms ticks, which gives about ten progress updates per second.
        super(60000, 100);
        this.mode = 2;
        this.target = voicerecordbutton;
    }

    public final int mode;

    @Override
    public final void onFinish() {
        int i;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                VipCenterActivity vipcenteractivity = (VipCenterActivity) target;
                // Finds the first plan whose countdownSeconds is positive, with null counting as
                // 0, and sets its countdown text to 00:00:00. If no plan qualifies, nothing
                // changes.
                Iterator it = ((java.util.List) vipcenteractivity.planList).iterator();
                int index = 0;
                while (true) {
                    if (it.hasNext()) {
                        Long countdownSeconds = ((MembershipSkuEntity) it.next()).getCountdownSeconds();
                        if ((countdownSeconds != null ? countdownSeconds.longValue() : 0) > 0) {
                            i = index;
                            break;
                        }
                        index++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                if (i >= 0) {
                    vipcenteractivity.planAdapter.updateCountdown(i, "00:00:00");
                    return;
                }
                return;
            case 1:
                MirrorFragment mirrorfragment = (MirrorFragment) target;
                // On timeout, the failure message and the success flag are cleared before the
                // animation is cancelled.
                mirrorfragment.failureMessage = null;
                mirrorfragment.makeSucceeded = false;
                AnimatorSet animatorSet = mirrorfragment.animatorSet;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                ViewBinding viewBinding = mirrorfragment.binding;
                // checkNotNull throws if the fragment's binding is already null when the timer
                // fires.
                Intrinsics.checkNotNull(viewBinding);
                ImageView imageView = ((MirrorFragmentBinding) viewBinding).ivEye;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivEye");
                imageView.clearAnimation();
                imageView.setScaleX(1.0f);
                imageView.setScaleY(1.0f);
                imageView.setAlpha(1.0f);
                // 8 is View.GONE. The eye image is reset to full scale and opacity before it is
                // hidden.
                imageView.setVisibility(8);
                ViewBinding progressBinding = mirrorfragment.binding;
                Intrinsics.checkNotNull(progressBinding);
                ((MirrorFragmentBinding) progressBinding).llProgress.setVisibility(8);
                return;
            default:
                ((VoiceRecordButton) target).stopRecording(false, true);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int i;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Splits the remaining time into hours, minutes and seconds. For example,
                // 3,725,400 ms gives 3725 s, which is 1 h with 125 s left, so 2 min, and 3725 % 60
                // = 5 s, shown as 01:02:05. Hours are not capped, so 90000 s shows 25:00:00.
                long totalSeconds = millisUntilFinished / 1000;
                long secondsPerHour = 3600;
                long hours = totalSeconds / secondsPerHour;
                long hourRemainder = totalSeconds % secondsPerHour;
                long secondsPerMinute = 60;
                long minutes = hourRemainder / secondsPerMinute;
                long seconds = totalSeconds % secondsPerMinute;
                VipCenterActivity vipcenteractivity = (VipCenterActivity) target;
                // Rescans the plan list on every tick and updates the first plan with a positive
                // countdown, which need not be the selected plan.
                Iterator it = ((java.util.List) vipcenteractivity.planList).iterator();
                int index = 0;
                while (true) {
                    if (it.hasNext()) {
                        Long countdownSeconds = ((MembershipSkuEntity) it.next()).getCountdownSeconds();
                        if ((countdownSeconds != null ? countdownSeconds.longValue() : 0) > 0) {
                            i = index;
                            break;
                        }
                        index++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                if (i >= 0) {
                    vipcenteractivity.planAdapter.updateCountdown(i, String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3)));
                    return;
                }
                return;
            case 1:
                return;
            default:
                // Reports elapsed rather than remaining time. For example, 45,000 ms left gives
                // 15,000 of 60,000 ms. Nothing is reported when no callback is set.
                long elapsed = 60000L - millisUntilFinished;
                Function2 onCountdownUpdate = ((VoiceRecordButton) target).getOnCountdownUpdate();
                if (onCountdownUpdate != null) {
                    onCountdownUpdate.invoke(elapsed, 60000L);
                }
                return;
        }
    }

    private final void updateProgress(long j) {
    }
}
