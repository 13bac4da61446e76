// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.utils;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The state backgrounds of XBackgroundHelper with rounded corners (the view is clipped to a
 * rounded outline) and a border whose colour follows the state. The "cube" sides (a raised edge)
 * are kept as settings and not drawn.
 */
public class XRoundBackgroundHelper extends XBackgroundHelper {

    /** Top-left, top-right, bottom-right, bottom-left. */
    private final float[] radii = new float[4];
    private int borderWidth;
    private final Integer[] borderColors = new Integer[5];
    private int[] cubeFrontGradientColors;
    private final int[][] cubeSidesGradientColors = new int[5][];
    private final int[][] cubeSidesHeights = new int[5][];
    private int cubeSidesBorderWidth;
    private int cubeSidesBorderColor;

    public XRoundBackgroundHelper(Context context, AttributeSet attrs, int defStyleAttr, View view) {
        super(context, attrs, defStyleAttr, view);
    }

    @Override
    public XRoundBackgroundHelper clearBackgrounds() {
        super.clearBackgrounds();
        return this;
    }

    public void setRadius(int radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomRight;
        radii[3] = bottomLeft;
        updateOutline();
        apply();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        apply();
    }

    public void setBorderColor(int color) {
        borderColors[NORMAL] = color;
        apply();
    }

    public void setCubeSidesGradientColors(int... colors) {
        cubeSidesGradientColors[NORMAL] = colors;
    }

    public void setCubeSidesHeight(int top, int right, int bottom, int left) {
        cubeSidesHeights[NORMAL] = new int[]{top, right, bottom, left};
    }

    public void setPressedBorderColor(int color) {
        borderColors[PRESSED] = color;
        apply();
    }

    public void setPressedCubeSidesGradientColors(int... colors) {
        cubeSidesGradientColors[PRESSED] = colors;
    }

    public void setPressedCubeSidesHeight(int top, int right, int bottom, int left) {
        cubeSidesHeights[PRESSED] = new int[]{top, right, bottom, left};
    }

    public void setCheckedBorderColor(int color) {
        borderColors[CHECKED] = color;
        apply();
    }

    public void setCheckedCubeSidesGradientColors(int... colors) {
        cubeSidesGradientColors[CHECKED] = colors;
    }

    public void setCheckedCubeSidesHeight(int top, int right, int bottom, int left) {
        cubeSidesHeights[CHECKED] = new int[]{top, right, bottom, left};
    }

    public void setDisabledBorderColor(int color) {
        borderColors[DISABLED] = color;
        apply();
    }

    public void setDisabledCubeSidesGradientColors(int... colors) {
        cubeSidesGradientColors[DISABLED] = colors;
    }

    public void setDisabledCubeSidesHeight(int top, int right, int bottom, int left) {
        cubeSidesHeights[DISABLED] = new int[]{top, right, bottom, left};
    }

    public void setActivatedBorderColor(int color) {
        borderColors[ACTIVATED] = color;
        apply();
    }

    public void setActivatedCubeSidesGradientColors(int... colors) {
        cubeSidesGradientColors[ACTIVATED] = colors;
    }

    public void setActivatedCubeSidesHeight(int top, int right, int bottom, int left) {
        cubeSidesHeights[ACTIVATED] = new int[]{top, right, bottom, left};
    }

    public void setCubeFrontGradientColors(int... colors) {
        cubeFrontGradientColors = colors;
    }

    public void setCubeSidesBorderWidth(int borderWidth) {
        cubeSidesBorderWidth = borderWidth;
    }

    public void setCubeSidesBorderColor(int borderColor) {
        cubeSidesBorderColor = borderColor;
    }

    @Override
    protected boolean hasBackground() {
        return super.hasBackground() || borderWidth > 0;
    }

    @Override
    protected void decorate(GradientDrawable drawable, int state) {
        drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        if (borderWidth > 0) {
            Integer color = borderColors[state] != null ? borderColors[state] : borderColors[NORMAL];
            if (color != null) {
                drawable.setStroke(borderWidth, color);
            }
        }
    }

    private void updateOutline() {
        boolean round = radii[0] > 0 || radii[1] > 0 || radii[2] > 0 || radii[3] > 0;
        if (!round) {
            view.setClipToOutline(false);
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                if (w == 0 || h == 0) {
                    return;
                }
                if (radii[0] == radii[1] && radii[1] == radii[2] && radii[2] == radii[3]) {
                    outline.setRoundRect(0, 0, w, h, radii[0]);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    Path path = new Path();
                    path.addRoundRect(new RectF(0, 0, w, h),
                            new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]},
                            Path.Direction.CW);
                    outline.setPath(path);
                } else {
                    outline.setRoundRect(0, 0, w, h, Math.max(Math.max(radii[0], radii[1]), Math.max(radii[2], radii[3])));
                }
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }
}
