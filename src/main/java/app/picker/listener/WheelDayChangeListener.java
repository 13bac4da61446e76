/*
 * Value-change listener for the wheel picker dialog that asks the dialog to update its day wheel
 * whenever a wheel changes. Both branches behave the same regardless of the index it was built
 * with.
 */
package app.picker.listener;

import android.widget.NumberPicker;

import com.app.yuni.widget.picker.BottomWheelPickerDialog;

public final class WheelDayChangeListener implements NumberPicker.OnValueChangeListener {
    public final int index;
    public final BottomWheelPickerDialog dialog;

    public WheelDayChangeListener(BottomWheelPickerDialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        int index = this.index;
        BottomWheelPickerDialog dialog = this.dialog;
        switch (index) {
            case 0:
                int sentinel = BottomWheelPickerDialog.sentinel;
                // Reads the day wheel's current value from the binding rather than using oldVal or
                // newVal. The value passed on is therefore the day currently shown, not the value
                // of the wheel that fired.
                dialog.updateDayPicker(dialog.getBinding().npDay.getValue());
                return;
            default:
                int sentinel2 = BottomWheelPickerDialog.sentinel;
                dialog.updateDayPicker(dialog.getBinding().npDay.getValue());
                return;
        }
    }
}
