// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.calvilia.xwidget.radiobutton.XRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice among a group's checkable children: a click on one checks it and unchecks the
 * others; items that ignore the group stay out.
 */
public class XRadioGroupHelper {

    private final XRadioGroup group;
    private final List<View> items = new ArrayList<>();
    private View selectedView;
    private OnRadioCheckedListener onRadioCheckedListener;

    public XRadioGroupHelper(Context context, AttributeSet attrs, int defStyleAttr, XRadioGroup group) {
        this.group = group;
    }

    public int getSelectedPosition() {
        return selectedView == null ? -1 : items.indexOf(selectedView);
    }

    public View getSelectedView() {
        return selectedView;
    }

    public void setOnRadioCheckedListener(OnRadioCheckedListener listener) {
        onRadioCheckedListener = listener;
    }

    public void onViewAdded(View child) {
        if (!(child instanceof Checkable)) {
            return;
        }
        if (child instanceof XRadioButton && ((XRadioButton) child).isIgnoreRadioGroup()) {
            return;
        }
        items.add(child);
        if (!(child instanceof XRadioButton) || ((XRadioButton) child).isCheckedByClickEnable()) {
            child.setOnClickListener(this::select);
        }
        if (((Checkable) child).isChecked()) {
            select(child);
        }
    }

    public void onViewRemoved(View child) {
        items.remove(child);
        if (child == selectedView) {
            selectedView = null;
        }
    }

    public void select(int position) {
        if (position >= 0 && position < items.size()) {
            select(items.get(position));
        }
    }

    public void select(View view) {
        int position = items.indexOf(view);
        if (position < 0) {
            return;
        }
        for (View item : items) {
            ((Checkable) item).setChecked(item == view);
        }
        selectedView = view;
        if (onRadioCheckedListener != null) {
            onRadioCheckedListener.onCheckedChanged(group, view, true, position);
        }
    }
}
