/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, allowing left and right drags
 * and no swipes. Each move between two valid positions is forwarded to the adapter callback as
 * (from, to), and the drag listener runs once the dragged view is released and restored.
 */
package app.home.hero;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.home.fragment.HomeAdapterFactory;
import com.app.yuni.home.fragment.HomeLabelHandler;

public final class HomeHeroTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Invoked with the boxed source and target adapter positions on every accepted move.
     */
    public final HomeLabelHandler adapter;

    /**
     * Invoked with no arguments after each drag ends.
     */
    public final HomeAdapterFactory dragListener;

    public HomeHeroTouchCallback(HomeLabelHandler adapter, HomeAdapterFactory dragListener) {
        this.adapter = adapter;
        this.dragListener = dragListener;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after super has reset the view, so the listener sees the finished state.
        this.dragListener.invoke();
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // -1 is RecyclerView.NO_POSITION; a holder without a position cannot be dragged. Drag
        // flags 12 are ItemTouchHelper.LEFT plus RIGHT, and swipe flags are 0.
        return viewHolder.getAbsoluteAdapterPosition() == -1 ? 0 : ItemTouchHelper.Callback.makeMovementFlags(12, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        int targetPosition = target.getAbsoluteAdapterPosition();
        if (absoluteAdapterPosition == -1 || targetPosition == -1) {
            // Returning false tells ItemTouchHelper that no move took place, so the adapter
            // callback is skipped.
            return false;
        }
        this.adapter.invoke(Integer.valueOf(absoluteAdapterPosition), Integer.valueOf(targetPosition));
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
