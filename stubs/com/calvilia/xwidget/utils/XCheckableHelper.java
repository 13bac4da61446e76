// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/** Reads android:checked from a view's attributes into its checked state. */
public final class XCheckableHelper {

    private XCheckableHelper() {
    }

    public static void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View view) {
        if (!(view instanceof Checkable) || attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked}, defStyleAttr, defStyleRes);
        boolean checked = a.getBoolean(0, false);
        a.recycle();
        ((Checkable) view).setChecked(checked);
    }
}
