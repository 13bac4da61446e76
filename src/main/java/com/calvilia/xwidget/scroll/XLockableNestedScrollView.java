/*
 * A NestedScrollView with an on/off switch for scrolling. When setScrollable(false) is in effect,
 * onInterceptTouchEvent and onTouchEvent both return false at once, so touches are neither stolen
 * from children nor handled here.
 */
package com.calvilia.xwidget.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * @Description : 可以禁止滑动的 NestedScrollView
 */
public class XLockableNestedScrollView extends NestedScrollView {
    public XLockableNestedScrollView(Context context) {
        this(context, null);
    }

    public XLockableNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLockableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts true, so the view scrolls normally until it is locked.
     */
    private boolean isScrollable = true;

    public boolean isScrollable() {
        return isScrollable;
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent p) {
        // Short-circuit evaluation means super never sees events while locked, so it does not
        // track gestures that begin during a lock.
        return isScrollable && super.onInterceptTouchEvent(p);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent p) {
        return isScrollable && super.onTouchEvent(p);
    }
}
