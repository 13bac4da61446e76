/*
 * A ClickableSpan with two modes fixed by its constructor. The Function0 constructor (kind 0) runs
 * the action on click and draws the text without underline in a fixed color. The no-argument
 * constructor (kind 1) calls the LinkClickListener held in target, if any, and only sets the color
 * to #000000.
 */
package com.app.yuni.home.fragment;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.yuni.libutil.LinkClickListener;

public final class LinkClickableSpan extends ClickableSpan {
    public final int kind;
    /**
     * For kind 0 this holds the Function0, and for kind 1 a LinkClickListener or null. It is not
     * final, so a listener can be assigned after no-argument construction.
     */
    public Object target;

    public LinkClickableSpan() {
        this.kind = 1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
            default:
                // For kind 1, target must be null or a LinkClickListener; anything else fails the
                // cast.
                LinkClickListener linkClickListener = (LinkClickListener) this.target;
                if (linkClickListener != null) {
                    linkClickListener.onLinkClick();
                    return;
                }
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                // Kind 0 turns the underline off explicitly and sets a fixed text color.
                textPaint.setUnderlineText(false);
                textPaint.setColor(Color.parseColor("#FE35A9"));
                return;
            default:
                // Kind 1 sets only the color and leaves the other paint settings as they are.
                textPaint.setColor(Color.parseColor("#000000"));
                return;
        }
    }

    public LinkClickableSpan(kotlin.jvm.functions.Function0 action) {
        this.kind = 0;
        this.target = action;
    }
}
