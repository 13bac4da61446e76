// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.pressedscale;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calvilia.xwidget.R;
import com.calvilia.xwidget.interpolator.XInterpolators;
import com.calvilia.xwidget.utils.XIdsHelper;

import java.util.HashSet;

/**
 * A linear layout whose children shrink to pressedScale while it is pressed and grow back on release
 * (xp_pressedScale, xp_pressedScaleAnimDuration; xp_pressedScaleChildIds names the children to
 * scale, else the first child only when xp_pressedScaleJustFirst, else all).
 */
public class XPressScaleLinearLayout extends LinearLayout {

    private float pressedScale = 0.9f;
    private int pressedScaleAnimDuration = 80;
    private boolean justFirst;
    private float currentScale = 1f;
    private final HashSet<Integer> scaleChildIds = new HashSet<>();
    private final HashSet<View> scaleChildren = new HashSet<>();
    private final ValueAnimator valueAnim = new ValueAnimator();

    public XPressScaleLinearLayout(Context context) {
        this(context, null);
    }

    public XPressScaleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPressScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XPressScaleLinearLayout, defStyleAttr, 0);
        pressedScale = a.getFloat(R.styleable.XPressScaleLinearLayout_xp_pressedScale, pressedScale);
        pressedScaleAnimDuration = a.getInteger(R.styleable.XPressScaleLinearLayout_xp_pressedScaleAnimDuration, pressedScaleAnimDuration);
        String ids = a.getString(R.styleable.XPressScaleLinearLayout_xp_pressedScaleChildIds);
        justFirst = a.getBoolean(R.styleable.XPressScaleLinearLayout_xp_pressedScaleJustFirst, false);
        a.recycle();
        if (ids != null) {
            for (String name : ids.split("[,，]")) {
                int id = XIdsHelper.getIdByName(context, name.trim());
                if (id != 0) {
                    scaleChildIds.add(id);
                }
            }
        }
        valueAnim.setInterpolator(XInterpolators.linear);
        valueAnim.addUpdateListener(this::updateScaleFromAnimator);
        for (int i = 0; i < getChildCount(); i++) {
            onViewAdded(getChildAt(i));
        }
    }

    /** Applies the animator's current scale to the scaled children. */
    public void updateScaleFromAnimator(ValueAnimator animator) {
        currentScale = (float) animator.getAnimatedValue();
        for (View child : scaleChildren) {
            child.setScaleX(currentScale);
            child.setScaleY(currentScale);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (scaleChildren.isEmpty()) {
            return;
        }
        valueAnim.cancel();
        valueAnim.setFloatValues(currentScale, pressed ? pressedScale : 1f);
        valueAnim.setDuration(pressedScaleAnimDuration);
        valueAnim.start();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (scaleChildIds == null) {
            return;
        }
        if (!scaleChildIds.isEmpty()) {
            if (scaleChildIds.contains(child.getId())) {
                scaleChildren.add(child);
            }
        } else if (!justFirst || scaleChildren.isEmpty()) {
            scaleChildren.add(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (scaleChildren != null) {
            scaleChildren.remove(child);
        }
    }
}
