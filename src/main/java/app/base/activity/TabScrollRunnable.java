/*
 * Scrolls the gallery detail screen's tab list so that the tab at position lands one third of the
 * list's width from its left edge. When the tab's view is already laid out, the exact pixel
 * distance is scrolled, either smoothly or at once. Otherwise the tab is reached through
 * TabSmoothScroller or scrollToPositionWithOffset, both aiming at the same third. All inputs are
 * fixed at construction, so the runnable can be posted and run later.
 */
package app.base.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mirror.binding.GalleryDetailActivityBinding;

import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;

/**
 * {@link Runnable} для прокрутки RecyclerView с вкладками (набор вкладок в шапке).
 */
public final class TabScrollRunnable implements Runnable {

    public final LinearLayoutManager layoutManager;
    public final int position;
    public final MirrorGalleryDetailActivity activity;
    public final boolean smooth;

    public TabScrollRunnable(LinearLayoutManager layoutManager, int position, MirrorGalleryDetailActivity activity, boolean smooth) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.activity = activity;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int targetPosition = this.position;
        View findViewByPosition = linearLayoutManager.findViewByPosition(targetPosition);
        MirrorGalleryDetailActivity mirrorGalleryDetailActivity = this.activity;
        boolean smoothScroll = this.smooth;
        // Вкладка выравнивается на треть ширины списка от левого края
        if (findViewByPosition != null) {
            // With rvTabs 900 px wide the target line is at 300. A tab whose left edge is at 500
            // scrolls by 200, and a tab already at 300 gives 0, so nothing moves.
            int width = ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity.getBinding()).rvTabs.getWidth() / 3;
            int left = findViewByPosition.getLeft() - width;
            if (left != 0) {
                if (smoothScroll) {
                    ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity.getBinding()).rvTabs.smoothScrollBy(left, 0);
                    return;
                } else {
                    ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity.getBinding()).rvTabs.scrollBy(left, 0);
                    return;
                }
            }
            return;
        }
        // A tab that is off screen has no view to measure, so TabSmoothScroller finds it and
        // places it. Without animation, the offset puts its left edge on the same third.
        if (smoothScroll) {
            RecyclerView.SmoothScroller tabSmoothScroller = new TabSmoothScroller(mirrorGalleryDetailActivity, linearLayoutManager);
            tabSmoothScroller.setTargetPosition(targetPosition);
            linearLayoutManager.startSmoothScroll(tabSmoothScroller);
            return;
        }
        linearLayoutManager.scrollToPositionWithOffset(targetPosition, ((GalleryDetailActivityBinding) mirrorGalleryDetailActivity.getBinding()).rvTabs.getWidth() / 3);
    }
}
