/*
 * Adds spacing around RecyclerView items: half-gaps between grid columns, and a fixed top gap for
 * every row after the first. Both depend on the adapter position and the span count.
 */
package com.app.yuni.home.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int topSpacing;

    public GridSpacingItemDecoration(int spacing, int topSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int spanCount;
        int position = recyclerView.getChildAdapterPosition(view);
        // A child with no adapter position (-1), such as one being removed, gets no offsets and
        // the rect is left as it came in.
        if (position != -1) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Layout managers other than GridLayoutManager are treated as one column. Both side
            // offsets are then 0, and only the top spacing applies.
            GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
            if (gridLayoutManager != null) {
                spanCount = gridLayoutManager.getSpanCount();
            } else {
                spanCount = 1;
            }
            // The column is computed as if every item took one span. Example: 3 spans with spacing
            // 12 give offsets 0/6, 6/6 and 6/0, so neighbouring items are 12 apart. An odd spacing
            // loses a pixel to integer division: 13 becomes 6 + 6.
            int column = position % spanCount;
            int spacing = this.spacing;
            rect.left = column == 0 ? 0 : spacing / 2;
            rect.right = column == spanCount + -1 ? 0 : spacing / 2;
            // The first spanCount positions form the first row, and their top is left as it came
            // in.
            if (position >= spanCount) {
                rect.top = this.topSpacing;
            }
        }
    }
}
