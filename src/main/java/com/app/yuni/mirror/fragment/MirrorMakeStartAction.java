/*
 * Runs one of two no-argument actions on MirrorMakePhotoDialogFragment, chosen by kind. Kind 0
 * dismisses the dialog; any other value calls startMake. Each call returns Unit.
 */
package com.app.yuni.mirror.fragment;

import kotlin.jvm.functions.Function0;

import com.app.yuni.mirror.activity.MirrorMakePhotoActivity;

public final class MirrorMakeStartAction implements Function0 {
    public final int kind;
    public final MirrorMakePhotoDialogFragment fragment;

    public MirrorMakeStartAction(MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment, int i4) {
        this.kind = i4;
        this.fragment = mirrorMakePhotoDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i4 = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment = this.fragment;
        switch (i4) {
            case 0:
                // The tab constant is read only when a photo source is set, yet the dialog is
                // dismissed either way.
                if (mirrorMakePhotoDialogFragment.photoSource != null) {
                    // Read only; the value is not used.
                    int defaultTabIndex = MirrorMakePhotoActivity.DEFAULT_TAB_INDEX;
                }
                mirrorMakePhotoDialogFragment.dismiss();
                return unit;
            default:
                // Delegates fully to startMake; no checks are added here.
                mirrorMakePhotoDialogFragment.startMake();
                return unit;
        }
    }
}
