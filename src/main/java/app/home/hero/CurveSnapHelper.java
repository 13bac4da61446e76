package app.home.hero;

import android.view.View;

import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.w1_2;
import androidx.recyclerview.widget.z0_2;

public final class CurveSnapHelper extends c1_2 {
    public z0_2 orientationHelper;
    public final CurveLayoutSupplier centerSupplier;

    public CurveSnapHelper(CurveLayoutSupplier curveLayoutSupplier) {
        this.centerSupplier = curveLayoutSupplier;
    }

    // Snaps the child's center to the container's center shifted by the supplied offset.
    @Override // androidx.recyclerview.widget.c1_2
    public final int[] calculateDistanceToFinalSnap(w1_2 layoutManager, View targetView) {
        int distance;
        // Only vertical managers snap; otherwise {0, 0} is returned.
        if (layoutManager.canScrollVertically()) {
            z0_2 helper = this.orientationHelper;
            // The helper is rebuilt whenever the layout manager changes, because it is bound to
            // one manager.
            if (helper == null || helper.a != layoutManager) {
                helper = new z0_2(layoutManager, 1);
                this.orientationHelper = helper;
            }
            w1_2 helperLayoutManager = helper.a;
            int childStart = helper.e(targetView);
            int childCenter = (helper.c(targetView) / 2) + childStart;
            int containerCenter;
            if (layoutManager.getClipToPadding()) {
                int paddingTop = helperLayoutManager.getPaddingTop();
                int paddedCenter = (helper.l() / 2) + paddingTop;
                containerCenter = ((Number) this.centerSupplier.invoke()).intValue() + paddedCenter;
            } else {
                containerCenter = (helperLayoutManager.getHeight() / 2) + ((Number) this.centerSupplier.invoke()).intValue();
            }
            // E.g. child top 200 and size 100 give center 250; container center 400 plus offset
            // -50 gives 350; distance -100. With clipToPadding the center starts from paddingTop
            // plus half of helper.l().
            distance = childCenter - containerCenter;
        } else {
            distance = 0;
        }
        return new int[]{0, distance};
    }
}
