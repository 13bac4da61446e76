package com.app.yuni.home.activity;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import common.helpers.CommonUtils2;
import helper.AudioPermissionHelper;

/**
 * Kind 0 and any unlisted kind both open the image click handling. Kind 1 closes the preview.
 */
public final class ImagePreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final ImagePreviewActivity activity;

    public ImagePreviewClickListener(ImagePreviewActivity imagePreviewActivity, int i) {
        this.kind = i;
        this.activity = imagePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ImagePreviewActivity imagePreviewActivity = this.activity;
        switch (i) {
            case 0: {
                AtomicLong lastFeedbackTime = AudioPermissionHelper.lastFeedbackTime;
                // Fails fast with the given message if the clicked view has no context, before any
                // action runs.
                CommonUtils2.requireContext(view, "getContext(...)");
                ImagePreviewActivity.handleImageClick(imagePreviewActivity);
                return;
            }
            case 1: {
                AtomicLong lastFeedbackTime = AudioPermissionHelper.lastFeedbackTime;
                CommonUtils2.requireContext(view, "getContext(...)");
                imagePreviewActivity.finish();
                return;
            }
            default: {
                AtomicLong lastFeedbackTime = AudioPermissionHelper.lastFeedbackTime;
                CommonUtils2.requireContext(view, "getContext(...)");
                ImagePreviewActivity.handleImageClick(imagePreviewActivity);
                return;
            }
        }
    }
}
