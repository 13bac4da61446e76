/*
 * Button widget built on AppCompatButton that adds per-state backgrounds, per-state text colors,
 * alpha or scale effects for pressed and disabled states, and a checked state. Construction
 * funnels into init, which builds three helpers bound to this view, reads gravity from the XButton
 * styleable and then hands checked-attribute parsing to XCheckableHelper. Almost every public
 * setter forwards unchanged to one of those helpers, so the helpers hold the styling state. The
 * view itself keeps only mChecked. setChecked and toggle change it, and onCreateDrawableState
 * turns it into android.R.attr.state_checked so state-list drawables can react. Pressed and
 * enabled changes reach the alpha helper only after the superclass has applied them.
 */
package com.calvilia.xwidget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

import com.calvilia.xwidget.R;
import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIBackground;
import com.calvilia.xwidget.cardview.XITextView;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XBackgroundHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;
import com.calvilia.xwidget.utils.XTextViewHelper;

/**
 * Implements Checkable itself through mChecked, while the background, text and alpha interfaces
 * are met by delegating to the helper fields.
 */
public class XButton extends AppCompatButton implements XIBackground, Checkable, IChecked, XITextView, XIAlpha, IPressedStateHelper {
    /**
     * Merged into the drawable state in {@link #onCreateDrawableState(int)} while {@link #mChecked} is set.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    /**
     * Backing flag for Checkable, read by isChecked and onCreateDrawableState; writing it directly
     * instead of through setChecked does not refresh the drawable state.
     */
    protected boolean mChecked = false;
    /**
     * Receives the alpha and scale settings for the normal, pressed and disabled states, the
     * pressed-state listener, and the pressed and enabled changes; it is null until init runs.
     */
    private XAlphaHelper xAlphaHelper;
    private XBackgroundHelper backgroundHelper;// 背景的辅助类
    /**
     * Receives the per-state text colors and the flag for ignoring the global typeface.
     */
    private XTextViewHelper textViewHelper;

    public XButton(Context context) {
        // Delegates with null attributes, so init skips the gravity lookup and the gravity set by
        // the superclass stays in place.
        this(context, null);
    }

    public XButton(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so no theme default style attribute is applied when the
        // three-argument constructor reaches the superclass.
        this(context, attrs, 0);
    }

    public XButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the helpers receive an already-constructed view; both shorter
        // constructors end here, so init runs once per instance.
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Each helper is given the same attrs, defStyle and this view, so all of them see the same
        // XML and style input.
        backgroundHelper = new XBackgroundHelper(context, attrs, defStyle, this);
        textViewHelper = new XTextViewHelper(context, attrs, defStyle, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyle, this);

        // Skips the styled-attribute lookup for purely programmatic construction; with attrs null
        // and defStyle 0 there is nothing to read, so the superclass gravity is kept.
        if (attrs != null || defStyle != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XButton, defStyle, 0);

            // Falls back to Gravity.CENTER when neither the XML attributes nor the style set
            // android:gravity.
            int gravity = a.getInt(R.styleable.XButton_android_gravity, Gravity.CENTER);

            // Recycled before setGravity because the value has already been read; the TypedArray
            // must not be touched after this.
            a.recycle();
            setGravity(gravity);
        }

        // Checked-attribute parsing is left to XCheckableHelper with default style resource 0, and
        // it runs only after all three helpers exist.
        initChecked(context, attrs, defStyle, 0, this);
    }

    @Override
    public XBackgroundHelper clearBackgrounds() {
        // Returns whatever the background helper returns, so callers can chain further calls on
        // that XBackgroundHelper.
        return backgroundHelper.clearBackgrounds();
    }

    @Override
    public void clearTextStateColor() {
        textViewHelper.clearTextStateColor();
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
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one slot beyond extraSpace so the array has room for state_checked; without it
        // mergeDrawableStates could write past the array end.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            // mergeDrawableStates writes after the last non-zero entry. For example, superclass
            // states [state_enabled, state_pressed, 0] become [state_enabled, state_pressed,
            // state_checked].
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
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
    public void setActivatedTextColor(@ColorInt int color) {
        textViewHelper.setActivatedTextColor(color);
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
        // Ignores repeated values, so calling setChecked(true) twice triggers only one drawable
        // refresh.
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
    public void setCheckedTextColor(@ColorInt int color) {
        textViewHelper.setCheckedTextColor(color);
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
    public void setDisabledTextColor(@ColorInt int color) {
        textViewHelper.setDisabledTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Guards against calls that arrive before init has created the alpha helper; such calls
        // update only the superclass enabled flag.
        if (xAlphaHelper != null) {
            // Runs after super.setEnabled, so the helper works with the enabled state already
            // applied to the view.
            xAlphaHelper.onEnabledChanged(this, enabled);
        }
    }

    @Override
    public void setIgnoreGlobalTypeface(boolean ignore) {
        textViewHelper.setIgnoreGlobalTypeface(ignore);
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
    public void setNormalTextColor(@ColorInt int color) {
        textViewHelper.setNormalTextColor(color);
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
        // Called after super.setPressed, so the view's pressed flag is already updated when the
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
    public void setPressedTextColor(@ColorInt int color) {
        textViewHelper.setPressedTextColor(color);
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
