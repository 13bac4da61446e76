package com.calvilia.xwidget.radiogroup;

import android.view.View;

/**
 * Common selection API; each container in this package forwards every method to its own
 * XRadioGroupHelper instance.
 */
public interface XRadioGroup {

    /**
     * 获取选中的 position
     *
     * @return
     */
    int getSelectedPosition();

    /**
     * 获取选中的view
     *
     * @return
     */
    View getSelectedView();

    /**
     * 根据 pos 下标进行选中
     *
     * @param position
     */
    void select(int position);

    /**
     * 根据view进行选中
     *
     * @param view
     */
    void select(View view);

    /**
     * 选中控件监听
     *
     * @param listener
     */
    void setOnRadioCheckedListener(OnRadioCheckedListener listener);
}
