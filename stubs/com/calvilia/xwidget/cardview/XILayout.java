// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.cardview;

/**
 * A layout with rounded corners (outline clipping, optionally hidden on one side), an elevation
 * shadow, a border, dividers on its four sides and width/height limits.
 */
public interface XILayout {

    int HIDE_RADIUS_SIDE_NONE = 0;
    int HIDE_RADIUS_SIDE_TOP = 1;
    int HIDE_RADIUS_SIDE_RIGHT = 2;
    int HIDE_RADIUS_SIDE_BOTTOM = 3;
    int HIDE_RADIUS_SIDE_LEFT = 4;

    int getBorderGradientEndColor();

    int getBorderGradientOrientation();

    int getBorderGradientStartColor();

    int getHideRadiusSide();

    int getRadius();

    float getShadowAlpha();

    int getShadowColor();

    int getShadowElevation();

    boolean hasBorder();

    boolean hasBottomSeparator();

    boolean hasLeftSeparator();

    boolean hasRightSeparator();

    boolean hasTopSeparator();

    void onlyShowBottomDivider(int color, int size, int insetLeft, int insetRight);

    void onlyShowLeftDivider(int color, int size, int insetTop, int insetBottom);

    void onlyShowRightDivider(int color, int size, int insetTop, int insetBottom);

    void onlyShowTopDivider(int color, int size, int insetLeft, int insetRight);

    void setBorderColor(int color);

    void setBorderGradientColors(int borderStartColor, int borderEndColor, int borderGradientOrientation);

    void setBorderWidth(int borderWidth);

    void setBottomDividerAlpha(int bottomDividerAlpha);

    boolean setHeightLimit(int maxHeight);

    void setHideRadiusSide(int hideRadiusSide);

    void setLeftDividerAlpha(int leftDividerAlpha);

    void setOuterNormalColor(int color);

    void setOutlineExcludePadding(boolean excludePadding);

    void setOutlineInset(int left, int top, int right, int bottom);

    void setRadius(int radius);

    void setRadius(int radius, int hideRadiusSide);

    void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha);

    void setRadiusAndShadow(int radius, int shadowElevation, int shadowColor, float shadowAlpha);

    void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha);

    void setRightDividerAlpha(int rightDividerAlpha);

    void setShadowAlpha(float shadowAlpha);

    void setShadowColor(int shadowColor);

    void setShadowElevation(int shadowElevation);

    void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL);

    void setTopDividerAlpha(int topDividerAlpha);

    boolean setWidthLimit(int maxWidth);

    void updateBottomDivider(int color, int size, int insetLeft, int insetRight);

    void updateBottomSeparatorColor(int color);

    void updateLeftDivider(int color, int size, int insetTop, int insetBottom);

    void updateLeftSeparatorColor(int color);

    void updateRightDivider(int color, int size, int insetTop, int insetBottom);

    void updateRightSeparatorColor(int color);

    void updateTopDivider(int color, int size, int insetLeft, int insetRight);

    void updateTopSeparatorColor(int color);
}
