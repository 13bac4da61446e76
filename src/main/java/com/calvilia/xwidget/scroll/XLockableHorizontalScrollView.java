/*
 * A horizontal scroll view whose scrolling can be switched off at runtime through setScrollable.
 * While it is off, both touch hooks return false without calling the parent class, so the view
 * neither takes touches from its children nor consumes its own.
 */
package com.calvilia.xwidget.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * @Description : 可以禁止滑动的横向 ScrollView
 */
public class XLockableHorizontalScrollView extends HorizontalScrollView {
    public XLockableHorizontalScrollView(Context context) {
        this(context, null);
    }

    public XLockableHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLockableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 不能滑动的时候拦截掉 TouchEvent
    private boolean isScrollable = true;

    public boolean isScrollable() {
        return isScrollable;
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    /**
     * The flag is checked before super is called, so a lock set mid-drag also hides the rest of
     * that gesture, including its ACTION_UP, from the scroll logic.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent p) {
        return isScrollable && super.onInterceptTouchEvent(p);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent p) {
        return isScrollable && super.onTouchEvent(p);
    }
}
