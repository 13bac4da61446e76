package app.filepicker.album;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import java.util.Collections;

import app.media.picker.MediaPickerCallback;
import app.message.effects.LoadingAnimatorTask;

/**
 * Item touch callback for the selected-media strip: dragging reorders the selection list, and any
 * end of interaction runs onClear.
 */
public final class DragCallback extends m0_2 
{
    public final com.drake.brv.b_2 adapter;
    public final MediaPickerCallback selection;
    public final LoadingAnimatorTask onClear;
    
    public DragCallback(com.drake.brv.b_2 adapter, MediaPickerCallback selection, LoadingAnimatorTask onClear) 
    {
        this.adapter = adapter;
        this.selection = selection;
        this.onClear = onClear;
    }
    
    /**
     * Runs onClear after the base handling, so onClear sees the final order after each drag.
     */
    @Override
    public final void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
    {
        super.a(recyclerView, viewHolder);
        onClear.run();
    }
    
    @Override
    public final int d(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
    {
        // Horizontal drag only, no swipe
        return m0_2.i(12, 0);
    }
    
    /**
     * Swaps the backing list before notifying the adapter so the moved views and the data agree.
     * The swap changes the selection list's order, which later defines the confirmed order.
     */
    @Override
    public final boolean k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder holder2) 
    {
        int oldPosition = viewHolder.getAbsoluteAdapterPosition();
        int newPosition = holder2.getAbsoluteAdapterPosition();
        Collections.swap(selection.getMediaList(), oldPosition, newPosition);
        adapter.notifyItemMoved(oldPosition, newPosition);
        return true;
    }
    
    @Override
    public final void m(RecyclerView.ViewHolder viewHolder) 
    {
        // Swiping is disabled
    }
}
