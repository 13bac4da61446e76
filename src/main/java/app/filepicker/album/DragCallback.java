/*
 * Lets the user reorder rows by dragging. Each move swaps the two positions in the selection's
 * media list and tells the adapter the item moved, so the list order matches what is shown. The
 * supplied task runs once a drag has finished.
 */
package app.filepicker.album;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.Collections;

import app.media.picker.MediaPickerCallback;
import app.message.effects.LoadingAnimatorTask;

public final class DragCallback extends ItemTouchHelper.Callback 
{
    public final com.drake.brv.BindingAdapter adapter;
    public final MediaPickerCallback selection;
    public final LoadingAnimatorTask onClear;
    
    public DragCallback(com.drake.brv.BindingAdapter adapter, MediaPickerCallback selection, LoadingAnimatorTask onClear) 
    {
        this.adapter = adapter;
        this.selection = selection;
        this.onClear = onClear;
    }
    
    /**
     * ItemTouchHelper calls this when the drag and its settle animation are over. The superclass
     * resets the row first, then onClear runs.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
    {
        super.clearView(recyclerView, viewHolder);
        onClear.invoke();
    }
    
    /**
     * Drag flags 12 are ItemTouchHelper.LEFT (4) plus RIGHT (8), and swipe flags are 0, so
     * onSwiped is never reached.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
    {
        // Horizontal drag only, no swipe
        return ItemTouchHelper.Callback.makeMovementFlags(12, 0);
    }
    
    /**
     * Changing the media list and the adapter together keeps both in the same order. Returning
     * true accepts every move, with no position ever refused.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder holder2) 
    {
        int oldPosition = viewHolder.getAbsoluteAdapterPosition();
        int newPosition = holder2.getAbsoluteAdapterPosition();
        Collections.swap(selection.getMediaList(), oldPosition, newPosition);
        adapter.notifyItemMoved(oldPosition, newPosition);
        return true;
    }
    
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) 
    {
        // Swiping is disabled
    }
}
