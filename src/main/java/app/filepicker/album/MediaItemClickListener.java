/*
 * Handles a tap on an album grid item. In preview mode it passes the item to an ItemPickListener,
 * found on the view's context chain or, failing that, from the fragment. Otherwise it toggles the
 * item in the fragment's selection manager, refreshes the tapped row and the host's selection bar,
 * and after an add also refreshes the grid's last row. An add is refused with a toast once the
 * limit is reached.
 */
package app.filepicker.album;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.widget.FilePickerRecyclerView;

import java.util.concurrent.atomic.AtomicLong;

import app.filepicker.binding.FilePickerAlbumBinding;
import app.media.picker.MediaPickerCallback;
import common.helpers.CommonUtils2;
import com.drake.brv.utils.RecyclerUtilsKt;
import permission.AudioPermissionHelper;
import androidx.viewbinding.ViewBinding;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaPickerCallback selection;
    public final BaseMediaPickerFragment fragment;
    public final MediaEntity item;
    public final com.drake.brv.BindingAdapter.BindingViewHolder holder;
    public final com.drake.brv.BindingAdapter adapter;

    public MediaItemClickListener(MediaPickerCallback selection, BaseMediaPickerFragment fragment, MediaEntity item, com.drake.brv.BindingAdapter.BindingViewHolder holder, com.drake.brv.BindingAdapter adapter) {
        this.selection = selection;
        this.fragment = fragment;
        this.item = item;
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View v) {
        AtomicLong flag = AudioPermissionHelper.lastClickTime;
        CommonUtils2.setupViewContext(v, "getContext(...)");
        if (selection.isPreviewEnabled()) {
            Context ctx = v.getContext();
            ItemPickListener listener;
            // Look for a pick listener along the context wrapper chain
            while (true) {
                // The walk stops at the first context that is not a ContextWrapper, which is
                // tested once more. An Activity is itself a ContextWrapper, so one implementing
                // ItemPickListener is caught by the check below on the way down.
                if (!(ctx instanceof ContextWrapper)) {
                    listener = ctx instanceof ItemPickListener ? (ItemPickListener) ctx : null;
                    break;
                }

                if (ctx instanceof ItemPickListener) {
                    listener = (ItemPickListener) ctx;
                    break;
                }

                ctx = ((ContextWrapper)ctx).getBaseContext();
            }

            // Fall back to the fragment. If that also yields null, the tap does nothing.
            if (listener == null) {
                listener = fragment.createListAdapter();
            }

            if (listener != null) {
               listener.onMediaClicked(item);
            }
            
            return;
        } else {
            // The model position is the row to redraw. The item count is taken before the
            // selection changes and sets the last-row range further down.
            int selectedIndex = holder.getModelPosition();
            int totalCount = adapter.getItemCount();
            MediaPickerCallback manager = fragment.getSelectionManager();
            if (manager.isMediaSelected(item)) {
                manager.removeMedia(item);
                ViewBinding binding = fragment.binding;
                FilePickerRecyclerView rv = ((FilePickerAlbumBinding)binding).recyclerView;
                RecyclerUtilsKt.getBindingAdapter(rv).notifyItemChanged(selectedIndex);
                // The listener is cast to AlbumPickerActivity, so whenever it is non-null it must
                // be that activity.
                ItemPickListener listener = fragment.createListAdapter();
                if (listener != null) {
                    ((AlbumPickerActivity)listener).updateSelectionBar();
                }

                fragment.updateSelection();
            } else {
                // The limit test counts selected items plus disabled items. At the limit, the tap
                // only shows the limit message (toast duration 0 is LENGTH_SHORT) and selects
                // nothing.
                int extraCount = manager.getSelectedCount();
                boolean limitReached = manager.isLimitReached(manager.getDisabledItems().size() + extraCount);
                if (limitReached) {
                    (Toast.makeText(fragment.requireContext(), manager.getUiConfig().getLimitMessage(), 0)).show();
                    return;
                }

                manager.selectMedia(item);

                ViewBinding binding = fragment.binding;
                
                FilePickerRecyclerView recyclerView = ((FilePickerAlbumBinding)binding).recyclerView;
                RecyclerUtilsKt.getBindingAdapter(recyclerView).notifyItemChanged(selectedIndex);
                // The same AlbumPickerActivity cast applies here as in the removal branch.
                ItemPickListener listener = fragment.createListAdapter();
                if (listener != null) {
                    ((AlbumPickerActivity)listener).updateSelectionBar();
                }

                // Refresh the last row of the three-column grid
                int spanCount = 3;
                // With 10 items the remainder is 1, so positions 9 to 9 refresh. With 9 items the
                // remainder is 0, spanCount stays 3, and positions 6 to 8 refresh. The item count
                // in the range always equals spanCount.
                int remainder = totalCount % 3;
                if (remainder != 0) {
                   spanCount = remainder;
                }

                int startPosition = totalCount - spanCount;
                int itemCount = totalCount - startPosition;
                ViewBinding rangeBinding = fragment.binding;

                FilePickerRecyclerView rangeRecyclerView = ((FilePickerAlbumBinding)rangeBinding).recyclerView;
                RecyclerUtilsKt.getBindingAdapter(rangeRecyclerView).notifyItemRangeChanged(startPosition, itemCount);
            }

        }
    }
}
