/*
 * A ScrollView that, for every touch it dispatches, tells its ancestors whether they may
 * intercept. It blocks them on press. On each move it measures travel from the press point, takes
 * the larger axis, and keeps blocking only if it can still scroll in that direction. It unblocks
 * them on release or cancel.
 */
package com.calvilia.xwidget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * @description: 解决 ScrollView 嵌套 ViewPager2 的滑动冲突问题
 **/

public class XViewPager2ScrollView extends ScrollView {
    public XViewPager2ScrollView(Context context) {
        this(context, null);
    }

    public XViewPager2ScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XViewPager2ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //触摸的之后的x坐标
    private int startX;
    //触摸的之后的y坐标
    private int startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //判断手指按下的时候
            case MotionEvent.ACTION_DOWN:
                //记住按下的时候的x,y坐标
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                //表示父控件和 父父控件不能拦截我的事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            //手指按下之后
            case MotionEvent.ACTION_MOVE:
                //请求 父父控件是否拦截 触摸事件
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                if (Math.abs(moveX - startX) > Math.abs(moveY - startY)) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - moveX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - moveY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
