/*
 * Observer callback for MirrorProgressDialog, with type 0 taking a progress percentage and any
 * other type a Boolean. A progress value resizes the progress bar to that share of statusCode,
 * used here as the full width in pixels, and shows the minutes left derived from estimateSeconds.
 * A false Boolean dismisses the dialog only once the view model's mergedStatus progress has
 * reached 100.
 */
package com.app.yuni.mirror.fragment;

import android.view.ViewGroup;

import com.app.yuni.mirror.vm.MirrorViewModel;

import kotlin.jvm.functions.Function1;

import app.mirror.binding.MirrorMakeProgressBinding;

import kotlin.Unit;

public final class MirrorProgressObserver implements Function1 {
    public final int type;
    public final MirrorProgressDialog dialog;

    public MirrorProgressObserver(MirrorProgressDialog mirrorProgressDialog, int type) {
        this.type = type;
        this.dialog = mirrorProgressDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Float f = (Float) obj;
                MirrorProgressDialog mirrorProgressDialog = this.dialog;
                int fullWidth = mirrorProgressDialog.statusCode;
                // When statusCode is 0 or below, the bar keeps its width but the time text still
                // updates.
                if (fullWidth > 0) {
                    // For example 40 percent of 500 gives a width of 200; requestLayout makes the
                    // new width take effect.
                    int progressWidth = (int) ((f.floatValue() * fullWidth) / 100);
                    androidx.viewbinding.ViewBinding viewBinding = mirrorProgressDialog.binding;
                    ViewGroup.LayoutParams layoutParams = ((MirrorMakeProgressBinding) viewBinding).viewProgressBar.getLayoutParams();
                    layoutParams.width = progressWidth;
                    androidx.viewbinding.ViewBinding viewBinding2 = mirrorProgressDialog.binding;
                    ((MirrorMakeProgressBinding) viewBinding2).viewProgressBar.requestLayout();
                }
                // Remaining time in whole minutes, rounded up, at least one.
                float totalSeconds = mirrorProgressDialog.estimateSeconds;
                // With progress 40 and 300 seconds: 0.6 × 300 = 180, and (180 + 59) / 60 = 3
                // minutes. At 100 the result is (0 + 59) / 60 = 0, which is then raised to 1.
                long minutes = ((long) ((1 - f.floatValue() / 100) * totalSeconds) + 59) / 60;
                if (minutes < 1) {
                    minutes = 1;
                }
                androidx.viewbinding.ViewBinding viewBinding3 = mirrorProgressDialog.binding;
                ((MirrorMakeProgressBinding) viewBinding3).tvEstimateTime.setText(String.valueOf(minutes));
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                // A true value is ignored.
                if (!bool.booleanValue()) {
                    MirrorProgressDialog mirrorProgressDialog2 = this.dialog;
                    MirrorViewModel mirrorViewModel = (MirrorViewModel) mirrorProgressDialog2.getViewModel();
                    // A missing progress value counts as 0, so the dialog stays open.
                    float currentProgress = 0.0f;
                    Float progress = (Float) mirrorViewModel.mergedStatus.getValue();
                    if (progress != null) {
                        currentProgress = progress.floatValue();
                    }
                    if (currentProgress >= 100.0f) {
                        mirrorProgressDialog2.dismiss();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
