/*
 * A ViewGroup base that keeps its own checked flag and passes every rounded-background setting and
 * every alpha or scale setting to one of two helpers built in the constructor. Each background,
 * border, radius, gradient and cube-side setter goes unchanged to backgroundHelper, and each alpha
 * and scale setter goes to xAlphaHelper. The checked flag drives the drawable state. setChecked
 * and toggle change mChecked and call refreshDrawableState, and the framework then calls back into
 * onCreateDrawableState, which adds state_checked. setEnabled and setPressed let the framework
 * update first and then tell xAlphaHelper the new value. The class is abstract, so a subclass
 * still has to supply onLayout, which ViewGroup leaves abstract.
 */
package com.calvilia.xwidget.roundview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.annotation.FloatRange;

import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIRoundBackground;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;
import com.calvilia.xwidget.utils.XRoundBackgroundHelper;

/**
 * 自定义 ViewGroup
 */
public abstract class XRoundViewGroup extends ViewGroup implements XIRoundBackground, Checkable, IChecked, XIAlpha {
    /**
     * Single-entry state array that is merged in while the view is checked; its length must match
     * the one extra slot that onCreateDrawableState reserves.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * Read by isChecked and onCreateDrawableState. Subclasses can see it, but writing it directly
     * skips refreshDrawableState, so drawables keep the old state until something else refreshes
     * them; use setChecked instead.
     */
    protected boolean mChecked = false;

    /**
     * Holds every background, border, radius, gradient and cube-side setting; it is assigned only
     * in init, so each forwarder below relies on the constructor having run.
     */
    private XRoundBackgroundHelper backgroundHelper;
    /**
     * Receives the alpha and scale settings plus enabled and pressed changes; like
     * backgroundHelper, it is assigned only in init.
     */
    private XAlphaHelper xAlphaHelper;

    /**
     * Chains to the three-argument constructor with null attributes and style 0, so every
     * construction path reaches init.
     */
    public XRoundViewGroup(Context context) {
        this(context, null);
    }

    public XRoundViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The View constructor runs first, so the view already exists when init hands this to the
     * helpers.
     */
    public XRoundViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    /**
     * Builds the background helper first, then the alpha helper, then runs checked setup through
     * initChecked with defStyleRes 0; each step gets the attrs and defStyleAttr that the
     * constructor received.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        backgroundHelper = new XRoundBackgroundHelper(context, attrs, defStyleAttr, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyleAttr, this);
        initChecked(context, attrs, defStyleAttr, 0, this);
    }

    /**
     * Returns what the background helper returns, typed as the helper rather than this view, so
     * any further chained calls go to the helper.
     */
    @Override
    public XRoundBackgroundHelper clearBackgrounds() {
        return backgroundHelper.clearBackgrounds();
    }

    /**
     * No orientation is cached here; each of these getters reads the helper's value at call time.
     */
    @Override
    public int getActivatedBackgroundGradientOrientation() {
        return backgroundHelper.getActivatedBackgroundGradientOrientation();
    }

    @Override
    public int getBackgroundGradientOrientation() {
        return backgroundHelper.getBackgroundGradientOrientation();
    }

    @Override
    public int getCheckedBackgroundGradientOrientation() {
        return backgroundHelper.getCheckedBackgroundGradientOrientation();
    }

    @Override
    public int getDisabledBackgroundGradientOrientation() {
        return backgroundHelper.getDisabledBackgroundGradientOrientation();
    }

    @Override
    public int getPressedBackgroundGradientOrientation() {
        return backgroundHelper.getPressedBackgroundGradientOrientation();
    }

    /**
     * Static delegate to XCheckableHelper with this view; init calls it once during construction.
     */
    @Override
    public void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View view) {
        XCheckableHelper.initChecked(context, attrs, defStyleAttr, defStyleRes, view);

    }

    /**
     * Answers from the local flag only; neither helper is consulted.
     */
    @Override
    public boolean isChecked() {
        return mChecked;
    }


    /**
     * Requests one more slot than the caller asked for, and only when checked does
     * mergeDrawableStates copy state_checked into that spare slot. Example: a subclass passing
     * extraSpace 2 gets room for 3 extra states; the checked state takes one and 2 remain for the
     * subclass. Without the +1 the merge would have no room.
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Activated-state setters; each value reaches the helper exactly as passed, and the gradient
     * forms pass orientation along with the colors.
     */
    @Override
    public void setActivatedBackground(Drawable activatedBackground) {
        backgroundHelper.setActivatedBackground(activatedBackground);
    }

    @Override
    public void setActivatedBackgroundColor(int activatedBackgroundColor) {
        backgroundHelper.setActivatedBackgroundColor(activatedBackgroundColor);
    }

    @Override
    public void setActivatedBackgroundGradient(int activatedStartColor, int activatedEndColor, int orientation) {
        backgroundHelper.setActivatedBackgroundGradient(activatedStartColor, activatedEndColor, orientation);
    }

    /**
     * The array reaches the helper as the same reference; this class makes no copy of it.
     */
    @Override
    public void setActivatedBackgroundGradientColors(int[] activatedBackgroundGradientColors, int orientation) {
        backgroundHelper.setActivatedBackgroundGradientColors(activatedBackgroundGradientColors, orientation);
    }

    @Override
    public void setActivatedBackgroundGradientEndColor(int activatedBackgroundGradientEndColor) {
        backgroundHelper.setActivatedBackgroundGradientEndColor(activatedBackgroundGradientEndColor);
    }

    @Override
    public void setActivatedBackgroundGradientStartColor(int activatedBackgroundGradientStartColor) {
        backgroundHelper.setActivatedBackgroundGradientStartColor(activatedBackgroundGradientStartColor);
    }

    @Override
    public void setActivatedBorderColor(int activatedBorderColor) {
        backgroundHelper.setActivatedBorderColor(activatedBorderColor);
    }

    @Override
    @Deprecated
    public void setCubeFrontGradientColors(int... cubeFrontGradientColors) {
        backgroundHelper.setCubeFrontGradientColors(cubeFrontGradientColors);
    }

    /**
     * Varargs lets callers pass any number of colors, including none; the resulting array,
     * possibly empty, is forwarded unchanged, so how short arrays are handled is up to the helper.
     */
    @Override
    public void setActivatedCubeSidesGradientColors(int... activatedCubeSidesGradientColors) {
        backgroundHelper.setActivatedCubeSidesGradientColors(activatedCubeSidesGradientColors);
    }

    /**
     * The four heights are passed in the order they arrive; the cube-side height setters for the
     * other states use the same order.
     */
    @Override
    public void setActivatedCubeSidesHeight(int frontClockwise, int topReversed, int rightReversed, int bottomReversed) {
        backgroundHelper.setActivatedCubeSidesHeight(frontClockwise, topReversed, rightReversed, bottomReversed);
    }

    /**
     * FloatRange only guides lint and nothing here clamps the value, so an out-of-range number
     * reaches the helper as given.
     */
    @Override
    public void setAlphaOnDisabled(@FloatRange(from = 0.0f, to = 1.0f) float alphaOnDisabled) {
        xAlphaHelper.setAlphaOnDisabled(alphaOnDisabled);
    }

    @Override
    public void setAlphaOnPressed(@FloatRange(from = 0.0f, to = 1.0f) float alphaOnPressed) {
        xAlphaHelper.setAlphaOnPressed(alphaOnPressed);
    }

    /**
     * Normal-state gradient setters; like the per-state ones, they keep no local state.
     */
    @Override
    public void setBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setBackgroundGradientColors(int[] backgroundGradientColors, int orientation) {
        backgroundHelper.setBackgroundGradientColors(backgroundGradientColors, orientation);
    }

    @Override
    public void setBackgroundGradientEndColor(int backgroundGradientEndColor) {
        backgroundHelper.setBackgroundGradientEndColor(backgroundGradientEndColor);
    }

    @Override
    public void setBackgroundGradientStartColor(int backgroundGradientStartColor) {
        backgroundHelper.setBackgroundGradientStartColor(backgroundGradientStartColor);
    }

    @Override
    public void setBorderColor(int borderColor) {
        backgroundHelper.setBorderColor(borderColor);
    }

    /**
     * There is a single border width setter; only the border colors have per-state forms.
     */
    @Override
    public void setBorderWidth(int borderWidth) {
        backgroundHelper.setBorderWidth(borderWidth);
    }

    /**
     * Compares before writing, so repeating the current value does nothing. A real change runs
     * refreshDrawableState, which rebuilds the state through onCreateDrawableState and pushes it
     * to the drawables.
     */
    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }
 
    /**
     * Checked-state setters mirror the activated ones and forward the same way.
     */
    @Override
    public void setCheckedBackground(Drawable checkedBackground) {
        backgroundHelper.setCheckedBackground(checkedBackground);
    }

    @Override
    public void setCheckedBackgroundColor(int checkedBackgroundColor) {
        backgroundHelper.setCheckedBackgroundColor(checkedBackgroundColor);
    }

    @Override
    public void setCheckedBackgroundGradient(int checkedStartColor, int checkedEndColor, int orientation) {
        backgroundHelper.setCheckedBackgroundGradient(checkedStartColor, checkedEndColor, orientation);
    }

    @Override
    public void setCheckedBackgroundGradientColors(int[] checkedBackgroundGradientColors, int orientation) {
        backgroundHelper.setCheckedBackgroundGradientColors(checkedBackgroundGradientColors, orientation);
    }

    @Override
    public void setCheckedBackgroundGradientEndColor(int checkedBackgroundGradientEndColor) {
        backgroundHelper.setCheckedBackgroundGradientEndColor(checkedBackgroundGradientEndColor);
    }

    @Override
    public void setCheckedBackgroundGradientStartColor(int checkedBackgroundGradientStartColor) {
        backgroundHelper.setCheckedBackgroundGradientStartColor(checkedBackgroundGradientStartColor);
    }

    @Override
    public void setCheckedBorderColor(int checkedBorderColor) {
        backgroundHelper.setCheckedBorderColor(checkedBorderColor);
    }


    @Override
    public void setCheckedCubeSidesGradientColors(int... checkedCubeSidesGradientColors) {
        backgroundHelper.setCheckedCubeSidesGradientColors(checkedCubeSidesGradientColors);
    }

    @Override
    public void setCheckedCubeSidesHeight(int frontClockwise, int topReversed, int rightReversed, int bottomReversed) {
        backgroundHelper.setCheckedCubeSidesHeight(frontClockwise, topReversed, rightReversed, bottomReversed);
    }

    /**
     * These are separate from setBorderColor and setBorderWidth, though both pairs go to the same
     * helper.
     */
    @Override
    public void setCubeSidesBorderColor(int cubeSidesBorderColor) {
        backgroundHelper.setCubeSidesBorderColor(cubeSidesBorderColor);
    }

    @Override
    public void setCubeSidesBorderWidth(int cubeSidesBorderWidth) {
        backgroundHelper.setCubeSidesBorderWidth(cubeSidesBorderWidth);
    }


    @Override
    public void setCubeSidesGradientColors(int... cubeSidesGradientColors) {
        backgroundHelper.setCubeSidesGradientColors(cubeSidesGradientColors);
    }

    @Override
    public void setCubeSidesHeight(int frontClockwise, int topReversed, int rightReversed, int bottomReversed) {
        backgroundHelper.setCubeSidesHeight(frontClockwise, topReversed, rightReversed, bottomReversed);
    }

    /**
     * Disabled-state setters, forwarded as passed; they are distinct from setAlphaOnDisabled,
     * which goes to the other helper.
     */
    @Override
    public void setDisabledBackground(Drawable disabledBackground) {
        backgroundHelper.setDisabledBackground(disabledBackground);
    }

    @Override
    public void setDisabledBackgroundColor(int disabledBackgroundColor) {
        backgroundHelper.setDisabledBackgroundColor(disabledBackgroundColor);
    }

    @Override
    public void setDisabledBackgroundGradient(int disabledStartColor, int disabledEndColor, int orientation) {
        backgroundHelper.setDisabledBackgroundGradient(disabledStartColor, disabledEndColor, orientation);
    }

    @Override
    public void setDisabledBackgroundGradientColors(int[] disabledBackgroundGradientColors, int orientation) {
        backgroundHelper.setDisabledBackgroundGradientColors(disabledBackgroundGradientColors, orientation);
    }

    @Override
    public void setDisabledBackgroundGradientEndColor(int disabledBackgroundGradientEndColor) {
        backgroundHelper.setDisabledBackgroundGradientEndColor(disabledBackgroundGradientEndColor);
    }

    @Override
    public void setDisabledBackgroundGradientStartColor(int disabledBackgroundGradientStartColor) {
        backgroundHelper.setDisabledBackgroundGradientStartColor(disabledBackgroundGradientStartColor);
    }

    @Override
    public void setDisabledBorderColor(int disabledBorderColor) {
        backgroundHelper.setDisabledBorderColor(disabledBorderColor);
    }


    @Override
    public void setDisabledCubeSidesGradientColors(int... disabledCubeSidesGradientColors) {
        backgroundHelper.setDisabledCubeSidesGradientColors(disabledCubeSidesGradientColors);
    }

    @Override
    public void setDisabledCubeSidesHeight(int frontClockwise, int topReversed, int rightReversed, int bottomReversed) {
        backgroundHelper.setDisabledCubeSidesHeight(frontClockwise, topReversed, rightReversed, bottomReversed);
    }

    /**
     * super runs first, so isEnabled already returns the new value by the time the alpha helper
     * gets this view and the flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        xAlphaHelper.onEnabledChanged(this, enabled);
    }

    @Override
    public void setNormalAlpha(@FloatRange(from = 0.0f, to = 1.0f) float normalAlpha) {
        xAlphaHelper.setNormalAlpha(normalAlpha);
    }

    @Override
    public void setNormalBackground(Drawable normalBackground) {
        backgroundHelper.setNormalBackground(normalBackground);
    }

    @Override
    public void setNormalBackgroundColor(int normalBackgroundColor) {
        backgroundHelper.setNormalBackgroundColor(normalBackgroundColor);
    }


    /**
     * Scale settings go to the alpha helper, not the background helper; setScaleOnDisabled and
     * setScaleOnPressed below carry no range annotation.
     */
    @Override
    public void setNormalScale(@FloatRange(from = 0.0f, to = 1.0f) float normalScale) {
        xAlphaHelper.setNormalScale(normalScale);
    }

    /**
     * Same order as setEnabled: the framework's pressed state is set before xAlphaHelper hears of
     * it. View's touch handling also calls this method, so presses from touches reach the helper
     * as well as direct calls.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        xAlphaHelper.onPressedChanged(this, pressed);
    }

    /**
     * Pressed-state background setters, forwarded like the checked and disabled ones.
     */
    @Override
    public void setPressedBackground(Drawable pressedBackground) {
        backgroundHelper.setPressedBackground(pressedBackground);
    }

    @Override
    public void setPressedBackgroundColor(int pressedBackgroundColor) {
        backgroundHelper.setPressedBackgroundColor(pressedBackgroundColor);
    }

    @Override
    public void setPressedBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setPressedBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setPressedBackgroundGradientColors(int[] pressedBackgroundGradientColors, int orientation) {
        backgroundHelper.setPressedBackgroundGradientColors(pressedBackgroundGradientColors, orientation);
    }

    @Override
    public void setPressedBackgroundGradientEndColor(int pressedBackgroundGradientEndColor) {
        backgroundHelper.setPressedBackgroundGradientEndColor(pressedBackgroundGradientEndColor);
    }

    @Override
    public void setPressedBackgroundGradientStartColor(int pressedBackgroundGradientStartColor) {
        backgroundHelper.setPressedBackgroundGradientStartColor(pressedBackgroundGradientStartColor);
    }

    @Override
    public void setPressedBorderColor(int pressedBorderColor) {
        backgroundHelper.setPressedBorderColor(pressedBorderColor);
    }

    @Override
    public void setPressedCubeSidesGradientColors(int... pressedCubeSidesGradientColors) {
        backgroundHelper.setPressedCubeSidesGradientColors(pressedCubeSidesGradientColors);
    }

    @Override
    public void setPressedCubeSidesHeight(int frontClockwise, int topReversed, int rightReversed, int bottomReversed) {
        backgroundHelper.setPressedCubeSidesHeight(frontClockwise, topReversed, rightReversed, bottomReversed);
    }

    /**
     * Both radius overloads go straight to the helper; in the four-corner form the corners run
     * clockwise from top-left.
     */
    @Override
    public void setRadius(int radius) {
        backgroundHelper.setRadius(radius);
    }

    @Override
    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        backgroundHelper.setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setScaleOnDisabled(float scaleOnDisabled) {
        xAlphaHelper.setScaleOnDisabled(scaleOnDisabled);
    }

    @Override
    public void setScaleOnPressed(float scaleOnPressed) {
        xAlphaHelper.setScaleOnPressed(scaleOnPressed);
    }

    /**
     * Goes through setChecked so the drawable state is refreshed; flipping mChecked directly would
     * skip that step.
     */
    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
