/*
 * A RecyclerView whose touch-driven scrolling can be turned off with setScrollable. While it is
 * off, both touch methods return false before reaching RecyclerView's own code, so nothing that
 * code does for these events runs.
 */
package com.calvilia.xwidget.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description : 可以禁止滑动的 RecyclerView
 */
public class XLockableRecyclerView extends RecyclerView {

    public XLockableRecyclerView(Context context) {
        this(context, null);
    }

    public XLockableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public XLockableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Defaults to true; nothing here resets it, so it changes only through setScrollable.
     */
    private boolean isScrollable = true;

    public boolean isScrollable() {
        return isScrollable;
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return isScrollable && super.onInterceptTouchEvent(e);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false here also means the view does not claim the gesture, which leaves it for
        // other handlers.
        return isScrollable && super.onTouchEvent(e);
    }
}
