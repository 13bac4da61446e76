// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Builds a view's background from one setting per state (normal, pressed, checked, disabled,
 * activated): a drawable, else a gradient, else a plain colour. The view keeps the background of
 * its layout until one is set. Gradient orientation: 0 left to right, 1 top to bottom, other
 * values top-left to bottom-right.
 */
public class XBackgroundHelper {

    protected static final int NORMAL = 0;
    protected static final int PRESSED = 1;
    protected static final int CHECKED = 2;
    protected static final int DISABLED = 3;
    protected static final int ACTIVATED = 4;

    /** One state's background settings. */
    protected static final class StateBackground {
        Drawable drawable;
        Integer color;
        int[] gradientColors;
        int orientation;
    }

    protected final View view;
    protected final StateBackground[] states = new StateBackground[5];

    public XBackgroundHelper(Context context, AttributeSet attrs, int defStyleAttr, View view) {
        this.view = view;
        for (int i = 0; i < states.length; i++) {
            states[i] = new StateBackground();
        }
    }

    public XBackgroundHelper clearBackgrounds() {
        for (int i = 0; i < states.length; i++) {
            states[i] = new StateBackground();
        }
        apply();
        return this;
    }

    public void setNormalBackground(Drawable drawable) {
        states[NORMAL].drawable = drawable;
        apply();
    }

    public void setNormalBackgroundColor(int color) {
        states[NORMAL].color = color;
        apply();
    }

    public void setBackgroundGradient(int startColor, int endColor, int orientation) {
        setGradient(NORMAL, new int[]{startColor, endColor}, orientation);
    }

    public void setBackgroundGradientColors(int[] colors, int orientation) {
        setGradient(NORMAL, colors, orientation);
    }

    public void setBackgroundGradientStartColor(int color) {
        setGradientEnd(NORMAL, color, true);
    }

    public void setBackgroundGradientEndColor(int color) {
        setGradientEnd(NORMAL, color, false);
    }

    public int getBackgroundGradientOrientation() {
        return states[NORMAL].orientation;
    }

    public void setPressedBackground(Drawable drawable) {
        states[PRESSED].drawable = drawable;
        apply();
    }

    public void setPressedBackgroundColor(int color) {
        states[PRESSED].color = color;
        apply();
    }

    public void setPressedBackgroundGradient(int startColor, int endColor, int orientation) {
        setGradient(PRESSED, new int[]{startColor, endColor}, orientation);
    }

    public void setPressedBackgroundGradientColors(int[] colors, int orientation) {
        setGradient(PRESSED, colors, orientation);
    }

    public void setPressedBackgroundGradientStartColor(int color) {
        setGradientEnd(PRESSED, color, true);
    }

    public void setPressedBackgroundGradientEndColor(int color) {
        setGradientEnd(PRESSED, color, false);
    }

    public int getPressedBackgroundGradientOrientation() {
        return states[PRESSED].orientation;
    }

    public void setCheckedBackground(Drawable drawable) {
        states[CHECKED].drawable = drawable;
        apply();
    }

    public void setCheckedBackgroundColor(int color) {
        states[CHECKED].color = color;
        apply();
    }

    public void setCheckedBackgroundGradient(int startColor, int endColor, int orientation) {
        setGradient(CHECKED, new int[]{startColor, endColor}, orientation);
    }

    public void setCheckedBackgroundGradientColors(int[] colors, int orientation) {
        setGradient(CHECKED, colors, orientation);
    }

    public void setCheckedBackgroundGradientStartColor(int color) {
        setGradientEnd(CHECKED, color, true);
    }

    public void setCheckedBackgroundGradientEndColor(int color) {
        setGradientEnd(CHECKED, color, false);
    }

    public int getCheckedBackgroundGradientOrientation() {
        return states[CHECKED].orientation;
    }

    public void setDisabledBackground(Drawable drawable) {
        states[DISABLED].drawable = drawable;
        apply();
    }

    public void setDisabledBackgroundColor(int color) {
        states[DISABLED].color = color;
        apply();
    }

    public void setDisabledBackgroundGradient(int startColor, int endColor, int orientation) {
        setGradient(DISABLED, new int[]{startColor, endColor}, orientation);
    }

    public void setDisabledBackgroundGradientColors(int[] colors, int orientation) {
        setGradient(DISABLED, colors, orientation);
    }

    public void setDisabledBackgroundGradientStartColor(int color) {
        setGradientEnd(DISABLED, color, true);
    }

    public void setDisabledBackgroundGradientEndColor(int color) {
        setGradientEnd(DISABLED, color, false);
    }

    public int getDisabledBackgroundGradientOrientation() {
        return states[DISABLED].orientation;
    }

    public void setActivatedBackground(Drawable drawable) {
        states[ACTIVATED].drawable = drawable;
        apply();
    }

    public void setActivatedBackgroundColor(int color) {
        states[ACTIVATED].color = color;
        apply();
    }

    public void setActivatedBackgroundGradient(int startColor, int endColor, int orientation) {
        setGradient(ACTIVATED, new int[]{startColor, endColor}, orientation);
    }

    public void setActivatedBackgroundGradientColors(int[] colors, int orientation) {
        setGradient(ACTIVATED, colors, orientation);
    }

    public void setActivatedBackgroundGradientStartColor(int color) {
        setGradientEnd(ACTIVATED, color, true);
    }

    public void setActivatedBackgroundGradientEndColor(int color) {
        setGradientEnd(ACTIVATED, color, false);
    }

    public int getActivatedBackgroundGradientOrientation() {
        return states[ACTIVATED].orientation;
    }

    private void setGradient(int state, int[] colors, int orientation) {
        states[state].gradientColors = colors;
        states[state].orientation = orientation;
        apply();
    }

    private void setGradientEnd(int state, int color, boolean start) {
        int[] colors = states[state].gradientColors;
        if (colors == null || colors.length < 2) {
            colors = new int[]{color, color};
        }
        colors[start ? 0 : colors.length - 1] = color;
        states[state].gradientColors = colors;
        apply();
    }

    protected boolean isSet(int state) {
        StateBackground s = states[state];
        return s.drawable != null || s.color != null || s.gradientColors != null;
    }

    /** True when the helper owns the view's background. */
    protected boolean hasBackground() {
        for (int i = 0; i < states.length; i++) {
            if (isSet(i)) {
                return true;
            }
        }
        return false;
    }

    /** The background of one state, or null when that state has none. */
    protected Drawable createDrawable(int state) {
        StateBackground s = states[state];
        if (s.drawable != null) {
            return s.drawable;
        }
        GradientDrawable drawable = new GradientDrawable();
        if (s.gradientColors != null) {
            drawable.setOrientation(toOrientation(s.orientation));
            drawable.setColors(s.gradientColors);
        } else if (s.color != null) {
            drawable.setColor(s.color);
        } else if (state != NORMAL) {
            return null;
        }
        decorate(drawable, state);
        return drawable;
    }

    /** Adds what a subclass draws on top of a state's fill (corners, border). */
    protected void decorate(GradientDrawable drawable, int state) {
    }

    protected void apply() {
        if (!hasBackground()) {
            return;
        }
        StateListDrawable list = new StateListDrawable();
        addState(list, DISABLED, new int[]{-android.R.attr.state_enabled});
        addState(list, PRESSED, new int[]{android.R.attr.state_pressed});
        addState(list, CHECKED, new int[]{android.R.attr.state_checked});
        addState(list, ACTIVATED, new int[]{android.R.attr.state_activated});
        addState(list, NORMAL, new int[]{});
        view.setBackground(list);
    }

    private void addState(StateListDrawable list, int state, int[] stateSet) {
        Drawable drawable = createDrawable(state);
        if (drawable != null) {
            list.addState(stateSet, drawable);
        }
    }

    protected static GradientDrawable.Orientation toOrientation(int orientation) {
        switch (orientation) {
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 1:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            default:
                return GradientDrawable.Orientation.TL_BR;
        }
    }
}
