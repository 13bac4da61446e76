// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A view that reads its initial checked state from its attributes. */
public interface IChecked {

    void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View view);
}
