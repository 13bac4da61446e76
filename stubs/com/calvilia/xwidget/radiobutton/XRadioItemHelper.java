// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.calvilia.xwidget.checkbox.OnCheckedChangeListener;

/**
 * The checked state of a radio item: its checkable children follow it, and its listener hears
 * each change. A click checks it (its radio group does the choosing).
 */
public class XRadioItemHelper {

    private final View item;
    private boolean ignoreRadioGroup;
    private OnCheckedChangeListener onCheckedChangeListener;

    public XRadioItemHelper(Context context, AttributeSet attrs, int defStyleAttr, View item) {
        this.item = item;
    }

    public boolean isCheckStateFollowParent() {
        return false;
    }

    public boolean isCheckedByClickEnable() {
        return true;
    }

    public boolean isIgnoreRadioGroup() {
        return ignoreRadioGroup;
    }

    public void setIgnoreRadioGroup(boolean ignoreRadioGroup) {
        this.ignoreRadioGroup = ignoreRadioGroup;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public void onViewAdded(View child) {
        if (child instanceof Checkable && item instanceof Checkable) {
            ((Checkable) child).setChecked(((Checkable) item).isChecked());
        }
    }

    public void onViewRemoved(View child) {
    }

    public void setChecked(boolean checked) {
        if (item instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) item;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(checked);
                }
            }
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(item, checked);
        }
    }
}
