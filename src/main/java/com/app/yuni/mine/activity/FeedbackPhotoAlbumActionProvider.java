/*
 * Opens the photo album screen for the feedback form. It routes the request through the activity's
 * image picker launcher, so the picked images come back to that launcher's result callback. The
 * extras ask for multi-select with cropping turned off. The most images allowed is the value given
 * at construction. The method always returns Unit.
 */
package com.app.yuni.mine.activity;

import com.app.yuni.libutil.ToastUtil;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import androidx.activity.result.ActivityResultLauncher;

public final class FeedbackPhotoAlbumActionProvider implements Function0 {
    public final FeedbackActivity activity;
    public final int maxSelectNumber;

    public FeedbackPhotoAlbumActionProvider(FeedbackActivity feedbackActivity, int maxSelectNumber) {
        this.activity = feedbackActivity;
        this.maxSelectNumber = maxSelectNumber;
    }

    @Override
    public final Object invoke() {
        FeedbackActivity feedbackActivity = this.activity;
        ActivityResultLauncher launcher = feedbackActivity.imagePickerLauncher;
        Pair[] extras = {
                new Pair<>("enableMultiSelect", Boolean.TRUE),
                new Pair<>("enableCrop", Boolean.FALSE),
                new Pair<>("maxSelectNumber", Integer.valueOf(this.maxSelectNumber))
        };
        // The route string and the extra keys must match what the album screen reads, or the
        // limits set here are ignored.
        ToastUtil.navigateForResult(feedbackActivity, "/module_photo/PhotoAlbumActivity", launcher, extras);
        return Unit.INSTANCE;
    }
}
