// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.cardview;

/** Alpha and scale of a view while normal, pressed and disabled. */
public interface XIAlpha {

    void setAlphaOnPressed(float alpha);

    void setAlphaOnDisabled(float alpha);

    void setScaleOnPressed(float scale);

    void setScaleOnDisabled(float scale);

    void setNormalAlpha(float alpha);

    void setNormalScale(float scale);
}
