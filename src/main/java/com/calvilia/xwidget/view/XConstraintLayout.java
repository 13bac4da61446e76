/*
 * Constraint layout that adds per-state backgrounds, alpha or scale effects for pressed and
 * disabled states, and a checked state. It has the same structure as XButton but has no text
 * styling and no gravity lookup. Each constructor calls the matching superclass constructor and
 * then init, which builds the background and alpha helpers and hands checked-attribute parsing to
 * XCheckableHelper. Styling setters forward unchanged to those two helpers. Only mChecked lives in
 * the view: setChecked and toggle change it, and onCreateDrawableState exposes it as
 * android.R.attr.state_checked for state-list drawables.
 */
package com.calvilia.xwidget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIBackground;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XBackgroundHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;

/**
 * 带灵活背景和透明的ConstraintLayout
 */
public class XConstraintLayout extends ConstraintLayout implements XIBackground, Checkable, IChecked, XIAlpha, IPressedStateHelper {

    /**
     * Merged into the drawable state in {@link #onCreateDrawableState(int)} while {@link #mChecked} is set.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    /**
     * Backing flag for Checkable, read by isChecked and onCreateDrawableState; changing it without
     * setChecked does not refresh the drawable state.
     */
    protected boolean mChecked = false;
    /**
     * Receives the alpha and scale settings for the normal, pressed and disabled states, the
     * pressed-state listener, and the pressed and enabled changes.
     */
    private XAlphaHelper xAlphaHelper;
    private XBackgroundHelper backgroundHelper;    // 背景的辅助类

    public XConstraintLayout(Context context) {
        // Constructors are not chained through this(...); each calls its own superclass
        // counterpart and then init.
        super(context);
        // No attributes exist on this path, so init and the helpers get null attrs and defStyle 0.
        init(context, null, 0);
    }

    public XConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // defStyle 0 is passed to init and the helpers because this path has no style attribute.
        init(context, attrs, 0);
    }

    public XConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Both helpers are created before initChecked, each given the same attrs, defStyle and
        // this layout.
        backgroundHelper = new XBackgroundHelper(context, attrs, defStyle, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyle, this);
        // Checked attributes go to XCheckableHelper with default style resource 0; unlike XButton,
        // no text helper or gravity setup exists here.
        initChecked(context, attrs, defStyle, 0, this);
    }

    @Override
    public XBackgroundHelper clearBackgrounds() {
        // Returns whatever the background helper returns, so callers can chain further calls on
        // that XBackgroundHelper.
        return backgroundHelper.clearBackgrounds();
    }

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

    @Override
    public void initChecked(Context context, AttributeSet attrs, int defAttr, int defStyleRes, View view) {
        // Static delegate that takes the view as a parameter instead of using this.
        XCheckableHelper.initChecked(context, attrs, defAttr, defStyleRes, view);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one slot beyond extraSpace so the array has room for state_checked; without it
        // mergeDrawableStates could write past the array end.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            // mergeDrawableStates writes after the last non-zero entry. For example,
            // [state_enabled, 0] becomes [state_enabled, state_checked].
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setActivatedBackground(Drawable drawable) {
        backgroundHelper.setActivatedBackground(drawable);
    }

    @Override
    public void setActivatedBackgroundColor(@ColorInt int color) {
        backgroundHelper.setActivatedBackgroundColor(color);
    }

    @Override
    public void setActivatedBackgroundGradient(@ColorInt int startColor, @ColorInt int endColor, int orientation) {
        // orientation is passed through as is; its meaning is defined by the background helper.
        backgroundHelper.setActivatedBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setActivatedBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setActivatedBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setActivatedBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setActivatedBackgroundGradientEndColor(color);
    }

    @Override
    public void setActivatedBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setActivatedBackgroundGradientStartColor(color);
    }

    @Override
    public void setAlphaOnDisabled(float alpha) {
        xAlphaHelper.setAlphaOnDisabled(alpha);
    }

    @Override
    public void setAlphaOnPressed(float alpha) {
        xAlphaHelper.setAlphaOnPressed(alpha);
    }

    @Override
    public void setBackgroundGradient(@ColorInt int startColor, @ColorInt int endColor, int orientation) {
        backgroundHelper.setBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setBackgroundGradientEndColor(color);
    }

    @Override
    public void setBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setBackgroundGradientStartColor(color);
    }

    @Override
    public void setChecked(boolean checked) {
        // Ignores repeated values, so only a real change triggers a drawable refresh.
        if (mChecked != checked) {
            mChecked = checked;
            // refreshDrawableState makes the view rebuild its state through onCreateDrawableState,
            // which picks up the new mChecked.
            refreshDrawableState();
        }
    }

    @Override
    public void setCheckedBackground(Drawable drawable) {
        backgroundHelper.setCheckedBackground(drawable);
    }

    @Override
    public void setCheckedBackgroundColor(@ColorInt int color) {
        backgroundHelper.setCheckedBackgroundColor(color);
    }

    @Override
    public void setCheckedBackgroundGradient(@ColorInt int startColor, @ColorInt int endColor, int orientation) {
        backgroundHelper.setCheckedBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setCheckedBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setCheckedBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setCheckedBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setCheckedBackgroundGradientEndColor(color);
    }

    @Override
    public void setCheckedBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setCheckedBackgroundGradientStartColor(color);
    }

    @Override
    public void setDisabledBackground(Drawable drawable) {
        backgroundHelper.setDisabledBackground(drawable);
    }

    @Override
    public void setDisabledBackgroundColor(@ColorInt int color) {
        backgroundHelper.setDisabledBackgroundColor(color);
    }

    @Override
    public void setDisabledBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setDisabledBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setDisabledBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setDisabledBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setDisabledBackgroundGradientEndColor(int color) {
        backgroundHelper.setDisabledBackgroundGradientEndColor(color);
    }

    @Override
    public void setDisabledBackgroundGradientStartColor(int color) {
        backgroundHelper.setDisabledBackgroundGradientStartColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super.setEnabled, so the helper works with the enabled state already applied
        // to the layout.
        xAlphaHelper.onEnabledChanged(this, enabled);
    }

    @Override
    public void setNormalAlpha(float alpha) {
        xAlphaHelper.setNormalAlpha(alpha);
    }

    @Override
    public void setNormalBackground(Drawable drawable) {
        backgroundHelper.setNormalBackground(drawable);
    }

    @Override
    public void setNormalBackgroundColor(@ColorInt int color) {
        backgroundHelper.setNormalBackgroundColor(color);
    }

    @Override
    public void setNormalScale(float scale) {
        xAlphaHelper.setNormalScale(scale);
    }

    @Override
    public void setOnPressedStateListener(OnPressedStateListener listener) {
        // The listener is stored with the alpha helper, the same object that setPressed reports
        // pressed changes to.
        xAlphaHelper.setOnPressedStateListener(listener);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Called after super.setPressed, so the layout's pressed flag is already updated when the
        // helper handles the change.
        xAlphaHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setPressedBackground(Drawable drawable) {
        backgroundHelper.setPressedBackground(drawable);
    }

    @Override
    public void setPressedBackgroundColor(@ColorInt int color) {
        backgroundHelper.setPressedBackgroundColor(color);
    }

    @Override
    public void setPressedBackgroundGradient(@ColorInt int startColor, @ColorInt int endColor, int orientation) {
        backgroundHelper.setPressedBackgroundGradient(startColor, endColor, orientation);
    }

    @Override
    public void setPressedBackgroundGradientColors(int[] colors, int orientation) {
        backgroundHelper.setPressedBackgroundGradientColors(colors, orientation);
    }

    @Override
    public void setPressedBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setPressedBackgroundGradientEndColor(color);
    }

    @Override
    public void setPressedBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setPressedBackgroundGradientStartColor(color);
    }

    @Override
    public void setScaleOnDisabled(float scale) {
        xAlphaHelper.setScaleOnDisabled(scale);
    }

    @Override
    public void setScaleOnPressed(float scale) {
        xAlphaHelper.setScaleOnPressed(scale);
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that a toggle also refreshes the drawable state.
        setChecked(!mChecked);
    }

}
