/*
 * Serves two three-argument callbacks bound to the picker fragment. Type 0 reacts to an item's
 * selection change, given (item, isSelect, adapter position). Selecting redraws only that row,
 * deselecting refreshes the whole media list, and the selected bar is refreshed either way. Any
 * other type scrolls the selected strip, given (index, mode, dx), and returns `Unit`.
 */
package com.app.yuni.filepicker;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.widget.FilePickerRecyclerView;

import kotlin.Unit;

import com.drake.brv.utils.RecyclerUtilsKt;

import app.filepicker.binding.FilePickerHomeBinding;

public final class FilePickerSelectionHandler implements kotlin.jvm.functions.Function3 {
    public final int type;
    public final FilePickerFragment fragment;

    public FilePickerSelectionHandler(FilePickerFragment filePickerFragment, int type) {
        this.type = type;
        this.fragment = filePickerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                MediaEntity item = (MediaEntity) obj;
                boolean isSelect = ((Boolean) obj2).booleanValue();
                int position = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "item");
                // The message string is built and null-checked but goes no further.
                String msg = "item.path:" + item.getPath() + ",isSelect:" + isSelect;
                Intrinsics.checkNotNullParameter(msg, "msg");
                FilePickerFragment fragment = this.fragment;
                if (isSelect) {
                    FilePickerHomeBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FilePickerRecyclerView rv = binding.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(rv, "recyclerView");
                    // Only the changed row is redrawn; `position` must be that item's adapter
                    // position in the main grid.
                    RecyclerUtilsKt.getBindingAdapter(rv).notifyItemChanged(position);
                } else {
                    // On deselect the whole list is redrawn instead of one row.
                    fragment.refreshMediaList();
                }
                fragment.refreshSelectedBar();
                return Unit.INSTANCE;
            default:
                // The first argument is the target index for mode 1 and is ignored in mode 2; `dx`
                // is used only in mode 2. Any mode other than 1 or 2 does nothing.
                int sourceCode = ((Integer) obj).intValue();
                int AdapterMode = ((Integer) obj2).intValue();
                int dx = ((Integer) obj3).intValue();
                FilePickerFragment fragment2 = this.fragment;
                // Mode 1 scrolls the selected list to an index, mode 2 scrolls it by an offset
                if (AdapterMode != 1) {
                    if (AdapterMode == 2) {
                        FilePickerHomeBinding binding = fragment2.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Scrolling is horizontal only; for example `dx` of -120 moves the strip
                        // 120 pixels toward its start.
                        binding.rvSelected.scrollBy(dx, 0);
                    }
                } else {
                    FilePickerHomeBinding binding = fragment2.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView rv2 = binding.rvSelected;
                    Intrinsics.checkNotNullExpressionValue(rv2, "rvSelected");
                    // Shares `scrollToIndex` with the item click listener, so both paths position
                    // the strip the same way.
                    FilePickerFragment.scrollToIndex(rv2, sourceCode);
                }
                return Unit.INSTANCE;
        }
    }
}
