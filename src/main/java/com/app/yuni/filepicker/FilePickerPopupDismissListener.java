/*
 * Runs an action when a `BasePopupWindow` is dismissed; `type` decides how `target` is cast. Type
 * 0 expects a `FilePickerFragment` and rotates its down arrow back to 0 degrees over 200 ms. Any
 * other type expects a `CancelAccountActivity` and calls `finishCountdown(true)`. A target of the
 * wrong class fails with `ClassCastException`.
 */
package com.app.yuni.filepicker;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.mine.activity.CancelAccountActivity;

import app.filepicker.binding.FilePickerHomeBinding;

public final class FilePickerPopupDismissListener extends razerdp.basepopup.BasePopupWindow.OnDismissListener {
    public final int type;
    public final Object target;

    public FilePickerPopupDismissListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                FilePickerFragment fragment = (FilePickerFragment) this.target;
                FilePickerHomeBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.ivArrowDown.animate().rotation(0.0f).setDuration(200L).start();
                return;
            default:
                CancelAccountActivity activity = (CancelAccountActivity) this.target;
                activity.finishCountdown(true);
                return;
        }
    }
}
