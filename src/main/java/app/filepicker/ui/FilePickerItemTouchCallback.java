package app.filepicker.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import functions.Action;

import checks.EqualityUtil;

import com.app.yuni.filepicker.FilePickerViewModel;

import java.util.Collections;

/**
 * Drag-to-reorder for the selected entries. viewModel.selectedEntities must be in the same order
 * as the adapter.
 */
public final class FilePickerItemTouchCallback extends m0_2 {
    public final com.drake.brv.b_2 adapter;
    public final FilePickerViewModel viewModel;
    public final Action dragCallback;

    public FilePickerItemTouchCallback(com.drake.brv.b_2 adapter, FilePickerViewModel viewModel, Action dragCallback) {
        super();

        EqualityUtil.checkParameterNotNull(viewModel, "viewModel");

        this.adapter = adapter;
        this.viewModel = viewModel;
        this.dragCallback = dragCallback;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        EqualityUtil.checkParameterNotNull(recyclerView, "recyclerView");
        EqualityUtil.checkParameterNotNull(viewHolder, "viewHolder");
        super.a(recyclerView, viewHolder);
        // dragCallback runs after the superclass handling, each time this is called.
        dragCallback.invoke();
    }

    @Override
    public boolean k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        EqualityUtil.checkParameterNotNull(recyclerView, "recyclerView");
        EqualityUtil.checkParameterNotNull(viewHolder, "viewHolder");
        int fromPosition = viewHolder.getAbsoluteAdapterPosition();
        int toPosition = target.getAbsoluteAdapterPosition();
        // The list is swapped before the adapter is notified so that data and views agree. Each
        // call moves the item one step, so a long drag is a series of adjacent swaps.
        Collections.swap(viewModel.selectedEntities, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void m(RecyclerView.ViewHolder viewHolder) {
        // This only checks its argument; no entry is removed here.
        EqualityUtil.checkParameterNotNull(viewHolder, "viewHolder");
    }

    @Override
    public int d(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        EqualityUtil.checkParameterNotNull(recyclerView, "recyclerView");
        EqualityUtil.checkParameterNotNull(viewHolder, "viewHolder");
        return m0_2.i(12, 0);
    }
}
