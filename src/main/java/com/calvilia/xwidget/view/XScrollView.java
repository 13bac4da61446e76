/*
 * NestedScrollView subclass that adds no behaviour; the one- and two-argument constructors chain
 * to the three-argument one with null attributes and a zero default style attribute.
 */
package com.calvilia.xwidget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class XScrollView extends NestedScrollView {
    public XScrollView(@NonNull Context context) {
        this(context, null);
    }

    public XScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
