/*
 * Click handler for the wheel picker dialog's buttons. Actions 0 and 1 only dismiss the dialog;
 * any other action confirms. Confirming branches on the ordinal of the dialog's picker mode:
 * ordinal 1 passes the year, month and day wheel values to onResult when that callback is set,
 * ordinal 0 clamps the option wheel value into the option list, and any other ordinal throws
 * NoWhenBranchMatchedException before the dialog is dismissed.
 */
package app.picker.listener;

import android.view.View;

import com.app.yuni.mine.activity.DatePickerCallback;
import com.app.yuni.widget.picker.BottomWheelPickerDialog;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.NoWhenBranchMatchedException;
import java.util.List;
import kotlin.collections.CollectionsKt;

import common.helpers.CommonUtils2;
import kotlin.ranges.RangesKt;
import permission.AudioPermissionHelper;

public final class WheelPickerConfirmListener implements View.OnClickListener {
    /**
     * Chosen at construction; each button gets its own instance, all sharing one dialog.
     */
    public final int action;
    public final BottomWheelPickerDialog dialog;

    public WheelPickerConfirmListener(BottomWheelPickerDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BottomWheelPickerDialog dialog = this.dialog;
        switch (action) {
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
            default:
                AtomicLong audioPermission3 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                List options = dialog.options;
                int ordinal = dialog.pickerMode.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        DatePickerCallback callback = dialog.onResult;
                        if (callback != null) {
                            // Wheel values are passed as read, in year, month, day order.
                            callback.invoke(dialog.getBinding().npYear.getValue(), dialog.getBinding().npMonth.getValue(), dialog.getBinding().npDay.getValue());
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    // Clamps into 0..lastIndex; for example, a wheel value of 7 with 5 options
                    // gives 4. With an empty list, lastIndex is -1 and coerceIn throws
                    // IllegalArgumentException because the minimum exceeds the maximum.
                    int index = RangesKt.coerceIn(dialog.getBinding().npOption.getValue(), 0, CollectionsKt.getLastIndex(options));
                    if (index >= 0 && index < 0) {
                        options.get(index);
                        throw null;
                    }
                }
                // Reached after either known mode, so the dialog closes even when no callback is
                // set.
                dialog.dismiss();
                return;
        }
    }
}
