/*
 * A Function0 whose result depends on kind. Kind 0 creates the curve layout manager for the list.
 * Kind 1 creates a CurveSnapHelper fed by a kind-2 supplier. Any other kind returns the vertical
 * offset of the anchor center that the helper snaps to. The context constructor argument is not
 * stored, and the list's own context is used instead.
 */
package app.home.hero;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

import com.app.yuni.home.widget.HomeAddIdolCurveRecyclerView;
import com.app.yuni.home.widget.HomeAddIdolCurveLayoutManager;

public final class CurveLayoutSupplier implements Function0 {
    public final int kind;
    public final HomeAddIdolCurveRecyclerView recyclerView;

    public CurveLayoutSupplier(Context context, HomeAddIdolCurveRecyclerView recyclerView) {
        this.kind = 0;
        this.recyclerView = recyclerView;
    }

    public CurveLayoutSupplier(HomeAddIdolCurveRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HomeAddIdolCurveRecyclerView homeAddIdolCurveRecyclerView = this.recyclerView;
        switch (kind) {
            case 0: {
                return new HomeAddIdolCurveLayoutManager(homeAddIdolCurveRecyclerView.getContext(), homeAddIdolCurveRecyclerView);
            }
            case 1: {
                return new CurveSnapHelper(new CurveLayoutSupplier(homeAddIdolCurveRecyclerView, 2));
            }
            default:
                // Vertical offset of the anchor's center from the list's center.
                View view = homeAddIdolCurveRecyclerView.anchorView;
                // For example, an anchor of height 100 at y 400 in a list at y 0 with height 800
                // gives 50 + 400 - 400 = 50. The result is 0 when there is no anchor or the list
                // is not laid out yet.
                return Integer.valueOf((view == null || !homeAddIdolCurveRecyclerView.isLaidOut()) ? 0 : (int) (((view.getHeight() / 2.0f) + (view.getY() - homeAddIdolCurveRecyclerView.getY())) - (homeAddIdolCurveRecyclerView.getHeight() / 2.0f)));
        }
    }
}
