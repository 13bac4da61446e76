/*
 * Handles two picker buttons, picked by `type`: 0 opens the final preview dialog for the current
 * selection, and any other value inverts the view model's `isReady` boolean flow. The preview path
 * first checks the selection and shows a short toast instead of the dialog when nothing is picked.
 * The dialog receives the shared view model plus callbacks bound to the same fragment, so its
 * changes come back as media-list refreshes and folder callbacks.
 */
package com.app.yuni.filepicker;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.filepicker.dialog.FilePickerFinalPreviewDialog;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FilePickerClickListener implements View.OnClickListener {
    public final int type;
    public final FilePickerFragment fragment;

    public FilePickerClickListener(FilePickerFragment filePickerFragment, int type) {
        this.type = type;
        this.fragment = filePickerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FilePickerFragment fragment = this.fragment;
                String msg = "Preview clicked, selectedDataList size: " + fragment.getViewModel().getSelectedEntities().size();
                Intrinsics.checkNotNullParameter(msg, "msg");
                // An empty selection stops here: duration 0 is `Toast.LENGTH_SHORT`, and the text
                // comes from the UI config's empty-selection tip.
                if (fragment.getViewModel().getSelectedEntities().isEmpty()) {
                    Toast.makeText(fragment.requireContext(), fragment.getViewModel().getUiConfig().getEmptySelectionTip(), 0).show();
                    return;
                }
                FilePickerFragment fragment2 = this.fragment;
                // Both `FolderChooseCallback` instances (types 0 and 1) and the
                // `FilePickerUpdateAction` (type 0, media-list refresh) wrap this fragment, so the
                // dialog can update the picker behind it.
                new FilePickerFinalPreviewDialog(fragment2.requireContext(), fragment2.getViewModel(), new FolderChooseCallback(fragment2, 0), new FilePickerUpdateAction(fragment2, 0), new FolderChooseCallback(fragment2, 1)).showPopupWindow();
                return;
            default:
                FilePickerFragment fragment3 = this.fragment;
                // `isReady` is a `MutableStateFlow` of `Boolean`; `compareAndSet` only succeeds
                // when the current value still equals `obj`, so the loop repeats until the write
                // lands.
                MutableStateFlow readyFlow = fragment3.getViewModel().isReady();
                Object obj;
                // Flip the flag with a compare-and-set retry loop
                do {
                    obj = readyFlow.getValue();
                    ((Boolean) obj).booleanValue();
                } while (!readyFlow.compareAndSet(obj, Boolean.valueOf(!((Boolean) fragment3.getViewModel().isReady().getValue()).booleanValue())));
                return;
        }
    }
}
