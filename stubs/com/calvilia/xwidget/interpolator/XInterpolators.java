// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.interpolator;

import android.view.animation.LinearInterpolator;

/** Shared interpolator instances. */
public final class XInterpolators {

    public static final LinearInterpolator linear = new LinearInterpolator();

    private XInterpolators() {
    }
}
