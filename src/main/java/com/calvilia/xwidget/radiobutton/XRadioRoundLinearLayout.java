/*
 * Makes an XRoundLinearLayout act as a radio button item. The checked flag lives in the base
 * layout. An XRadioItemHelper, built from the same context, attributes and style and given this
 * view, receives each check change, child add/remove, listener and group setting. toggle and
 * outside callers both go through setChecked, so they share its early return on an unchanged
 * state.
 */
package com.calvilia.xwidget.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calvilia.xwidget.checkbox.OnCheckedChangeListener;
import com.calvilia.xwidget.roundview.XRoundLinearLayout;

/**
 * 单选框{@link XRoundLinearLayout}实现。
 *
 */
public class XRadioRoundLinearLayout extends XRoundLinearLayout implements XRadioButton {

    /**
     * Null only while the superclass constructor runs, so the null checks below send any override
     * reached from that constructor to its default.
     */
    private final XRadioItemHelper mRadioItemHelper;

    public XRadioRoundLinearLayout(Context context) {
        this(context, null);
    }

    public XRadioRoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRadioRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadioItemHelper = new XRadioItemHelper(context, attrs, defStyleAttr, this);
    }

    @Override
    public void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View v) {
        // 选中状态交由 mRadioItemHelper 处理
    }

    @Override
    public boolean isCheckStateFollowParent() {
        return mRadioItemHelper != null && mRadioItemHelper.isCheckStateFollowParent();
    }

    @Override
    public boolean isChecked() {
        // Reads the flag kept by the base layout; the helper is not consulted.
        return super.isChecked();
    }

    @Override
    public boolean isCheckedByClickEnable() {
        return mRadioItemHelper != null && mRadioItemHelper.isCheckedByClickEnable();
    }


    @Override
    public boolean isIgnoreRadioGroup() {
        if (mRadioItemHelper == null) return false;
        return mRadioItemHelper.isIgnoreRadioGroup();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mRadioItemHelper != null) {
            mRadioItemHelper.onViewAdded(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mRadioItemHelper != null) {
            mRadioItemHelper.onViewRemoved(child);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns at once, so the helper never sees a repeated update; for
        // example, setChecked(true) on an already checked item does nothing.
        if (isChecked() == checked) {
            return;
        }
        // The base flag is updated first, so isChecked() already returns the new value when the
        // helper runs.
        super.setChecked(checked);

        if (mRadioItemHelper != null) {
            mRadioItemHelper.setChecked(checked);
        }
    }

    @Override
    public void setIgnoreRadioGroup(boolean ignoreRadioGroup) {
        if (mRadioItemHelper == null) return;
        mRadioItemHelper.setIgnoreRadioGroup(ignoreRadioGroup);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        if (mRadioItemHelper != null) {
            mRadioItemHelper.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // While the check state follows the parent, the listener is dropped; passing null then
        // does not clear one set earlier either.
        if (!isCheckStateFollowParent()) {
            // 父容器不设置checked状态，才设置listener
            super.setOnClickListener(listener);
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }


}
