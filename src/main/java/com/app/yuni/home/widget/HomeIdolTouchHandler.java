package com.app.yuni.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;

import config.PerformanceConfig;

import app.home.data.IdolEntity;

import app.animation.LayoutChangeListener;

/**
 * 首页虚拟人视图的触摸交互处理器，负责手势识别、选中状态与高亮绘制。
 */
public final class HomeIdolTouchHandler {
    public long selectedId;
    public IdolEntity selectedInfo;
    public boolean selectionLocked;
    public androidx.appcompat.widget.b_2 highlightDrawable;
    public final com.app.yuni.home.widget.HomeIdolView view;
    public final Function0 callback;
    public final PerformanceConfig config;
    public long lastChangeTime;
    public final com.app.yuni.home.widget.HeroTouchTracker gestureDetector;
    public final LayoutChangeListener layoutListener;
    
    public HomeIdolTouchHandler(@org.jetbrains.annotations.NotNull()
    com.app.yuni.home.widget.HomeIdolView view, @org.jetbrains.annotations.NotNull()
    Function0 callback, @org.jetbrains.annotations.NotNull()
    PerformanceConfig config) {
        this.view = view;
        this.callback = callback;
        this.config = config;
        // elapsedRealtime is not affected by wall-clock changes, so later comparisons stay valid.
        lastChangeTime = SystemClock.elapsedRealtime();
        // The tracker gets the application context rather than the view's context.
        Context applicationContext = view.getContext().getApplicationContext();
        // Recognized gestures are routed to handleHeroGestureRecognized on this handler.
        HomeHeroInteractionController$heroGestureRecognizer$1 recognizer = new HomeHeroInteractionController$heroGestureRecognizer$1(1,
                this, HomeIdolTouchHandler.class, "handleHeroGestureRecognized",
                "handleHeroGestureRecognized(Lcom/app/yuni/home/widget/HomeHeroGestureEvent;)V", 0);
        gestureDetector = new HeroTouchTracker(applicationContext, recognizer);
        layoutListener = new LayoutChangeListener(2, this);
        view.setClickable(true);
        view.addOnLayoutChangeListener(layoutListener);
        view.setOnTouchListener(new com.google.android.material.search.g_2(4, this));
    }
    
    /**
     * 手指数量的中文描述。
     */
    public static String fingerLabel(int fingerCount) {
        // Counts 1 to 3 get fixed labels. Any other count, including 0 or a negative number,
        // becomes the number followed by a suffix.
        if (fingerCount != 1) {
            if (fingerCount != 2) {
                if (fingerCount != 3) {
                    return fingerCount + "\u6307";
                }
                return "\u4e09\u6307";
            }
            return "\u53cc\u6307";
        }
        return "\u5355\u6307";
    }
    
    /**
     * 更新选中的虚拟人；选中锁定时忽略，ID 变化时记录变化时间。
     */
    public final void updateSelection(long selectedId, IdolEntity selectedInfo) {
        // While locked, the id and the info both stay unchanged.
        if (!selectionLocked) {
            // lastChangeTime moves only when the id differs; new info with the same id leaves it
            // as is.
            boolean changed = this.selectedId != selectedId;
            this.selectedId = selectedId;
            this.selectedInfo = selectedInfo;
            if (changed) {
                lastChangeTime = SystemClock.elapsedRealtime();
            }
        }
    }
    
    public final void redrawHighlight() {
        Drawable drawable = this.highlightDrawable;
        if (drawable != null) {
            View target = view;
            // Skipped until the view has a non-zero size, so the drawable never gets empty bounds
            // and no redraw is requested.
            if (target.getWidth() > 0 && target.getHeight() > 0) {
                drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
                target.invalidate();
            }
        }
    }
}
