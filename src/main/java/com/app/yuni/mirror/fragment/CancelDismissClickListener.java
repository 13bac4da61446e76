/*
 * Handles taps on the two action buttons of MirrorRemakeDialog. The mode picks the callback: 0
 * runs the dialog's onRemakeClick and any other value runs onShareClick. In both cases the dialog
 * is then dismissed.
 */
package com.app.yuni.mirror.fragment;

import android.view.View;

import permission.AudioPermissionHelper;
import app.base.activity.GalleryPreviewActionRunnable;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;

public final class CancelDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final MirrorRemakeDialog dialog;

    /**
     * The mode is chosen when the listener is attached: 0 for the remake button and any other
     * value for the share button.
     */
    public CancelDismissClickListener(MirrorRemakeDialog mirrorRemakeDialog, int i) {
        this.mode = i;
        this.dialog = mirrorRemakeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        MirrorRemakeDialog mirrorRemakeDialog = this.dialog;
        switch (i) {
            case 0:
                AtomicLong atomicLong = AudioPermissionHelper.lastClickTime;
                // This throws if the clicked view is null, so neither the callback nor the dismiss
                // runs in that case.
                Intrinsics.checkNotNullExpressionValue(view, "getContext(...)");
                GalleryPreviewActionRunnable galleryPreviewActionRunnable = mirrorRemakeDialog.onRemakeClick;
                // The callback is optional. When it is null, the tap still closes the dialog.
                if (galleryPreviewActionRunnable != null) {
                    galleryPreviewActionRunnable.invoke();
                }
                mirrorRemakeDialog.dismiss();
                return;
            default:
                AtomicLong atomicLong2 = AudioPermissionHelper.lastClickTime;
                // Same null check as the remake branch, with the same result on a null view.
                Intrinsics.checkNotNullExpressionValue(view, "getContext(...)");
                GalleryPreviewActionRunnable galleryPreviewActionRunnable2 = mirrorRemakeDialog.onShareClick;
                // The dialog is dismissed after the share callback returns, so the callback runs
                // while the dialog is still showing.
                if (galleryPreviewActionRunnable2 != null) {
                    galleryPreviewActionRunnable2.invoke();
                }
                mirrorRemakeDialog.dismiss();
                return;
        }
    }
}
