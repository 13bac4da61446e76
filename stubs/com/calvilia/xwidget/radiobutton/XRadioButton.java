// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.radiobutton;

import android.widget.Checkable;

import com.calvilia.xwidget.checkbox.OnCheckedChangeListener;

/** An item of a radio group; it may stay out of its group's single choice. */
public interface XRadioButton extends Checkable {

    boolean isCheckStateFollowParent();

    boolean isCheckedByClickEnable();

    boolean isIgnoreRadioGroup();

    void setIgnoreRadioGroup(boolean ignoreRadioGroup);

    void setOnCheckedChangeListener(OnCheckedChangeListener listener);
}
