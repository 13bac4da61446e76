/*
 * A runnable posted for the curve list. Kind 0 refreshes the curve, ends a programmatic scroll and
 * reports the centered item. Every other kind only refreshes the curve.
 */
package app.home.hero;

import com.app.yuni.home.widget.HomeAddIdolCurveRecyclerView;

public final class CurveRecyclerTask implements Runnable {
    public final int kind;
    public final HomeAddIdolCurveRecyclerView recyclerView;

    public CurveRecyclerTask(HomeAddIdolCurveRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        HomeAddIdolCurveRecyclerView homeAddIdolCurveRecyclerView = this.recyclerView;
        switch (kind) {
            case 0: {
                homeAddIdolCurveRecyclerView.refreshCurve();
                // The flag is cleared before notifyCenteredItem, so that call already sees the
                // scroll as finished.
                homeAddIdolCurveRecyclerView.programmaticScroll = false;
                homeAddIdolCurveRecyclerView.notifyCenteredItem();
                return;
            }
            default: {
                homeAddIdolCurveRecyclerView.refreshCurve();
                return;
            }
        }
    }
}
