/*
 * Hands the rounded-corner, border, shadow, divider, separator and size-limit settings of a frame
 * layout to a single XLayoutHelper, which is built once in the constructor. Most interface methods
 * forward their arguments to that helper. Setters that change border or divider appearance then
 * call invalidate, so the next draw picks up the new values. The size-limit setters also request a
 * new layout when the helper reports a change. Drawing paints the children first and then adds
 * dividers and the round border on top, while measuring runs the incoming specs through the helper
 * and may measure a second time.
 */
package com.calvilia.xwidget.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.calvilia.xwidget.utils.XLayoutHelper;
import com.calvilia.xwidget.view.XFrameLayout;

public class XCardFrameLayout extends XFrameLayout implements XILayout {

    /**
     * Holds all decoration and limit state; nearly every method below dereferences it. It is
     * assigned only after the superclass constructor returns, so it is still null while that
     * constructor runs.
     */
    private XLayoutHelper mLayoutHelper;

    /**
     * Both shorter constructors chain to the three-argument one, passing null attributes and a
     * zero default style attribute, so init always runs exactly once per instance.
     */
    public XCardFrameLayout(Context context) {
        this(context, null);
    }

    public XCardFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The helper receives this view as its host along with the same inflation arguments the
        // superclass got.
        mLayoutHelper = new XLayoutHelper(context, attrs, defStyleAttr, this);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the dividers and border painted afterwards sit above
        // the content rather than under it.
        super.dispatchDraw(canvas);
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        // The round border comes after the dividers, so where the two overlap the border is on
        // top.
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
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
    public void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View checkable) {
        // Adds nothing to the inherited behaviour; it only passes every argument through to the
        // superclass.
        super.initChecked(context, attrs, defStyleAttr, defStyleRes, checkable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper may rewrite both incoming specs before the first measure pass; the rewritten
        // values are also what gets compared against later.
        widthMeasureSpec = mLayoutHelper.getMeasuredWidthSpec(widthMeasureSpec);
        heightMeasureSpec = mLayoutHelper.getMeasuredHeightSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each handleMini call gets the spec used in the first pass and the size that pass
        // produced, and returns a spec that may differ from it.
        int downScaleWidthSpec = mLayoutHelper.handleMiniWidth(widthMeasureSpec, getMeasuredWidth());
        int downScaleHeightSpec = mLayoutHelper.handleMiniHeight(heightMeasureSpec, getMeasuredHeight());
        // A second pass runs only if at least one spec changed. If only the height spec differs,
        // the second pass still gets both: the unchanged width spec and the new height spec. If
        // neither changed, the result of the first pass stands.
        if (widthMeasureSpec != downScaleWidthSpec || heightMeasureSpec != downScaleHeightSpec) {
            super.onMeasure(downScaleWidthSpec, downScaleHeightSpec);
        }
    }


    @Override
    public void onlyShowBottomDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.onlyShowBottomDivider(color, size, insetLeft, insetRight);
        // Dividers are painted in dispatchDraw, so a redraw is enough here; the view's size is
        // unaffected, so no layout is requested.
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
        // Requests a redraw so the new border colour shows on the next dispatchDraw.
        invalidate();
    }

    @Override
    public void setBorderGradientColors(int borderStartColor, int borderEndColor, int borderGradientOrientation) {
        mLayoutHelper.setBorderGradientColors(borderStartColor, borderEndColor, borderGradientOrientation);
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
        // Layout and redraw are requested only when the helper returns true. The method itself
        // returns true in every case, whatever the helper answered.
        if (mLayoutHelper.setHeightLimit(maxHeight)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void setHideRadiusSide(int hideRadiusSide) {
        mLayoutHelper.setHideRadiusSide(hideRadiusSide);
    }

    @Override
    public void setLeftDividerAlpha(int leftDividerAlpha) {
        mLayoutHelper.setLeftDividerAlpha(leftDividerAlpha);
        invalidate();
    }

    @Override
    public void setOuterNormalColor(int color) {
        mLayoutHelper.setOuterNormalColor(color);
    }

    @Override
    public void setOutlineExcludePadding(boolean excludePadding) {
        mLayoutHelper.setOutlineExcludePadding(excludePadding);
    }

    @Override
    public void setOutlineInset(int left, int top, int right, int bottom) {
        mLayoutHelper.setOutlineInset(left, top, right, bottom);
    }

    @Override
    public void setRadius(int radius) {
        // Radius and shadow setters forward without calling invalidate or requestLayout from this
        // class.
        mLayoutHelper.setRadius(radius);
    }

    @Override
    public void setRadius(int radius, int hideRadiusSide) {
        mLayoutHelper.setRadius(radius, hideRadiusSide);
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, int shadowColor, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowColor, shadowAlpha);
    }

    @Override
    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    @Override
    public void setRightDividerAlpha(int rightDividerAlpha) {
        mLayoutHelper.setRightDividerAlpha(rightDividerAlpha);
        invalidate();
    }

    @Override
    public void setShadowAlpha(float shadowAlpha) {
        mLayoutHelper.setShadowAlpha(shadowAlpha);
    }

    @Override
    public void setShadowColor(int shadowColor) {
        mLayoutHelper.setShadowColor(shadowColor);
    }

    @Override
    public void setShadowElevation(int shadowElevation) {
        mLayoutHelper.setShadowElevation(shadowElevation);
    }

    @Override
    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        mLayoutHelper.setShowBorderOnlyBeforeL(showBorderOnlyBeforeL);
        // The border is drawn in dispatchDraw, so changing this flag triggers a redraw.
        invalidate();
    }

    @Override
    public void setTopDividerAlpha(int topDividerAlpha) {
        mLayoutHelper.setTopDividerAlpha(topDividerAlpha);
        invalidate();
    }

    @Override
    public boolean setWidthLimit(int maxWidth) {
        // Mirrors setHeightLimit. A new layout pass lets onMeasure run the specs through the
        // helper again, and the return value is true regardless of the helper's answer.
        if (mLayoutHelper.setWidthLimit(maxWidth)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void updateBottomDivider(int color, int size, int insetLeft, int insetRight) {
        // The four update*Divider methods forward colour, size and the two insets for one side,
        // then redraw because dividers are painted during dispatchDraw.
        mLayoutHelper.updateBottomDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void updateBottomSeparatorColor(int color) {
        // Separator colour updates forward only; this class does not request a redraw for them.
        mLayoutHelper.updateBottomSeparatorColor(color);
    }

    @Override
    public void updateLeftDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.updateLeftDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateLeftSeparatorColor(int color) {
        mLayoutHelper.updateLeftSeparatorColor(color);
    }

    @Override
    public void updateRightDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.updateRightDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateRightSeparatorColor(int color) {
        mLayoutHelper.updateRightSeparatorColor(color);
    }

    @Override
    public void updateTopDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.updateTopDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void updateTopSeparatorColor(int color) {
        mLayoutHelper.updateTopSeparatorColor(color);
    }
}
