// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.cardview;

import android.graphics.drawable.Drawable;

import com.calvilia.xwidget.utils.XBackgroundHelper;

/**
 * A background per view state (normal, pressed, checked, disabled, activated): a drawable, a
 * colour or a gradient of colours; orientation is an index into GradientDrawable.Orientation.
 */
public interface XIBackground {

    XBackgroundHelper clearBackgrounds();

    void setNormalBackground(Drawable drawable);

    void setNormalBackgroundColor(int color);

    void setBackgroundGradient(int startColor, int endColor, int orientation);

    void setBackgroundGradientColors(int[] colors, int orientation);

    void setBackgroundGradientStartColor(int color);

    void setBackgroundGradientEndColor(int color);

    int getBackgroundGradientOrientation();

    void setPressedBackground(Drawable drawable);

    void setPressedBackgroundColor(int color);

    void setPressedBackgroundGradient(int startColor, int endColor, int orientation);

    void setPressedBackgroundGradientColors(int[] colors, int orientation);

    void setPressedBackgroundGradientStartColor(int color);

    void setPressedBackgroundGradientEndColor(int color);

    int getPressedBackgroundGradientOrientation();

    void setCheckedBackground(Drawable drawable);

    void setCheckedBackgroundColor(int color);

    void setCheckedBackgroundGradient(int startColor, int endColor, int orientation);

    void setCheckedBackgroundGradientColors(int[] colors, int orientation);

    void setCheckedBackgroundGradientStartColor(int color);

    void setCheckedBackgroundGradientEndColor(int color);

    int getCheckedBackgroundGradientOrientation();

    void setDisabledBackground(Drawable drawable);

    void setDisabledBackgroundColor(int color);

    void setDisabledBackgroundGradient(int startColor, int endColor, int orientation);

    void setDisabledBackgroundGradientColors(int[] colors, int orientation);

    void setDisabledBackgroundGradientStartColor(int color);

    void setDisabledBackgroundGradientEndColor(int color);

    int getDisabledBackgroundGradientOrientation();

    void setActivatedBackground(Drawable drawable);

    void setActivatedBackgroundColor(int color);

    void setActivatedBackgroundGradient(int startColor, int endColor, int orientation);

    void setActivatedBackgroundGradientColors(int[] colors, int orientation);

    void setActivatedBackgroundGradientStartColor(int color);

    void setActivatedBackgroundGradientEndColor(int color);

    int getActivatedBackgroundGradientOrientation();
}
