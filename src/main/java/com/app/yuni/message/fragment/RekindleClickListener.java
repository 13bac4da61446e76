/*
 * Handles clicks in the rekindle guide dialog, chosen by actionId: 0 just dismisses it, while any
 * other value dismisses it only when the dialog's arguments hold a positive
 * arg_rekindle_card_count, first setting pendingGuideResult.
 */
package com.app.yuni.message.fragment;

import android.os.BaseBundle;
import android.view.View;

import common.helpers.CommonUtils2;
import permission.AudioPermissionHelper;

import java.util.concurrent.atomic.AtomicLong;

public final class RekindleClickListener implements View.OnClickListener {
    public final int actionId;
    public final RekindleGuideDialogFragment fragment;

    public RekindleClickListener(RekindleGuideDialogFragment rekindleGuideDialogFragment, int i) {
        this.actionId = i;
        this.fragment = rekindleGuideDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id2 = actionId;
        RekindleGuideDialogFragment rekindleGuideDialogFragment = fragment;
        switch (id2) {
            case 0:
                AtomicLong atomicLong = AudioPermissionHelper.lastClickTime;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                rekindleGuideDialogFragment.dismiss();
                break;
            default:
                AtomicLong atomicLong2 = AudioPermissionHelper.lastClickTime;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                // Missing arguments and negative counts both count as 0: a count of 3 dismisses
                // with pendingGuideResult set, while 0 or -2 leaves the dialog open and the click
                // does nothing.
                BaseBundle baseBundle = rekindleGuideDialogFragment.getArguments();
                int i = 0;
                if (baseBundle != null) {
                    i = baseBundle.getInt("arg_rekindle_card_count", 0);
                    if (i < 0) {
                        i = 0;
                    }
                }
                if (i > 0) {
                    // Set before dismiss, so it is already true while the dialog is being
                    // dismissed.
                    rekindleGuideDialogFragment.pendingGuideResult = true;
                    rekindleGuideDialogFragment.dismiss();
                }
                break;
        }
    }
}
