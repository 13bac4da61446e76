/*
 * Keeps the gallery detail tabs in step with its pager: whenever ViewPager2 reports a newly
 * selected page, the activity selects the tab at that same index, passing true.
 */
package app.base.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;

/**
 * {@link ViewPager2.OnPageChangeCallback}, выбирающий вкладку выбранной страницы.
 */
public final class GalleryPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MirrorGalleryDetailActivity activity;

    public GalleryPageChangeCallback(MirrorGalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.selectTab(position, true);
    }
}
