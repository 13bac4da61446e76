// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.cardview;

/** Text colours per view state, and opting out of the app-wide typeface. */
public interface XITextView {

    void setIgnoreGlobalTypeface(boolean ignore);

    void clearTextStateColor();

    void setNormalTextColor(int color);

    void setPressedTextColor(int color);

    void setDisabledTextColor(int color);

    void setCheckedTextColor(int color);

    void setActivatedTextColor(int color);
}
