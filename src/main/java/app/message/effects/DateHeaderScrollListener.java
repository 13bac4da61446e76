package app.message.effects;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll listener DateHeaderDecoration binds to its list: it keeps atTop current and fades
 * the sticky date label in while the list scrolls away from the top, and out again when the
 * scrolling stops or the top is reached.
 */
public final class DateHeaderScrollListener extends RecyclerView.OnScrollListener {
    /** Length of each fade of the sticky label, in milliseconds. */
    public static final long FADE_DURATION = 200L;

    public final DateHeaderDecoration decoration;

    public DateHeaderScrollListener(DateHeaderDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE || decoration.atTop) {
            DateHeaderDecoration.animateStickyAlpha(decoration, 0, FADE_DURATION);
        } else {
            DateHeaderDecoration.animateStickyAlpha(decoration, 255, FADE_DURATION);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        decoration.atTop = !recyclerView.canScrollVertically(-1);
        if (decoration.atTop) {
            DateHeaderDecoration.animateStickyAlpha(decoration, 0, FADE_DURATION);
        }
    }
}
