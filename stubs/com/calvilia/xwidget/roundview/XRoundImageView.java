// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.roundview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import androidx.appcompat.widget.AppCompatImageView;
import com.calvilia.xwidget.cardview.XIAlpha;
import com.calvilia.xwidget.cardview.XIRoundBackground;
import com.calvilia.xwidget.checkbox.IChecked;
import com.calvilia.xwidget.utils.XAlphaHelper;
import com.calvilia.xwidget.utils.XCheckableHelper;
import com.calvilia.xwidget.utils.XRoundBackgroundHelper;

/**
 * An image view clipped to rounded corners, with state backgrounds, a border and a checked state.
 */
public class XRoundImageView extends AppCompatImageView implements XIRoundBackground, Checkable, IChecked, XIAlpha {

    private XRoundBackgroundHelper backgroundHelper;
    private XAlphaHelper xAlphaHelper;

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean mChecked;

    public XRoundImageView(Context context) {
        this(context, null);
    }

    public XRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new XRoundBackgroundHelper(context, attrs, defStyleAttr, this);
        xAlphaHelper = new XAlphaHelper(context, attrs, defStyleAttr, this);
        initChecked(context, attrs, defStyleAttr, 0, this);
    }

    @Override
    public XRoundBackgroundHelper clearBackgrounds() {
        return backgroundHelper.clearBackgrounds();
    }

    @Override
    public void setNormalBackground(Drawable drawable) {
        backgroundHelper.setNormalBackground(drawable);
    }

    @Override
    public void setNormalBackgroundColor(int color) {
        backgroundHelper.setNormalBackgroundColor(color);
    }

    @Override
    public void setBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setBackgroundGradient(startColor, endColor, orientation);
    }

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
    public int getBackgroundGradientOrientation() {
        return backgroundHelper.getBackgroundGradientOrientation();
    }

    @Override
    public void setPressedBackground(Drawable drawable) {
        backgroundHelper.setPressedBackground(drawable);
    }

    @Override
    public void setPressedBackgroundColor(int color) {
        backgroundHelper.setPressedBackgroundColor(color);
    }

    @Override
    public void setPressedBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setPressedBackgroundGradient(startColor, endColor, orientation);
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
    public int getPressedBackgroundGradientOrientation() {
        return backgroundHelper.getPressedBackgroundGradientOrientation();
    }

    @Override
    public void setCheckedBackground(Drawable drawable) {
        backgroundHelper.setCheckedBackground(drawable);
    }

    @Override
    public void setCheckedBackgroundColor(int color) {
        backgroundHelper.setCheckedBackgroundColor(color);
    }

    @Override
    public void setCheckedBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setCheckedBackgroundGradient(startColor, endColor, orientation);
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
    public int getCheckedBackgroundGradientOrientation() {
        return backgroundHelper.getCheckedBackgroundGradientOrientation();
    }

    @Override
    public void setDisabledBackground(Drawable drawable) {
        backgroundHelper.setDisabledBackground(drawable);
    }

    @Override
    public void setDisabledBackgroundColor(int color) {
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
    public void setDisabledBackgroundGradientStartColor(int color) {
        backgroundHelper.setDisabledBackgroundGradientStartColor(color);
    }

    @Override
    public void setDisabledBackgroundGradientEndColor(int color) {
        backgroundHelper.setDisabledBackgroundGradientEndColor(color);
    }

    @Override
    public int getDisabledBackgroundGradientOrientation() {
        return backgroundHelper.getDisabledBackgroundGradientOrientation();
    }

    @Override
    public void setActivatedBackground(Drawable drawable) {
        backgroundHelper.setActivatedBackground(drawable);
    }

    @Override
    public void setActivatedBackgroundColor(int color) {
        backgroundHelper.setActivatedBackgroundColor(color);
    }

    @Override
    public void setActivatedBackgroundGradient(int startColor, int endColor, int orientation) {
        backgroundHelper.setActivatedBackgroundGradient(startColor, endColor, orientation);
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
    public int getActivatedBackgroundGradientOrientation() {
        return backgroundHelper.getActivatedBackgroundGradientOrientation();
    }

    @Override
    public void setRadius(int radius) {
        backgroundHelper.setRadius(radius);
    }

    @Override
    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        backgroundHelper.setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setBorderWidth(int borderWidth) {
        backgroundHelper.setBorderWidth(borderWidth);
    }

    @Override
    public void setBorderColor(int color) {
        backgroundHelper.setBorderColor(color);
    }

    @Override
    public void setPressedBorderColor(int color) {
        backgroundHelper.setPressedBorderColor(color);
    }

    @Override
    public void setCheckedBorderColor(int color) {
        backgroundHelper.setCheckedBorderColor(color);
    }

    @Override
    public void setDisabledBorderColor(int color) {
        backgroundHelper.setDisabledBorderColor(color);
    }

    @Override
    public void setActivatedBorderColor(int color) {
        backgroundHelper.setActivatedBorderColor(color);
    }

    @Override
    public void setCubeFrontGradientColors(int... colors) {
        backgroundHelper.setCubeFrontGradientColors(colors);
    }

    @Override
    public void setCubeSidesGradientColors(int... colors) {
        backgroundHelper.setCubeSidesGradientColors(colors);
    }

    @Override
    public void setCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setPressedCubeSidesGradientColors(int... colors) {
        backgroundHelper.setPressedCubeSidesGradientColors(colors);
    }

    @Override
    public void setPressedCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setPressedCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setCheckedCubeSidesGradientColors(int... colors) {
        backgroundHelper.setCheckedCubeSidesGradientColors(colors);
    }

    @Override
    public void setCheckedCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setCheckedCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setDisabledCubeSidesGradientColors(int... colors) {
        backgroundHelper.setDisabledCubeSidesGradientColors(colors);
    }

    @Override
    public void setDisabledCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setDisabledCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setActivatedCubeSidesGradientColors(int... colors) {
        backgroundHelper.setActivatedCubeSidesGradientColors(colors);
    }

    @Override
    public void setActivatedCubeSidesHeight(int top, int right, int bottom, int left) {
        backgroundHelper.setActivatedCubeSidesHeight(top, right, bottom, left);
    }

    @Override
    public void setCubeSidesBorderWidth(int borderWidth) {
        backgroundHelper.setCubeSidesBorderWidth(borderWidth);
    }

    @Override
    public void setCubeSidesBorderColor(int borderColor) {
        backgroundHelper.setCubeSidesBorderColor(borderColor);
    }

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

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (xAlphaHelper != null) {
            xAlphaHelper.onPressedChanged(this, pressed);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (xAlphaHelper != null) {
            xAlphaHelper.onEnabledChanged(this, enabled);
        }
    }

    @Override
    public void initChecked(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View view) {
        XCheckableHelper.initChecked(context, attrs, defStyleAttr, defStyleRes, view);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

}
