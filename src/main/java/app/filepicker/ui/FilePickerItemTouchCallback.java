/*
 * Lets the user reorder the selected file entries by dragging them in a RecyclerView. When an item
 * is dragged over a neighbour, onMove swaps the two entries in the view model's selected list and
 * moves the adapter row to match, so the list and the screen keep the same order. When the drag is
 * released, clearView runs the supplied callback once. Swiping is switched off.
 */
package app.filepicker.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.filepicker.FilePickerViewModel;

import java.util.Collections;

public final class FilePickerItemTouchCallback extends ItemTouchHelper.Callback {
    public final com.drake.brv.BindingAdapter adapter;
    public final FilePickerViewModel viewModel;
    /**
     * Runs after each drag ends, once the item view has been reset.
     */
    public final Function0 dragCallback;

    public FilePickerItemTouchCallback(com.drake.brv.BindingAdapter adapter, FilePickerViewModel viewModel, Function0 dragCallback) {
        super();

        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.adapter = adapter;
        this.viewModel = viewModel;
        this.dragCallback = dragCallback;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        dragCallback.invoke();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int fromPosition = viewHolder.getAbsoluteAdapterPosition();
        int toPosition = target.getAbsoluteAdapterPosition();
        // Positions must be valid indices into the selected list, and that list must be in adapter
        // order. ItemTouchHelper reports one neighbour step at a time, so a swap here equals a
        // move.
        Collections.swap(viewModel.getSelectedEntities(), fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // 12 is LEFT | RIGHT (4 + 8), so items drag only sideways. Swipe flags of 0 are why
        // onSwiped does nothing.
        return ItemTouchHelper.Callback.makeMovementFlags(12, 0);
    }
}
