/*
 * Turns a LinearLayout into a view whose background, pressed and disabled alpha and scale, and
 * checked state can be set from XML attributes or from code. The constructor chain ends in the
 * three-argument constructor, which runs the platform constructor and then init. init builds one
 * XRoundBackgroundHelper and one XAlphaHelper bound to this view, and hands the same attributes to
 * XCheckableHelper. Almost every public setter and getter forwards its arguments unchanged to one
 * of the two helpers, so this class keeps no background or alpha values of its own. The checked
 * flag is the one piece of state held here: setChecked and toggle change it, and
 * onCreateDrawableState adds android.R.attr.state_checked to the view's drawable state while it is
 * set.
 */
package com.calvilia.xwidget.roundview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIRoundBackground;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;
import com.calvilia.xwidget.utils.XRoundBackgroundHelper;

/**
 * Implements Checkable itself, while the round-background and alpha interfaces are met by
 * forwarding to the two helper fields.
 */
public class XRoundLinearLayout extends LinearLayout implements XIRoundBackground, Checkable, IChecked, XIAlpha {
    /**
     * Receives every background, radius, border, gradient and cube-side call; it is assigned once
     * in init and never replaced, so each forwarding method depends on construction having
     * finished.
     */
    private XRoundBackgroundHelper backgroundHelper;
    /**
     * Stores alpha and scale values and is told about enabled and pressed changes only through the
     * setEnabled and setPressed overrides below.
     */
    private XAlphaHelper xAlphaHelper;

    public XRoundLinearLayout(Context context) {
        // Passes a null AttributeSet, so the helpers get no XML attributes to read.
        this(context, null);
    }

    public XRoundLinearLayout(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no theme attribute supplies default styling.
        this(context, attrs, 0);
    }

    public XRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must follow super: both helper fields are null until it runs, and the helpers are
        // handed this already constructed view.
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both helpers receive the same context, attrs and defStyleAttr, so they read from one
        // attribute set, and each is tied to this view through the trailing argument.
        backgroundHelper = new XRoundBackgroundHelper(context, attrs, defStyleAttr, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyleAttr, this);
        // defStyleRes is fixed at 0. The call goes through the overridable initChecked, so a
        // subclass override runs here, during construction, before that subclass's own field
        // initializers.
        initChecked(context, attrs, defStyleAttr, 0, this);
    }

    //************************* 以下代码为对外开放的常用的属性，函数 **********************************

    @Override
    public void setNormalBackgroundColor(int normalBackgroundColor) {
        // This setter and all below it forward the argument unchanged to the background helper; no
        // check or redraw happens in this class, so any redraw is left to the helper.
        backgroundHelper.setNormalBackgroundColor(normalBackgroundColor);
    }

    @Override
    public void setNormalBackground(Drawable normalBackground) {
        backgroundHelper.setNormalBackground(normalBackground);
    }

    @Override
    public void setPressedBackgroundColor(int pressedBackgroundColor) {
        backgroundHelper.setPressedBackgroundColor(pressedBackgroundColor);
    }

    @Override
    public void setPressedBackground(Drawable pressedBackground) {
        backgroundHelper.setPressedBackground(pressedBackground);
    }

    @Override
    public void setDisabledBackgroundColor(int disabledBackgroundColor) {
        backgroundHelper.setDisabledBackgroundColor(disabledBackgroundColor);
    }

    @Override
    public void setDisabledBackground(Drawable disabledBackground) {
        backgroundHelper.setDisabledBackground(disabledBackground);
    }

    @Override
    public void setActivatedBackgroundColor(int activatedBackgroundColor) {
        backgroundHelper.setActivatedBackgroundColor(activatedBackgroundColor);
    }

    @Override
    public void setActivatedBackground(Drawable activatedBackground) {
        backgroundHelper.setActivatedBackground(activatedBackground);
    }

    @Override
    public void setCheckedBackgroundColor(int checkedBackgroundColor) {
        backgroundHelper.setCheckedBackgroundColor(checkedBackgroundColor);
    }

    @Override
    public void setCheckedBackground(Drawable checkedBackground) {
        backgroundHelper.setCheckedBackground(checkedBackground);
    }

    /**
     * One value for every corner; the overload below sets corners separately.
     */
    @Override
    public void setRadius(int radius) {
        backgroundHelper.setRadius(radius);
    }

    /**
     * Corners run clockwise from top-left: top-left, top-right, bottom-right, bottom-left. This is
     * not the top, right, bottom, left order the cube-side height setters use, so copying
     * arguments between them rounds the wrong corners.
     */
    @Override
    public void setRadius(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        backgroundHelper.setRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public void setBorderWidth(int borderWidth) {
        backgroundHelper.setBorderWidth(borderWidth);
    }

    @Override
    public void setBorderColor(int borderColor) {
        backgroundHelper.setBorderColor(borderColor);
    }

    @Override
    public void setPressedBorderColor(int pressedBorderColor) {
        backgroundHelper.setPressedBorderColor(pressedBorderColor);
    }

    @Override
    public void setDisabledBorderColor(int disabledBorderColor) {
        backgroundHelper.setDisabledBorderColor(disabledBorderColor);
    }

    @Override
    public void setActivatedBorderColor(int activatedBorderColor) {
        backgroundHelper.setActivatedBorderColor(activatedBorderColor);
    }

    @Override
    public void setCheckedBorderColor(int checkedBorderColor) {
        backgroundHelper.setCheckedBorderColor(checkedBorderColor);
    }

    /**
     * Each of the five states (normal, pressed, disabled, activated, checked) has the same four
     * gradient setters: a color array with orientation, a start color, an end color, and a start
     * and end pair with orientation.
     */
    @Override
    public void setBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setBackgroundGradientStartColor(int color) {
        backgroundHelper.setBackgroundGradientStartColor(color);
    }

    @Override
    public void setBackgroundGradientEndColor(int color) {
        backgroundHelper.setBackgroundGradientEndColor(color);
    }

    @Override
    public void setBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setPressedBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setPressedBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setPressedBackgroundGradientStartColor(int color) {
        backgroundHelper.setPressedBackgroundGradientStartColor(color);
    }

    @Override
    public void setPressedBackgroundGradientEndColor(int color) {
        backgroundHelper.setPressedBackgroundGradientEndColor(color);
    }

    @Override
    public void setPressedBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setPressedBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setDisabledBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setDisabledBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setDisabledBackgroundGradientStartColor(int color) {
        backgroundHelper.setDisabledBackgroundGradientStartColor(color);
    }

    @Override
    public void setDisabledBackgroundGradientEndColor(int color) {
        backgroundHelper.setDisabledBackgroundGradientEndColor(color);
    }

    @Override
    public void setDisabledBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setDisabledBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setActivatedBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setActivatedBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setActivatedBackgroundGradientStartColor(int color) {
        backgroundHelper.setActivatedBackgroundGradientStartColor(color);
    }

    @Override
    public void setActivatedBackgroundGradientEndColor(int color) {
        backgroundHelper.setActivatedBackgroundGradientEndColor(color);
    }

    @Override
    public void setActivatedBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setActivatedBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setCheckedBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setCheckedBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setCheckedBackgroundGradientStartColor(int color) {
        backgroundHelper.setCheckedBackgroundGradientStartColor(color);
    }

    @Override
    public void setCheckedBackgroundGradientEndColor(int color) {
        backgroundHelper.setCheckedBackgroundGradientEndColor(color);
    }

    @Override
    public void setCheckedBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setCheckedBackgroundGradient(startColor, endColor, orientation);
    }

    /**
     * One orientation getter per state; each reads back from the helper, since no copy is kept
     * here.
     */
    @Override
    public int getBackgroundGradientOrientation() {
        return backgroundHelper.getBackgroundGradientOrientation();
    }

    @Override
    public int getPressedBackgroundGradientOrientation() {
        return backgroundHelper.getPressedBackgroundGradientOrientation();
    }

    @Override
    public int getDisabledBackgroundGradientOrientation() {
        return backgroundHelper.getDisabledBackgroundGradientOrientation();
    }

    @Override
    public int getActivatedBackgroundGradientOrientation() {
        return backgroundHelper.getActivatedBackgroundGradientOrientation();
    }

    @Override
    public int getCheckedBackgroundGradientOrientation() {
        return backgroundHelper.getCheckedBackgroundGradientOrientation();
    }

    /**
     * Returns the helper's result typed as XRoundBackgroundHelper, so the caller can chain further
     * helper calls on the returned object.
     */
    @Override
    public XRoundBackgroundHelper clearBackgrounds() {
        return backgroundHelper.clearBackgrounds();
    }


    //*********************** cube views gradient attr start ***********************

    @Override
    @Deprecated
    public void setCubeFrontGradientColors(int... gradientColors) {
        // Still forwards despite being deprecated. Because it takes varargs, a call with no colors
        // passes an empty array to the helper.
        backgroundHelper.setCubeFrontGradientColors(gradientColors);
    }

    @Override
    public void setCubeSidesGradientColors(int... gradientColors) {
        // Cube-side colors and heights are set per state: normal, pressed, activated, checked and
        // disabled each have their own setter.
        backgroundHelper.setCubeSidesGradientColors(gradientColors);
    }

    @Override
    public void setPressedCubeSidesGradientColors(int... gradientColors) {
        backgroundHelper.setPressedCubeSidesGradientColors(gradientColors);
    }

    @Override
    public void setActivatedCubeSidesGradientColors(int... gradientColors) {
        backgroundHelper.setActivatedCubeSidesGradientColors(gradientColors);
    }

    @Override
    public void setCheckedCubeSidesGradientColors(int... gradientColors) {
        backgroundHelper.setCheckedCubeSidesGradientColors(gradientColors);
    }

    @Override
    public void setDisabledCubeSidesGradientColors(int... gradientColors) {
        backgroundHelper.setDisabledCubeSidesGradientColors(gradientColors);
    }

    @Override
    public void setCubeSidesHeight(int top, int right, int bottom, int left) {
        // Arguments run top, right, bottom, left.
        backgroundHelper.setCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setPressedCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setPressedCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setActivatedCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setActivatedCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setCheckedCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setCheckedCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setDisabledCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setDisabledCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setCubeSidesBorderWidth(int borderWidth) {
        // Side border width and color take a single value, not one per state.
        backgroundHelper.setCubeSidesBorderWidth(borderWidth);
    }

    @Override
    public void setCubeSidesBorderColor(int borderColor) {
        backgroundHelper.setCubeSidesBorderColor(borderColor);
    }

    //***********************cube views gradient attr end***********************

    //*********************** xAlphaHelper start ***********************

    @Override
    public void setAlphaOnPressed(float alphaOnPressed) {
        // The alpha and scale setters only hand values to the helper; the helper learns of enabled
        // and pressed changes solely through the two overrides below.
        xAlphaHelper.setAlphaOnPressed(alphaOnPressed);
    }

    @Override
    public void setAlphaOnDisabled(float alphaOnDisabled) {
        xAlphaHelper.setAlphaOnDisabled(alphaOnDisabled);
    }

    @Override
    public void setScaleOnPressed(float scaleOnPressed) {
        xAlphaHelper.setScaleOnPressed(scaleOnPressed);
    }

    @Override
    public void setScaleOnDisabled(float scaleOnDisabled) {
        xAlphaHelper.setScaleOnDisabled(scaleOnDisabled);
    }

    @Override
    public void setNormalAlpha(float normalAlpha) {
        xAlphaHelper.setNormalAlpha(normalAlpha);
    }

    @Override
    public void setNormalScale(float normalScale) {
        xAlphaHelper.setNormalScale(normalScale);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first, so isEnabled() already returns the new value when the helper is
        // notified; the helper is called even when the value is unchanged.
        super.setEnabled(enabled);
        xAlphaHelper.onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Same order as setEnabled. For a clickable view the framework calls setPressed on each
        // press and release, and every call reaches the helper, repeated values included.
        super.setPressed(pressed);
        xAlphaHelper.onPressedChanged(this, pressed);
    }
    //*********************** xAlphaHelper end ***********************

    // ================================ checked start ==========================================

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    //是否选中状态
    protected boolean mChecked = false;

    /**
     * Change the checked state of this view
     *
     * @param checked true to check the view, false to uncheck it
     */
    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on a real change, so repeated setChecked(true) calls do nothing.
        // refreshDrawableState makes the framework call onCreateDrawableState again and apply the
        // result to the view's drawables.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    /**
     * @return The current checked state of the view
     */
    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Change the checked state of the view to the inverse of its current state
     */
    @Override
    public void toggle() {
        // Goes through setChecked so the drawable state is refreshed as well.
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one slot beyond the caller's request so state_checked fits, since
        // mergeDrawableStates needs free room. Example: base states {enabled, pressed} come back
        // with a trailing empty slot, and merging fills it to give {enabled, pressed,
        // state_checked}.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        // When unchecked, the spare slot stays 0, which marks the end of the state list.
        return drawableState;
    }

    @Override
    public void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View view) {
        // Hands the attributes and this view to a static helper. It runs during construction,
        // after the mChecked initializer has already set the flag to false.
        XCheckableHelper.initChecked(context, attrs, defStyleAttr, defStyleRes, view);
    }

    // ================================ checked end ==========================================
}
