// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.checkbox;

import android.view.View;

/** Told when a checkable widget's checked state changes. */
public interface OnCheckedChangeListener {

    void onCheckedChanged(View view, boolean isChecked);
}
