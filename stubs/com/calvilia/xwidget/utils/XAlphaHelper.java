// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calvilia.xwidget.view.OnPressedStateListener;

/**
 * Applies a view's alpha and scale for its normal, pressed and disabled states. All default to
 * 1 (no change) until set.
 */
public class XAlphaHelper {

    private final View view;
    private float normalAlpha = 1f;
    private float alphaOnPressed = 1f;
    private float alphaOnDisabled = 1f;
    private float normalScale = 1f;
    private float scaleOnPressed = 1f;
    private float scaleOnDisabled = 1f;
    private OnPressedStateListener onPressedStateListener;

    public XAlphaHelper(Context context, AttributeSet attrs, int defStyleAttr, View view) {
        this.view = view;
    }

    public void setOnPressedStateListener(OnPressedStateListener listener) {
        onPressedStateListener = listener;
    }

    public void onPressedChanged(View current, boolean pressed) {
        if (current.isEnabled()) {
            apply(current, pressed ? alphaOnPressed : normalAlpha, pressed ? scaleOnPressed : normalScale);
        }
        if (onPressedStateListener != null) {
            onPressedStateListener.onPressedStatusChanged(pressed);
        }
    }

    public void onEnabledChanged(View current, boolean enabled) {
        apply(current, enabled ? normalAlpha : alphaOnDisabled, enabled ? normalScale : scaleOnDisabled);
    }

    private static void apply(View target, float alpha, float scale) {
        target.setAlpha(alpha);
        target.setScaleX(scale);
        target.setScaleY(scale);
    }

    private void refresh() {
        if (view.isEnabled()) {
            onPressedChanged(view, view.isPressed());
        } else {
            onEnabledChanged(view, false);
        }
    }

    public void setNormalAlpha(float alpha) {
        normalAlpha = alpha;
        refresh();
    }

    public void setAlphaOnPressed(float alpha) {
        alphaOnPressed = alpha;
    }

    public void setAlphaOnDisabled(float alpha) {
        alphaOnDisabled = alpha;
        refresh();
    }

    public void setNormalScale(float scale) {
        normalScale = scale;
        refresh();
    }

    public void setScaleOnPressed(float scale) {
        scaleOnPressed = scale;
    }

    public void setScaleOnDisabled(float scale) {
        scaleOnDisabled = scale;
        refresh();
    }
}
