/*
 * Handles taps on one media item, picked by `type`. Type 0 taps an item in the main grid: in
 * single-select mode the item is confirmed at once as a one-element list. Otherwise a preview
 * dialog opens for it and the selected strip scrolls to the item's index. Any other type removes
 * the item from the selection, then refreshes the media list and the selected bar.
 */
package com.app.yuni.filepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import common.helpers.CommonUtils2;

import com.app.yuni.filepicker.dialog.FilePickerPreviewDialog;
import com.app.yuni.filepicker.entity.MediaEntity;

import kotlin.collections.CollectionsKt;

import app.filepicker.binding.FilePickerHomeBinding;

public final class FilePickerItemClickListener2 implements View.OnClickListener {
    public final int type;
    public final FilePickerFragment fragment;
    public final MediaEntity entity;

    public FilePickerItemClickListener2(FilePickerFragment filePickerFragment, MediaEntity mediaEntity, int type) {
        this.type = type;
        this.fragment = filePickerFragment;
        this.entity = mediaEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // Single-select skips the preview entirely, so no dialog or scroll happens on this
                // path.
                if (this.fragment.getViewModel().isSingleSelectActive()) {
                    this.fragment.confirmSelection(CollectionsKt.arrayListOf(new MediaEntity[]{this.entity}));
                    return;
                }
                FilePickerFragment fragment = this.fragment;
                // The preview gets selection handlers (types 0 and 1), an update action that
                // refreshes both lists (type 1) and a folder callback (type 2), all bound to this
                // fragment.
                new FilePickerPreviewDialog(fragment.requireContext(), fragment.getViewModel(), this.entity, new FilePickerSelectionHandler(fragment, 0), new FilePickerUpdateAction(fragment, 1), new FilePickerSelectionHandler(fragment, 1), new FolderChooseCallback(fragment, 2)).showPopupWindow();
                FilePickerFragment fragment3 = this.fragment;
                // A negative index (entity not found) is clamped to 0. An index above the
                // selection size drops to size minus 1; for example 5 with 3 selected becomes 2.
                int index = fragment3.getViewModel().indexOfEntity(this.entity);
                if (index < 0) {
                    index = 0;
                }
                if (index > fragment3.getViewModel().getSelectedEntities().size()) {
                    index = fragment3.getViewModel().getSelectedEntities().size() - 1;
                }
                FilePickerHomeBinding binding = fragment3.binding;
                // `binding` is set by the fragment's view setup; reading it before then throws
                // `UninitializedPropertyAccessException`.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView rv = binding.rvSelected;
                Intrinsics.checkNotNullExpressionValue(rv, "rvSelected");
                FilePickerFragment.scrollToIndex(rv, index);
                return;
            default:
                CommonUtils2.setupViewContext(view, "getContext(...)");
                FilePickerFragment fragment2 = this.fragment;
                // Removal goes by `equals` on `MediaEntity`. Both refreshes run afterwards so the
                // grid's marks and the selected strip agree.
                fragment2.getViewModel().getSelectedEntities().remove(this.entity);
                fragment2.refreshMediaList();
                fragment2.refreshSelectedBar();
                return;
        }
    }
}
