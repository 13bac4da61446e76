/*
 * ViewPager2 page-change callback that forwards each selected page position to
 * IdolFlashActivity.onPageSelected; scroll and state events keep the base class's empty defaults.
 */
package com.app.yuni.home.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class FlashPageChangeCallback
        extends ViewPager2.OnPageChangeCallback {

    public final IdolFlashActivity activity;

    public FlashPageChangeCallback(IdolFlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        int defaultIndex =
                IdolFlashActivity.DEFAULT_INDEX;

        activity.onPageSelected(position);
    }
}
