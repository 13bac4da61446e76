/*
 * A LinearLayout that adds a checked state plus per-state backgrounds and alpha and scale
 * feedback. Each constructor runs init, which builds an XBackgroundHelper and an XAlphaHelper from
 * the same attributes and then applies checked attributes through XCheckableHelper. Background
 * setters and gradient getters forward to the background helper, while alpha, scale and
 * pressed-listener setters forward to the alpha helper. Checked state lives here in mChecked:
 * changing it refreshes the drawable state, and onCreateDrawableState appends state_checked so
 * state-aware backgrounds can react. setEnabled and setPressed update the view through super first
 * and then tell the alpha helper the new value.
 */
package com.calvilia.xwidget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIBackground;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XBackgroundHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;

public class XLinearLayout extends LinearLayout implements
        XIBackground, Checkable, IChecked, XIAlpha, IPressedStateHelper {

    /**
     * Holds the one extra state merged in while checked; its single entry matches the one spare
     * slot reserved in onCreateDrawableState.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * Each constructor runs super before init, so the helpers receive a view whose LinearLayout
     * setup is done; this form has no XML, so init gets null attrs and a defStyleAttr of 0.
     */
    public XLinearLayout(Context context) {
        super(context);
        init(context, null, 0);
    }


    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public XLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    /**
     * Set only in init; every background call below goes through it, so it must exist before any
     * of them runs, which each constructor ensures.
     */
    private XBackgroundHelper backgroundHelper;

    /**
     * Set only in init; it receives the alpha, scale and pressed-listener settings and is told of
     * enabled and pressed changes.
     */
    private XAlphaHelper xAlphaHelper;

    /**
     * Both helpers are handed this view and the same attrs and defStyleAttr; checked attributes
     * are read last, with a defStyleRes of 0, through the view's own initChecked.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        backgroundHelper = new XBackgroundHelper(context, attrs, defStyleAttr, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyleAttr, this);
        initChecked(context, attrs, defStyleAttr, 0, this);
    }

    /**
     * Returns whatever the background helper returns, not this view, so any chained calls go to
     * the helper.
     */
    @Override
    public XBackgroundHelper clearBackgrounds() {
        return backgroundHelper.clearBackgrounds();
    }

    /**
     * The orientation getters report the values held by the background helper, one per state:
     * activated, normal, checked, disabled and pressed.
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
     * The activated setters accept a drawable, a plain color, a start and end gradient, a color
     * array with orientation, or a single gradient end point, and each passes its arguments
     * unchanged to the background helper.
     */
    @Override
    public void setActivatedBackground(Drawable drawable) {
        backgroundHelper.setActivatedBackground(drawable);
    }

    @Override
    public void setActivatedBackgroundColor(int color) {
        backgroundHelper.setActivatedBackgroundColor(color);
    }

    @Override
    public void setActivatedBackgroundGradient(int gradientStartColor, int gradientEndColor, int gradientOrientation) {
        backgroundHelper.setActivatedBackgroundGradient(gradientStartColor, gradientEndColor, gradientOrientation);
    }

    @Override
    public void setActivatedBackgroundGradientColors(int[] gradientColors, int gradientOrientation) {
        backgroundHelper.setActivatedBackgroundGradientColors(gradientColors, gradientOrientation);
    }

    @Override
    public void setActivatedBackgroundGradientEndColor(int activatedBackgroundGradientEndColor) {
        backgroundHelper.setActivatedBackgroundGradientEndColor(activatedBackgroundGradientEndColor);
    }

    @Override
    public void setActivatedBackgroundGradientStartColor(int activatedBackgroundGradientStartColor) {
        backgroundHelper.setActivatedBackgroundGradientStartColor(activatedBackgroundGradientStartColor);
    }

    /**
     * Disabled and pressed alpha, like the normal alpha and the scale values below, are only
     * stored in the alpha helper; they take effect when setEnabled or setPressed report a change.
     */
    @Override
    public void setAlphaOnDisabled(float alphaOnDisabled) {
        xAlphaHelper.setAlphaOnDisabled(alphaOnDisabled);
    }

    @Override
    public void setAlphaOnPressed(float alphaOnPressed) {
        xAlphaHelper.setAlphaOnPressed(alphaOnPressed);
    }

    /**
     * The normal-state gradient setters follow the same pattern as the activated ones: two-color
     * form, color-array form, and separate start and end colors.
     */
    @Override
    public void setBackgroundGradient(int backgroundGradientStartColor, int backgroundGradientEndColor, int backgroundGradientOrientation) {
        backgroundHelper.setBackgroundGradient(backgroundGradientStartColor, backgroundGradientEndColor, backgroundGradientOrientation);
    }

    @Override
    public void setBackgroundGradientColors(int[] backgroundGradientColors, int backgroundGradientOrientation) {
        backgroundHelper.setBackgroundGradientColors(backgroundGradientColors, backgroundGradientOrientation);
    }

    @Override
    public void setBackgroundGradientEndColor(int backgroundGradientEndColor) {
        backgroundHelper.setBackgroundGradientEndColor(backgroundGradientEndColor);
    }

    @Override
    public void setBackgroundGradientStartColor(int backgroundGradientStartColor) {
        backgroundHelper.setBackgroundGradientStartColor(backgroundGradientStartColor);
    }

    /**
     * Checked backgrounds are kept by the background helper; this class only flips mChecked and
     * refreshes the drawable state, it does not call the helper when checked changes.
     */
    @Override
    public void setCheckedBackground(Drawable drawable) {
        backgroundHelper.setCheckedBackground(drawable);
    }

    @Override
    public void setCheckedBackgroundColor(int color) {
        backgroundHelper.setCheckedBackgroundColor(color);
    }

    @Override
    public void setCheckedBackgroundGradient(int backgroundGradientStartColor, int backgroundGradientEndColor, int backgroundGradientOrientation) {
        backgroundHelper.setCheckedBackgroundGradient(backgroundGradientStartColor, backgroundGradientEndColor, backgroundGradientOrientation);
    }

    @Override
    public void setCheckedBackgroundGradientColors(int[] backgroundGradientColors, int backgroundGradientOrientation) {
        backgroundHelper.setCheckedBackgroundGradientColors(backgroundGradientColors, backgroundGradientOrientation);
    }

    @Override
    public void setCheckedBackgroundGradientEndColor(int backgroundGradientEndColor) {
        backgroundHelper.setCheckedBackgroundGradientEndColor(backgroundGradientEndColor);
    }

    @Override
    public void setCheckedBackgroundGradientStartColor(int backgroundGradientStartColor) {
        backgroundHelper.setCheckedBackgroundGradientStartColor(backgroundGradientStartColor);
    }

    /**
     * Disabled-state background setters, forwarded unchanged to the background helper.
     */
    @Override
    public void setDisabledBackground(Drawable drawable) {
        backgroundHelper.setDisabledBackground(drawable);
    }

    @Override
    public void setDisabledBackgroundColor(int color) {
        backgroundHelper.setDisabledBackgroundColor(color);
    }

    @Override
    public void setDisabledBackgroundGradient(int backgroundGradientStartColor, int backgroundGradientEndColor, int backgroundGradientOrientation) {
        backgroundHelper.setDisabledBackgroundGradient(backgroundGradientStartColor, backgroundGradientEndColor, backgroundGradientOrientation);
    }

    @Override
    public void setDisabledBackgroundGradientColors(int[] backgroundGradientColors, int backgroundGradientOrientation) {
        backgroundHelper.setDisabledBackgroundGradientColors(backgroundGradientColors, backgroundGradientOrientation);
    }

    @Override
    public void setDisabledBackgroundGradientEndColor(int backgroundGradientEndColor) {
        backgroundHelper.setDisabledBackgroundGradientEndColor(backgroundGradientEndColor);
    }

    @Override
    public void setDisabledBackgroundGradientStartColor(int backgroundGradientStartColor) {
        backgroundHelper.setDisabledBackgroundGradientStartColor(backgroundGradientStartColor);
    }

    @Override
    public void setNormalAlpha(float normalAlpha) {
        xAlphaHelper.setNormalAlpha(normalAlpha);
    }

    /**
     * Normal-state drawable and color go to the background helper; the normal gradient setters
     * appear earlier.
     */
    @Override
    public void setNormalBackground(Drawable drawable) {
        backgroundHelper.setNormalBackground(drawable);
    }

    @Override
    public void setNormalBackgroundColor(int color) {
        backgroundHelper.setNormalBackgroundColor(color);
    }

    @Override
    public void setNormalScale(float normalScale) {
        xAlphaHelper.setNormalScale(normalScale);
    }

    /**
     * The listener is held by the alpha helper, which receives every setPressed call through
     * onPressedChanged.
     */
    @Override
    public void setOnPressedStateListener(OnPressedStateListener listener) {
        xAlphaHelper.setOnPressedStateListener(listener);
    }

    /**
     * Pressed-state background setters, forwarded like the other states.
     */
    @Override
    public void setPressedBackground(Drawable drawable) {
        backgroundHelper.setPressedBackground(drawable);
    }

    @Override
    public void setPressedBackgroundColor(int color) {
        backgroundHelper.setPressedBackgroundColor(color);
    }

    @Override
    public void setPressedBackgroundGradient(int backgroundGradientStartColor, int backgroundGradientEndColor, int backgroundGradientOrientation) {
        backgroundHelper.setPressedBackgroundGradient(backgroundGradientStartColor, backgroundGradientEndColor, backgroundGradientOrientation);
    }

    @Override
    public void setPressedBackgroundGradientColors(int[] backgroundGradientColors, int backgroundGradientOrientation) {
        backgroundHelper.setPressedBackgroundGradientColors(backgroundGradientColors, backgroundGradientOrientation);
    }

    @Override
    public void setPressedBackgroundGradientEndColor(int backgroundGradientEndColor) {
        backgroundHelper.setPressedBackgroundGradientEndColor(backgroundGradientEndColor);
    }

    @Override
    public void setPressedBackgroundGradientStartColor(int backgroundGradientStartColor) {
        backgroundHelper.setPressedBackgroundGradientStartColor(backgroundGradientStartColor);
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
     * super runs first so isEnabled already returns the new value when the alpha helper reacts to
     * it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        xAlphaHelper.onEnabledChanged(this, enabled);

    }

    /**
     * Same order as setEnabled: the framework pressed flag is set before the helper gets the view
     * and the new value.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        xAlphaHelper.onPressedChanged(this, pressed);
    }

    /**
     * Protected so subclasses can read it; it starts unchecked.
     */
    protected boolean mChecked = false;

    /**
     * Only a real change updates the field and refreshes the drawable state, so calling
     * setChecked(true) twice refreshes once.
     */
    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Goes through setChecked so the drawable refresh also happens when toggling.
     */
    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * Part of the IChecked interface; here it forwards to the static XCheckableHelper with the
     * view to act on, and init is its only caller in this class.
     */
    @Override
    public void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View view) {
        XCheckableHelper.initChecked(context, attrs, defStyleAttr, defStyleRes, view);
    }

    /**
     * Asks super for one more slot than requested, so with extraSpace 0 the array has one free
     * place, which mergeDrawableStates fills with state_checked when checked; when unchecked that
     * place stays empty, and the same array is returned in both cases.
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
