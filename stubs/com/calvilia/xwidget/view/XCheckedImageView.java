// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view that shows its checked state through state_checked (a selector image or tint);
 * callers set the state.
 */
public class XCheckedImageView extends XImageView {

    public XCheckedImageView(Context context) {
        this(context, null);
    }

    public XCheckedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCheckedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
