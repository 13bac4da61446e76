/*
 * Static helpers that forward layout suppression and child drawing-order lookups directly to the
 * ViewGroup.
 */
package app.transition;

import android.view.ViewGroup;

public abstract class ViewGroupUtils {
    public static void suppressLayout(ViewGroup viewGroup, boolean z) {
        viewGroup.suppressLayout(z);
    }

    public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
        return viewGroup.getChildDrawingOrder(i);
    }
}
