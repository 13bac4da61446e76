/*
 * RelativeLayout subclass that hands state-based backgrounds and gradients to an
 * XBackgroundHelper, press and disable alpha and scale effects to an XAlphaHelper, and
 * checked-attribute setup to the static XCheckableHelper. Each constructor calls its matching
 * super constructor and then init, so neither helper exists until the parent constructor has
 * returned. The checked flag itself lives in this layout: setChecked and toggle change it and call
 * refreshDrawableState, and onCreateDrawableState then adds android state_checked so state-list
 * drawables can follow it. setPressed and setEnabled apply the framework change first and only
 * then pass the new value to the alpha helper.
 */
package com.calvilia.xwidget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIBackground;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XBackgroundHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;

/**
 * 相对布局增强
 * 支持对背景色、渐变、点击、勾选
 */
public class XRelativeLayout extends RelativeLayout implements XIBackground, Checkable, IChecked, XIAlpha, IPressedStateHelper {

    /**
     * Single-entry state set merged into the drawable state while checked; it needs exactly one
     * slot, which matches the +1 passed to super in onCreateDrawableState.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Assigned only in init; every state background, gradient and orientation method in this class
     * forwards to it, so those values are held by the helper and not by the layout.
     */
    private XBackgroundHelper backgroundHelper;
    /**
     * Assigned only in init, after the super constructor has returned; it receives the press
     * listener, the alpha and scale values, and each pressed or enabled change.
     */
    private XAlphaHelper xAlphaHelper;

    public XRelativeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public XRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public XRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Builds both helpers from the same attrs and defStyle the constructor received, then reads
     * checked-related attributes through initChecked with a default resource of 0; the
     * one-argument constructor arrives here with null attrs and 0.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        backgroundHelper = new XBackgroundHelper(context, attrs, defStyle, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyle, this);
        initChecked(context, attrs, defStyle, 0, this);
    }

    /* ***************************以下方法都是委托类 状态背景**************************** */
    @Override
    public void setNormalBackgroundColor(@ColorInt int color) {
        // Forwards to backgroundHelper, as do the other per-state colour and drawable setters
        // below; the layout stores none of these values itself and adds no checks of its own.
        backgroundHelper.setNormalBackgroundColor(color);
    }

    @Override
    public void setPressedBackgroundColor(@ColorInt int color) {
        backgroundHelper.setPressedBackgroundColor(color);
    }

    @Override
    public void setCheckedBackgroundColor(@ColorInt int color) {
        backgroundHelper.setCheckedBackgroundColor(color);
    }

    @Override
    public void setDisabledBackgroundColor(@ColorInt int color) {
        backgroundHelper.setDisabledBackgroundColor(color);
    }

    @Override
    public void setActivatedBackgroundColor(@ColorInt int color) {
        backgroundHelper.setActivatedBackgroundColor(color);
    }

    @Override
    public void setNormalBackground(Drawable drawable) {
        backgroundHelper.setNormalBackground(drawable);
    }

    @Override
    public void setPressedBackground(Drawable drawable) {
        backgroundHelper.setPressedBackground(drawable);
    }

    @Override
    public void setCheckedBackground(Drawable drawable) {
        backgroundHelper.setCheckedBackground(drawable);
    }

    @Override
    public void setDisabledBackground(Drawable drawable) {
        backgroundHelper.setDisabledBackground(drawable);
    }

    @Override
    public void setActivatedBackground(Drawable drawable) {
        backgroundHelper.setActivatedBackground(drawable);
    }

    @Override
    public XBackgroundHelper clearBackgrounds() {
        // Passes back whatever XBackgroundHelper the delegate's clearBackgrounds returns, which
        // gives callers a direct handle on the background delegate.
        return backgroundHelper.clearBackgrounds();
    }

    /**
     * Array form of the normal-state gradient, taking any number of colours plus an orientation,
     * whereas setBackgroundGradient further down takes exactly two colours.
     */
    public void setBackgroundGradientColors(@ColorInt int[] colors, int orientation) {
        backgroundHelper.setBackgroundGradientColors(colors, orientation);
    }

    public void setBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setBackgroundGradientStartColor(color);
    }

    public void setBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setBackgroundGradientEndColor(color);
    }

    /**
     * The five orientation getters only read back what the helper holds for each state; the layout
     * caches none of them.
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
    public int getCheckedBackgroundGradientOrientation() {
        return backgroundHelper.getCheckedBackgroundGradientOrientation();
    }

    @Override
    public int getDisabledBackgroundGradientOrientation() {
        return backgroundHelper.getDisabledBackgroundGradientOrientation();
    }

    @Override
    public int getActivatedBackgroundGradientOrientation() {
        return backgroundHelper.getActivatedBackgroundGradientOrientation();
    }

    public void setPressedBackgroundGradientColors(@ColorInt int[] colors, int orientation) {
        backgroundHelper.setPressedBackgroundGradientColors(colors, orientation);
    }

    public void setPressedBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setPressedBackgroundGradientStartColor(color);
    }

    public void setPressedBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setPressedBackgroundGradientEndColor(color);
    }

    public void setCheckedBackgroundGradientColors(@ColorInt int[] colors, int orientation) {
        backgroundHelper.setCheckedBackgroundGradientColors(colors, orientation);
    }

    public void setCheckedBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setCheckedBackgroundGradientStartColor(color);
    }

    public void setCheckedBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setCheckedBackgroundGradientEndColor(color);
    }

    public void setDisabledBackgroundGradientColors(@ColorInt int[] colors, int orientation) {
        backgroundHelper.setDisabledBackgroundGradientColors(colors, orientation);
    }

    public void setDisabledBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setDisabledBackgroundGradientStartColor(color);
    }

    public void setDisabledBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setDisabledBackgroundGradientEndColor(color);
    }

    public void setActivatedBackgroundGradientColors(@ColorInt int[] colors, int orientation) {
        backgroundHelper.setActivatedBackgroundGradientColors(colors, orientation);
    }

    public void setActivatedBackgroundGradientStartColor(@ColorInt int color) {
        backgroundHelper.setActivatedBackgroundGradientStartColor(color);
    }

    public void setActivatedBackgroundGradientEndColor(@ColorInt int color) {
        backgroundHelper.setActivatedBackgroundGradientEndColor(color);
    }

    /**
     * Two-colour shorthand for the normal state; the pressed, checked, disabled and activated
     * variants below keep the same color1, color2, orientation order.
     */
    @Override
    public void setBackgroundGradient(int color1, int color2, int orientation) {
        backgroundHelper.setBackgroundGradient(color1, color2, orientation);
    }

    @Override
    public void setPressedBackgroundGradient(int color1, int color2, int orientation) {
        backgroundHelper.setPressedBackgroundGradient(color1, color2, orientation);
    }

    @Override
    public void setCheckedBackgroundGradient(int color1, int color2, int orientation) {
        backgroundHelper.setCheckedBackgroundGradient(color1, color2, orientation);
    }

    @Override
    public void setDisabledBackgroundGradient(int color1, int color2, int orientation) {
        backgroundHelper.setDisabledBackgroundGradient(color1, color2, orientation);
    }

    @Override
    public void setActivatedBackgroundGradient(int color1, int color2, int orientation) {
        backgroundHelper.setActivatedBackgroundGradient(color1, color2, orientation);
    }


    // ************************checked相关委托******************
    @Override
    public void initChecked(Context context, AttributeSet attrs, int defStyle, int defRes, View view) {
        // Static entry point also used by XTextView; when reached from init, defRes is 0 and the
        // view argument is this layout.
        XCheckableHelper.initChecked(context, attrs, defStyle, defRes, view);
    }


    /**
     * Kept here rather than in a helper; protected so subclasses can read it, but assigning it
     * directly skips refreshDrawableState, so changes should go through setChecked.
     */
    protected boolean mChecked = false;

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Does nothing when the value is unchanged, so repeated setChecked(true) calls do not
        // rebuild the drawable state; on a change, refreshDrawableState makes the framework call
        // onCreateDrawableState again.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        // Inverts through setChecked so that every toggle also refreshes the drawable state.
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks the parent for one more free slot than requested, which is where state_checked
        // goes; e.g. with extraSpace 0 the array ends in one empty entry that mergeDrawableStates
        // fills when checked and that stays 0 otherwise.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    /* ***************************以下方法都是委托类 点击、透明度、缩放**************************** */

    @Override
    public void setOnPressedStateListener(OnPressedStateListener onPressedStateListener) {
        xAlphaHelper.setOnPressedStateListener(onPressedStateListener);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Framework pressed handling runs first, then xAlphaHelper is given this view and the new
        // value.
        super.setPressed(pressed);
        xAlphaHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Same order as setPressed: the parent applies the enabled flag first, then xAlphaHelper
        // is notified with this view and the new value.
        super.setEnabled(enabled);
        xAlphaHelper.onEnabledChanged(this, enabled);
    }

    /**
     * The pressed, disabled and normal alpha and scale values below are handed only to
     * xAlphaHelper, the same object that receives the pressed and enabled notifications above.
     */
    @Override
    public void setAlphaOnPressed(float alpha) {
        xAlphaHelper.setAlphaOnPressed(alpha);
    }

    @Override
    public void setAlphaOnDisabled(float alpha) {
        xAlphaHelper.setAlphaOnDisabled(alpha);
    }

    @Override
    public void setScaleOnPressed(float scale) {
        xAlphaHelper.setScaleOnPressed(scale);
    }

    @Override
    public void setScaleOnDisabled(float scale) {
        xAlphaHelper.setScaleOnDisabled(scale);
    }

    @Override
    public void setNormalAlpha(float alpha) {
        xAlphaHelper.setNormalAlpha(alpha);
    }

    @Override
    public void setNormalScale(float scale) {
        xAlphaHelper.setNormalScale(scale);
    }
}
