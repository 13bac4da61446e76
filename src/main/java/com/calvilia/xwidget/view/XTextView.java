/*
 * AppCompatTextView subclass that hands state-based backgrounds and gradients to an
 * XBackgroundHelper, per-state text colours and the global-typeface opt-out to an XTextViewHelper,
 * and press or disable alpha and scale effects to an XAlphaHelper. Each constructor calls its
 * matching super constructor and then init, which creates the helpers and finishes with the static
 * XCheckableHelper.initChecked. The checked flag is kept in this view: setChecked and toggle
 * change it and refresh the drawable state, and onCreateDrawableState adds android state_checked
 * so state-list drawables and colours can follow it. setPressed and setEnabled apply the framework
 * change before passing it to the alpha helper.
 */
package com.calvilia.xwidget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIBackground;
import com.calvilia.xwidget.cardview.XITextView;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XBackgroundHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;
import com.calvilia.xwidget.utils.XTextViewHelper;

/**
 * 文本增强
 * 支持对背景色 以及渐变、支持点击勾选、
 * 支持不同状态下设置颜色
 * 可忽略 app 中设置的全局字体
 */
public class XTextView extends AppCompatTextView implements XIBackground, Checkable, IChecked, XITextView, XIAlpha, IPressedStateHelper {

    // 状态坐标集 checked
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    //背景功能委托
    private XBackgroundHelper backgroundHelper;
    //状态颜色委托
    private XTextViewHelper textViewHelper;
    //按压效果委托
    private XAlphaHelper xAlphaHelper;


    /**
     * The constructors do not chain to each other; the one-argument form reaches init with null
     * attrs and a 0 defStyle.
     */
    public XTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public XTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * All three helpers get the same attrs and defStyle as the constructor, and initChecked runs
     * only after all three exist, passing 0 as the default resource.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        backgroundHelper = new XBackgroundHelper(context, attrs, defStyle, this);
        textViewHelper = new XTextViewHelper(context, attrs, defStyle, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyle, this);
        initChecked(context, attrs, defStyle, 0, this);
    }


    /**
     * 是否无视全局字体
     * 如果设置了值为true，表示让App 的全局字体忽略此textview的字体
     *
     * @param ignore 忽略全局字体
     */
    @Override
    public void setIgnoreGlobalTypeface(boolean ignore) {
        // The flag is handed to textViewHelper; this view keeps no copy of it.
        textViewHelper.setIgnoreGlobalTypeface(ignore);
    }

    /* ***************************以下方法都是委托类 文本颜色**************************** */


    /**
     * 清空代理设置的状态颜色
     */
    @Override
    public void clearTextStateColor() {
        textViewHelper.clearTextStateColor();
    }

    /**
     * 设置文字在正常状态下的颜色
     *
     * @param color the color
     */
    @Override
    public void setNormalTextColor(int color) {
        // Like the other state text colour setters here, it only forwards the colour; the
        // per-state colours are held by textViewHelper, not by this view.
        textViewHelper.setNormalTextColor(color);
    }

    /**
     * 设置文字按压状态下的颜色
     *
     * @param color the color
     */
    @Override
    public void setPressedTextColor(int color) {
        textViewHelper.setPressedTextColor(color);
    }

    /**
     * 设置禁用状态下的文字颜色
     *
     * @param color the color
     */
    @Override
    public void setDisabledTextColor(int color) {
        textViewHelper.setDisabledTextColor(color);
    }

    /**
     * 设置勾选状态下的文字颜色
     *
     * @param color the color
     */
    @Override
    public void setCheckedTextColor(int color) {
        textViewHelper.setCheckedTextColor(color);
    }

    /**
     * 设置激活状态下的文字颜色
     *
     * @param color the color
     */
    @Override
    public void setActivatedTextColor(int color) {
        textViewHelper.setActivatedTextColor(color);
    }

    /* ***************************以下方法都是委托类 状态背景**************************** */

    @Override
    public void setNormalBackgroundColor(@ColorInt int color) {
        // The per-state background colour and drawable setters forward straight to
        // backgroundHelper; this class adds no checks or ordering of its own.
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
        // Hands back whatever XBackgroundHelper the delegate's clearBackgrounds returns, so the
        // result exposes the helper to callers.
        return backgroundHelper.clearBackgrounds();
    }

    /**
     * Multi-colour form for the normal state, paired with an orientation; the two-colour
     * setBackgroundGradient further down is the shorter form.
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
     * The orientation getters return whatever the helper holds for each state; nothing is cached
     * in this view.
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
     * color1 and color2 go to the helper in that order with the orientation, the same parameter
     * order that every per-state variant below uses.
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
        // Same static entry point that XRelativeLayout calls; when reached from init, the view
        // argument is this TextView.
        XCheckableHelper.initChecked(context, attrs, defStyle, defRes, view);
    }

    /**
     * Private, so subclasses must use isChecked and setChecked; the initializer runs after the
     * super constructor returns and before init.
     */
    private boolean mChecked = false;

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only an actual change stores the value and calls refreshDrawableState, which makes the
        // framework call onCreateDrawableState again so state-dependent drawables and colours are
        // resolved anew.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that each toggle also refreshes the drawable state.
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Requests one slot beyond extraSpace for state_checked; e.g. a caller asking for 2 gets 3
        // free trailing slots, and when checked mergeDrawableStates fills the first of them,
        // leaving the caller's 2 still free.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    /* ***************************以下方法都是委托类 点击、透明度、缩放**************************** */

    @Override
    public void setOnPressedStateListener(OnPressedStateListener onPressedStateListener) {
        // The listener is stored by xAlphaHelper, which is also the object told about each pressed
        // change in setPressed.
        xAlphaHelper.setOnPressedStateListener(onPressedStateListener);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The TextView's own pressed handling runs before the helper receives this view and the
        // new value.
        super.setPressed(pressed);
        xAlphaHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // xAlphaHelper is assigned in init only after the super constructor returns, so a
        // setEnabled call that arrives earlier finds it null and skips the helper, while the
        // super.setEnabled call above still takes effect.
        if (xAlphaHelper != null) {
            xAlphaHelper.onEnabledChanged(this, enabled);
        }
    }

    /**
     * The pressed, disabled and normal alpha and scale values are handed only to xAlphaHelper;
     * this view neither stores nor applies them itself.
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
