package com.app.yuni.mirror.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import permission.AudioPermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Both modes do the same thing. After the clicked view passes the null check, Y(false, false) is
 * called on the guide fragment. Reading AudioPermissionHelper.lastClickTime has no effect.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final MirrorGuideFragment fragment;

    public DismissClickListener(MirrorGuideFragment mirrorGuideFragment, int i) {
        this.mode = i;
        this.fragment = mirrorGuideFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        DialogFragment dialogFragment = this.fragment;
        switch (i) {
            case 0:
                AtomicLong atomicLong = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view, "getContext(...)");
                dialogFragment.dismiss();
                return;
            default:
                AtomicLong atomicLong2 = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view, "getContext(...)");
                dialogFragment.dismiss();
                return;
        }
    }
}
