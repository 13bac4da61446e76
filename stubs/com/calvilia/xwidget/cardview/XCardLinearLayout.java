// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.calvilia.xwidget.utils.XLayoutHelper;
import com.calvilia.xwidget.view.XLinearLayout;

/**
 * A linear layout (see XLinearLayout) with the rounded corners, shadow, border, dividers and size limits of
 * XLayoutHelper.
 */
public class XCardLinearLayout extends XLinearLayout implements XILayout {

    private XLayoutHelper mLayoutHelper;

    public XCardLinearLayout(Context context) {
        this(context, null);
    }

    public XCardLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutHelper = new XLayoutHelper(context, attrs, defStyleAttr, this);
    }

    @Override
    public int getBorderGradientEndColor() {
        return mLayoutHelper.getBorderGradientEndColor();
    }

    @Override
    public int getBorderGradientOrientation() {
        return mLayoutHelper.getBorderGradientOrientation();
    }

    @Override
    public int getBorderGradientStartColor() {
        return mLayoutHelper.getBorderGradientStartColor();
    }

    @Override
    public int getHideRadiusSide() {
        return mLayoutHelper.getHideRadiusSide();
    }

    @Override
    public int getRadius() {
        return mLayoutHelper.getRadius();
    }

    @Override
    public float getShadowAlpha() {
        return mLayoutHelper.getShadowAlpha();
    }

    @Override
    public int getShadowColor() {
        return mLayoutHelper.getShadowColor();
    }

    @Override
    public int getShadowElevation() {
        return mLayoutHelper.getShadowElevation();
    }

    @Override
    public boolean hasBorder() {
        return mLayoutHelper.hasBorder();
    }

    @Override
    public boolean hasBottomSeparator() {
        return mLayoutHelper.hasBottomSeparator();
    }

    @Override
    public boolean hasLeftSeparator() {
        return mLayoutHelper.hasLeftSeparator();
    }

    @Override
    public boolean hasRightSeparator() {
        return mLayoutHelper.hasRightSeparator();
    }

    @Override
    public boolean hasTopSeparator() {
        return mLayoutHelper.hasTopSeparator();
    }

    @Override
    public void onlyShowBottomDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.onlyShowBottomDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void onlyShowLeftDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.onlyShowLeftDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void onlyShowRightDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.onlyShowRightDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void onlyShowTopDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.onlyShowTopDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void setBorderColor(int color) {
        mLayoutHelper.setBorderColor(color);
        invalidate();
    }

    @Override
    public void setBorderGradientColors(int borderStartColor, int borderEndColor, int borderGradientOrientation) {
        mLayoutHelper.setBorderGradientColors(borderStartColor, borderEndColor, borderGradientOrientation);
        invalidate();
    }

    @Override
    public void setBorderWidth(int borderWidth) {
        mLayoutHelper.setBorderWidth(borderWidth);
        invalidate();
    }

    @Override
    public void setBottomDividerAlpha(int bottomDividerAlpha) {
        mLayoutHelper.setBottomDividerAlpha(bottomDividerAlpha);
        invalidate();
    }

    @Override
    public boolean setHeightLimit(int maxHeight) {
        if (mLayoutHelper.setHeightLimit(maxHeight)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void setHideRadiusSide(int hideRadiusSide) {
        mLayoutHelper.setHideRadiusSide(hideRadiusSide);
        invalidate();
    }

    @Override
    public void setLeftDividerAlpha(int leftDividerAlpha) {
        mLayoutHelper.setLeftDividerAlpha(leftDividerAlpha);
        invalidate();
    }

    @Override
    public void setOuterNormalColor(int color) {
        mLayoutHelper.setOuterNormalColor(color);
        invalidate();
    }

    @Override
    public void setOutlineExcludePadding(boolean excludePadding) {
        mLayoutHelper.setOutlineExcludePadding(excludePadding);
        invalidate();
    }

    @Override
    public void setOutlineInset(int left, int top, int right, int bottom) {
        mLayoutHelper.setOutlineInset(left, top, right, bottom);
        invalidate();
    }

    @Override
    public void setRadius(int radius) {
        mLayoutHelper.setRadius(radius);
        invalidate();
    }

    @Override
    public void setRadius(int radius, int hideRadiusSide) {
        mLayoutHelper.setRadius(radius, hideRadiusSide);
        invalidate();
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
        invalidate();
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, int shadowColor, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowColor, shadowAlpha);
        invalidate();
    }

    @Override
    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
        invalidate();
    }

    @Override
    public void setRightDividerAlpha(int rightDividerAlpha) {
        mLayoutHelper.setRightDividerAlpha(rightDividerAlpha);
        invalidate();
    }

    @Override
    public void setShadowAlpha(float shadowAlpha) {
        mLayoutHelper.setShadowAlpha(shadowAlpha);
        invalidate();
    }

    @Override
    public void setShadowColor(int shadowColor) {
        mLayoutHelper.setShadowColor(shadowColor);
        invalidate();
    }

    @Override
    public void setShadowElevation(int shadowElevation) {
        mLayoutHelper.setShadowElevation(shadowElevation);
        invalidate();
    }

    @Override
    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        mLayoutHelper.setShowBorderOnlyBeforeL(showBorderOnlyBeforeL);
        invalidate();
    }

    @Override
    public void setTopDividerAlpha(int topDividerAlpha) {
        mLayoutHelper.setTopDividerAlpha(topDividerAlpha);
        invalidate();
    }

    @Override
    public boolean setWidthLimit(int maxWidth) {
        if (mLayoutHelper.setWidthLimit(maxWidth)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void updateBottomDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.updateBottomDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void updateBottomSeparatorColor(int color) {
        mLayoutHelper.updateBottomSeparatorColor(color);
        invalidate();
    }

    @Override
    public void updateLeftDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.updateLeftDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateLeftSeparatorColor(int color) {
        mLayoutHelper.updateLeftSeparatorColor(color);
        invalidate();
    }

    @Override
    public void updateRightDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.updateRightDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateRightSeparatorColor(int color) {
        mLayoutHelper.updateRightSeparatorColor(color);
        invalidate();
    }

    @Override
    public void updateTopDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.updateTopDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void updateTopSeparatorColor(int color) {
        mLayoutHelper.updateTopSeparatorColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = mLayoutHelper.getMeasuredWidthSpec(widthMeasureSpec);
        heightMeasureSpec = mLayoutHelper.getMeasuredHeightSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

}
