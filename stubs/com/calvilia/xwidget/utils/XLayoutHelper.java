// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.calvilia.xwidget.cardview.XILayout;

/**
 * The state behind an XILayout: rounded corners by outline clipping (one side may keep square
 * corners), an elevation shadow, a border drawn over the children, dividers on the four sides and
 * limits on the measured width and height. Border gradient orientation: 0 left to right, else top
 * to bottom.
 */
public class XLayoutHelper {

    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;

    /** One side's divider: insetStart/insetEnd run along the side (left/right or top/bottom). */
    private static final class Divider {
        boolean show;
        int color;
        int size;
        int insetStart;
        int insetEnd;
        int alpha = 255;
    }

    private final View view;
    private final Divider[] dividers = {new Divider(), new Divider(), new Divider(), new Divider()};
    private final Paint dividerPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();

    private int radius;
    private int hideRadiusSide = XILayout.HIDE_RADIUS_SIDE_NONE;
    private int shadowElevation;
    private float shadowAlpha = 1f;
    private int shadowColor = Color.BLACK;
    private int borderWidth;
    private int borderColor = Color.TRANSPARENT;
    private int borderGradientStartColor;
    private int borderGradientEndColor;
    private int borderGradientOrientation;
    private boolean borderGradient;
    private int outerNormalColor;
    private boolean outlineExcludePadding;
    private int outlineInsetLeft;
    private int outlineInsetTop;
    private int outlineInsetRight;
    private int outlineInsetBottom;
    private int widthLimit;
    private int heightLimit;
    private boolean showBorderOnlyBeforeL;

    public XLayoutHelper(Context context, AttributeSet attrs, int defStyleAttr, View view) {
        this.view = view;
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    // ---- measuring

    public int getMeasuredWidthSpec(int widthMeasureSpec) {
        return limit(widthMeasureSpec, widthLimit);
    }

    public int getMeasuredHeightSpec(int heightMeasureSpec) {
        return limit(heightMeasureSpec, heightLimit);
    }

    private static int limit(int spec, int max) {
        if (max <= 0) {
            return spec;
        }
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return size > max ? View.MeasureSpec.makeMeasureSpec(max, mode) : spec;
    }

    /** No minimum width is kept, so the spec stands. */
    public int handleMiniWidth(int widthMeasureSpec, int measuredWidth) {
        return widthMeasureSpec;
    }

    /** No minimum height is kept, so the spec stands. */
    public int handleMiniHeight(int heightMeasureSpec, int measuredHeight) {
        return heightMeasureSpec;
    }

    public boolean setWidthLimit(int maxWidth) {
        if (widthLimit == maxWidth) {
            return false;
        }
        widthLimit = maxWidth;
        return true;
    }

    public boolean setHeightLimit(int maxHeight) {
        if (heightLimit == maxHeight) {
            return false;
        }
        heightLimit = maxHeight;
        return true;
    }

    // ---- corners and shadow

    public int getRadius() {
        return radius;
    }

    public int getHideRadiusSide() {
        return hideRadiusSide;
    }

    public int getShadowElevation() {
        return shadowElevation;
    }

    public float getShadowAlpha() {
        return shadowAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setRadius(int radius) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setRadius(int radius, int hideRadiusSide) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setHideRadiusSide(int hideRadiusSide) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setShadowElevation(int shadowElevation) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setShadowAlpha(float shadowAlpha) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setShadowColor(int shadowColor) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, int shadowColor, float shadowAlpha) {
        setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        this.radius = radius;
        this.hideRadiusSide = hideRadiusSide;
        this.shadowElevation = shadowElevation;
        this.shadowColor = shadowColor;
        this.shadowAlpha = shadowAlpha;
        updateOutline();
    }

    public void setOutlineExcludePadding(boolean excludePadding) {
        outlineExcludePadding = excludePadding;
        updateOutline();
    }

    public void setOutlineInset(int left, int top, int right, int bottom) {
        outlineInsetLeft = left;
        outlineInsetTop = top;
        outlineInsetRight = right;
        outlineInsetBottom = bottom;
        updateOutline();
    }

    public void setOuterNormalColor(int color) {
        outerNormalColor = color;
        view.invalidate();
    }

    private void updateOutline() {
        view.setElevation(shadowElevation);
        if (Build.VERSION.SDK_INT >= 28) {
            view.setOutlineAmbientShadowColor(shadowColor);
            view.setOutlineSpotShadowColor(shadowColor);
        }
        if (radius <= 0 && shadowElevation <= 0) {
            view.setClipToOutline(false);
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int left = outlineInsetLeft;
                int top = outlineInsetTop;
                int right = v.getWidth() - outlineInsetRight;
                int bottom = v.getHeight() - outlineInsetBottom;
                if (outlineExcludePadding) {
                    left += v.getPaddingLeft();
                    top += v.getPaddingTop();
                    right -= v.getPaddingRight();
                    bottom -= v.getPaddingBottom();
                }
                if (right <= left || bottom <= top) {
                    return;
                }
                // A hidden side's corners are pushed outside the view, so the clip keeps them square.
                switch (hideRadiusSide) {
                    case XILayout.HIDE_RADIUS_SIDE_TOP:
                        top -= radius;
                        break;
                    case XILayout.HIDE_RADIUS_SIDE_RIGHT:
                        right += radius;
                        break;
                    case XILayout.HIDE_RADIUS_SIDE_BOTTOM:
                        bottom += radius;
                        break;
                    case XILayout.HIDE_RADIUS_SIDE_LEFT:
                        left -= radius;
                        break;
                    default:
                        break;
                }
                outline.setRoundRect(left, top, right, bottom, Math.max(radius, 0));
                outline.setAlpha(shadowAlpha);
            }
        });
        view.setClipToOutline(radius > 0);
        view.invalidateOutline();
        view.invalidate();
    }

    // ---- border

    public boolean hasBorder() {
        return borderWidth > 0;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        borderGradient = false;
    }

    public void setBorderGradientColors(int borderStartColor, int borderEndColor, int borderGradientOrientation) {
        borderGradientStartColor = borderStartColor;
        borderGradientEndColor = borderEndColor;
        this.borderGradientOrientation = borderGradientOrientation;
        borderGradient = true;
        view.invalidate();
    }

    public int getBorderGradientStartColor() {
        return borderGradientStartColor;
    }

    public int getBorderGradientEndColor() {
        return borderGradientEndColor;
    }

    public int getBorderGradientOrientation() {
        return borderGradientOrientation;
    }

    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        this.showBorderOnlyBeforeL = showBorderOnlyBeforeL;
    }

    /** Draws the border over the children, following the rounded outline. */
    public void dispatchRoundBorderDraw(Canvas canvas) {
        if (borderWidth <= 0 || showBorderOnlyBeforeL) {
            return;
        }
        float half = borderWidth / 2f;
        borderRect.set(half, half, view.getWidth() - half, view.getHeight() - half);
        borderPaint.setStrokeWidth(borderWidth);
        if (borderGradient) {
            float x1 = borderGradientOrientation == 0 ? view.getWidth() : 0;
            float y1 = borderGradientOrientation == 0 ? 0 : view.getHeight();
            borderPaint.setShader(new LinearGradient(0, 0, x1, y1, borderGradientStartColor, borderGradientEndColor, Shader.TileMode.CLAMP));
        } else {
            borderPaint.setShader(null);
            borderPaint.setColor(borderColor);
        }
        float r = Math.max(radius - half, 0);
        canvas.drawRoundRect(borderRect, r, r, borderPaint);
    }

    // ---- dividers

    public void onlyShowTopDivider(int color, int size, int insetLeft, int insetRight) {
        for (Divider divider : dividers) {
            divider.show = false;
        }
        updateTopDivider(color, size, insetLeft, insetRight);
    }

    public void updateTopDivider(int color, int size, int insetLeft, int insetRight) {
        Divider divider = dividers[TOP];
        divider.show = true;
        divider.color = color;
        divider.size = size;
        divider.insetStart = insetLeft;
        divider.insetEnd = insetRight;
    }

    public void updateTopSeparatorColor(int color) {
        dividers[TOP].color = color;
        view.invalidate();
    }

    public void setTopDividerAlpha(int alpha) {
        dividers[TOP].alpha = alpha;
    }

    public boolean hasTopSeparator() {
        return dividers[TOP].show && dividers[TOP].size > 0;
    }

    public void onlyShowBottomDivider(int color, int size, int insetLeft, int insetRight) {
        for (Divider divider : dividers) {
            divider.show = false;
        }
        updateBottomDivider(color, size, insetLeft, insetRight);
    }

    public void updateBottomDivider(int color, int size, int insetLeft, int insetRight) {
        Divider divider = dividers[BOTTOM];
        divider.show = true;
        divider.color = color;
        divider.size = size;
        divider.insetStart = insetLeft;
        divider.insetEnd = insetRight;
    }

    public void updateBottomSeparatorColor(int color) {
        dividers[BOTTOM].color = color;
        view.invalidate();
    }

    public void setBottomDividerAlpha(int alpha) {
        dividers[BOTTOM].alpha = alpha;
    }

    public boolean hasBottomSeparator() {
        return dividers[BOTTOM].show && dividers[BOTTOM].size > 0;
    }

    public void onlyShowLeftDivider(int color, int size, int insetTop, int insetBottom) {
        for (Divider divider : dividers) {
            divider.show = false;
        }
        updateLeftDivider(color, size, insetTop, insetBottom);
    }

    public void updateLeftDivider(int color, int size, int insetTop, int insetBottom) {
        Divider divider = dividers[LEFT];
        divider.show = true;
        divider.color = color;
        divider.size = size;
        divider.insetStart = insetTop;
        divider.insetEnd = insetBottom;
    }

    public void updateLeftSeparatorColor(int color) {
        dividers[LEFT].color = color;
        view.invalidate();
    }

    public void setLeftDividerAlpha(int alpha) {
        dividers[LEFT].alpha = alpha;
    }

    public boolean hasLeftSeparator() {
        return dividers[LEFT].show && dividers[LEFT].size > 0;
    }

    public void onlyShowRightDivider(int color, int size, int insetTop, int insetBottom) {
        for (Divider divider : dividers) {
            divider.show = false;
        }
        updateRightDivider(color, size, insetTop, insetBottom);
    }

    public void updateRightDivider(int color, int size, int insetTop, int insetBottom) {
        Divider divider = dividers[RIGHT];
        divider.show = true;
        divider.color = color;
        divider.size = size;
        divider.insetStart = insetTop;
        divider.insetEnd = insetBottom;
    }

    public void updateRightSeparatorColor(int color) {
        dividers[RIGHT].color = color;
        view.invalidate();
    }

    public void setRightDividerAlpha(int alpha) {
        dividers[RIGHT].alpha = alpha;
    }

    public boolean hasRightSeparator() {
        return dividers[RIGHT].show && dividers[RIGHT].size > 0;
    }

    /** Draws the shown dividers along the view's sides. */
    public void drawDividers(Canvas canvas, int width, int height) {
        for (int side = 0; side < dividers.length; side++) {
            Divider d = dividers[side];
            if (!d.show || d.size <= 0) {
                continue;
            }
            dividerPaint.setColor(d.color);
            dividerPaint.setAlpha(d.alpha);
            switch (side) {
                case TOP:
                    canvas.drawRect(d.insetStart, 0, width - d.insetEnd, d.size, dividerPaint);
                    break;
                case BOTTOM:
                    canvas.drawRect(d.insetStart, height - d.size, width - d.insetEnd, height, dividerPaint);
                    break;
                case LEFT:
                    canvas.drawRect(0, d.insetStart, d.size, height - d.insetEnd, dividerPaint);
                    break;
                default:
                    canvas.drawRect(width - d.size, d.insetStart, width, height - d.insetEnd, dividerPaint);
                    break;
            }
        }
    }
}
