// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.cardview;

import com.calvilia.xwidget.utils.XRoundBackgroundHelper;

/**
 * A state background with rounded corners and a border per state; the "cube" sides (a raised
 * edge) are kept as settings only.
 */
public interface XIRoundBackground extends XIBackground {

    @Override
    XRoundBackgroundHelper clearBackgrounds();

    void setRadius(int radius);

    void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft);

    void setBorderWidth(int borderWidth);

    void setBorderColor(int color);

    void setPressedBorderColor(int color);

    void setCheckedBorderColor(int color);

    void setDisabledBorderColor(int color);

    void setActivatedBorderColor(int color);

    void setCubeFrontGradientColors(int... colors);

    void setCubeSidesGradientColors(int... colors);

    void setCubeSidesHeight(int top, int right, int bottom, int left);

    void setPressedCubeSidesGradientColors(int... colors);

    void setPressedCubeSidesHeight(int top, int right, int bottom, int left);

    void setCheckedCubeSidesGradientColors(int... colors);

    void setCheckedCubeSidesHeight(int top, int right, int bottom, int left);

    void setDisabledCubeSidesGradientColors(int... colors);

    void setDisabledCubeSidesHeight(int top, int right, int bottom, int left);

    void setActivatedCubeSidesGradientColors(int... colors);

    void setActivatedCubeSidesHeight(int top, int right, int bottom, int left);

    void setCubeSidesBorderWidth(int borderWidth);

    void setCubeSidesBorderColor(int borderColor);
}
