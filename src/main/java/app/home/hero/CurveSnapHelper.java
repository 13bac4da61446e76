/*
 * A pager snap helper for vertical lists that aims at the container center shifted by the
 * supplier's offset, so the snapped item lines up with the anchor. Layouts that cannot scroll
 * vertically get zero distance.
 */
package app.home.hero;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class CurveSnapHelper extends PagerSnapHelper {
    public OrientationHelper orientationHelper;
    public final CurveLayoutSupplier centerSupplier;

    public CurveSnapHelper(CurveLayoutSupplier curveLayoutSupplier) {
        this.centerSupplier = curveLayoutSupplier;
    }

    // Snaps the child's center to the container's center shifted by the supplied offset.
    @Override // androidx.recyclerview.widget.PagerSnapHelper
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int distance;
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = this.orientationHelper;
            // The helper is cached and rebuilt only when a different layout manager is passed in.
            if (helper == null || helper.getLayoutManager() != layoutManager) {
                helper = OrientationHelper.createOrientationHelper(layoutManager, 1);
                this.orientationHelper = helper;
            }
            RecyclerView.LayoutManager helperLayoutManager = helper.getLayoutManager();
            int childStart = helper.getDecoratedStart(targetView);
            // For example, a child starting at 300 with height 200 has its center at 400.
            int childCenter = (helper.getDecoratedMeasurement(targetView) / 2) + childStart;
            int containerCenter;
            if (layoutManager.getClipToPadding()) {
                int paddingTop = helperLayoutManager.getPaddingTop();
                // With padding clipped, paddingTop 20 and total space 760 give a center of 400.
                // Adding an offset of 50 gives 450, so the distance is 400 - 450 = -50.
                int paddedCenter = (helper.getTotalSpace() / 2) + paddingTop;
                containerCenter = ((Number) this.centerSupplier.invoke()).intValue() + paddedCenter;
            } else {
                containerCenter = (helperLayoutManager.getHeight() / 2) + ((Number) this.centerSupplier.invoke()).intValue();
            }
            distance = childCenter - containerCenter;
        } else {
            distance = 0;
        }
        // Only the y component is ever set, and x stays 0.
        return new int[]{0, distance};
    }
}
