/*
 * Click handler shared by the buttons of a bottom gender picker dialog; the index given at
 * construction selects what a click does. Indexes 0 and 1 just close the dialog, 2 confirms the
 * choice, 3 selects option 0, and any other index selects option 1. Confirming reads the dialog's
 * option list and current selection, reports them through onGenderSelected when that callback is
 * set, then dismisses the dialog. Each branch first calls CommonUtils2.setupViewContext with the
 * clicked view.
 */
package app.picker.listener;

import android.view.View;

import com.app.yuni.mine.activity.LoginErrorHandler;
import com.app.yuni.widget.picker.BottomGenderPickerDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import common.helpers.CommonUtils2;
import permission.AudioPermissionHelper;

public final class GenderPickerClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; several listeners with different indexes can point at the same dialog.
     */
    public final int index;
    public final BottomGenderPickerDialog dialog;

    public GenderPickerClickListener(BottomGenderPickerDialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BottomGenderPickerDialog dialog = this.dialog;
        switch (index) {
            case 0:
                AtomicLong audioPermission = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                dialog.dismiss();
                return;
            case 1:
                AtomicLong audioPermission2 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                dialog.dismiss();
                return;
            case 2:
                AtomicLong audioPermission3 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                List genderOptions = dialog.genderOptions;
                int selectedGender = dialog.selectedGender;
                // Uses the option text only when the selection is a valid index. For example, with
                // two options, a selection of -1 or 2 falls back to a fixed string.
                String gender = (String) (selectedGender >= 0 && selectedGender < genderOptions.size() ? genderOptions.get(selectedGender) : "\u5973");
                LoginErrorHandler handler = dialog.onGenderSelected;
                if (handler != null) {
                    // The callback receives the raw selectedGender even when it was out of range
                    // and the fallback text was used.
                    handler.invoke(dialog.selectedGender, gender);
                }
                dialog.dismiss();
                return;
            case 3:
                AtomicLong audioPermission4 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int sentinel = BottomGenderPickerDialog.sentinel;
                // Changes the selection inside the dialog without closing it; confirming takes a
                // separate click.
                dialog.selectGender(0);
                return;
            // Handles every index other than 0 to 3, so index 4 or -1 also selects option 1.
            default:
                AtomicLong audioPermission5 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int sentinel2 = BottomGenderPickerDialog.sentinel;
                dialog.selectGender(1);
                return;
        }
    }
}
