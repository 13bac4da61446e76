/*
 * Passes each newly selected ViewPager2 page index, zero-based, to
 * ImagePreviewActivity.updatePageTitle().
 */
package com.app.yuni.home.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class ImagePreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImagePreviewActivity activity;

    public ImagePreviewPageChangeListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.updatePageTitle(i);
    }
}
