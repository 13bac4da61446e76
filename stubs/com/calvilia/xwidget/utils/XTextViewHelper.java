// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text colours per state (normal, pressed, disabled, checked, activated) applied as one
 * ColorStateList; clearing them restores the colours the text view had from its layout.
 */
public class XTextViewHelper {

    private final TextView textView;
    private final ColorStateList originalColors;
    private Integer normalColor;
    private Integer pressedColor;
    private Integer disabledColor;
    private Integer checkedColor;
    private Integer activatedColor;
    private boolean ignoreGlobalTypeface;

    public XTextViewHelper(Context context, AttributeSet attrs, int defStyleAttr, TextView textView) {
        this.textView = textView;
        this.originalColors = textView.getTextColors();
    }

    public void setIgnoreGlobalTypeface(boolean ignore) {
        ignoreGlobalTypeface = ignore;
    }


    public void clearTextStateColor() {
        normalColor = pressedColor = disabledColor = checkedColor = activatedColor = null;
        textView.setTextColor(originalColors);
    }

    public void setNormalTextColor(int color) {
        normalColor = color;
        apply();
    }

    public void setPressedTextColor(int color) {
        pressedColor = color;
        apply();
    }

    public void setDisabledTextColor(int color) {
        disabledColor = color;
        apply();
    }

    public void setCheckedTextColor(int color) {
        checkedColor = color;
        apply();
    }

    public void setActivatedTextColor(int color) {
        activatedColor = color;
        apply();
    }

    private void apply() {
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        add(states, colors, disabledColor, -android.R.attr.state_enabled);
        add(states, colors, pressedColor, android.R.attr.state_pressed);
        add(states, colors, checkedColor, android.R.attr.state_checked);
        add(states, colors, activatedColor, android.R.attr.state_activated);
        states.add(new int[]{});
        colors.add(normalColor != null ? normalColor : originalColors.getDefaultColor());
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        textView.setTextColor(new ColorStateList(states.toArray(new int[0][]), colorArray));
    }

    private static void add(List<int[]> states, List<Integer> colors, Integer color, int state) {
        if (color != null) {
            states.add(new int[]{state});
            colors.add(color);
        }
    }
}
