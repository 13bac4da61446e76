/*
 * A NestedScrollView that settles, inside its own dispatchTouchEvent, whether its ancestors may
 * take the touch. A press blocks them. Each move then picks the axis with the larger travel since
 * the press and keeps them blocked only while this view can still scroll that way. A release or
 * cancel frees them, and the event then goes on to normal dispatch.
 */
package com.calvilia.xwidget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * @description: 解决 NestedScrollView 嵌套 ViewPager2 的滑动冲突问题
 **/

public class XViewPager2NestedScrollView extends NestedScrollView {
    public XViewPager2NestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public XViewPager2NestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XViewPager2NestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //触摸的之后的x坐标
    private int startX;
    //触摸的之后的y坐标
    private int startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is compared without masking, so secondary-pointer actions match no case and
        // leave the current request in place.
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
                // A tie counts as vertical. Example: press at (100, 200), move to (40, 210); 60
                // beats 10, so the horizontal branch asks canScrollHorizontally(60).
                if (Math.abs(moveX - startX) > Math.abs(moveY - startY)) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - moveX));
                } else {
                    // startY minus moveY is positive when the finger moves up, which asks whether
                    // content can scroll further down.
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - moveY));
                }
                break;
            // Both endings clear the request, so a cancelled gesture does not leave ancestors
            // blocked.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Runs after the request is updated, so any ancestor sees the new setting for this same
        // event.
        return super.dispatchTouchEvent(ev);
    }
}
