package com.calvilia.xwidget.radiogroup;

import android.view.View;

/**
 * Receives selection changes from any XRadioGroup passed to setOnRadioCheckedListener.
 */
public interface OnRadioCheckedListener {

    /**
     * 单选监听
     *
     * @param radioGroup
     * @param selectedView
     * @param isSelected
     * @param position
     */
    void onCheckedChanged(XRadioGroup radioGroup, View selectedView, boolean isSelected, int position);
}
