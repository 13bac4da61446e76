/*
 * Connects the idol view's touches to its interaction animations. The constructor routes the
 * view's touch events into a HeroTouchTracker whose callback is handleHeroGestureRecognized. That
 * method sorts the selected idol's touch rules, filters them against the gesture and plays the
 * first rule that matches through the view. updateSelection supplies the idol and resets the idle
 * clock, and selectionLocked freezes it. redrawHighlight resizes the highlight drawable to the
 * view.
 */
package com.app.yuni.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import config.PerformanceConfig;

import app.home.data.IdolEntity;
import app.home.data.IdolTouchInteractionEntity;
import app.home.hero.HomeHeroGestureEvent;
import app.home.hero.HomeHeroMatchedInteraction;
import app.home.hero.HomeHeroRuleFilter;
import app.home.hero.HomeHeroRuleOrder;
import app.home.hero.HomeHeroRuleParams;

import app.animation.LayoutChangeListener;

/**
 * 首页虚拟人视图的触摸交互处理器，负责手势识别、选中状态与高亮绘制。
 */
public final class HomeIdolTouchHandler {
    public long selectedId;
    public IdolEntity selectedInfo;
    public boolean selectionLocked;
    public Drawable highlightDrawable;
    public final com.app.yuni.home.widget.HomeIdolView view;
    public final Function0 callback;
    public final PerformanceConfig config;
    /**
     * Elapsed-realtime of the last selection change, starting at construction; gestures measure
     * their idle time from it.
     */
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
        lastChangeTime = SystemClock.elapsedRealtime();
        // The tracker is given the application context, not the view's own context.
        Context applicationContext = view.getContext().getApplicationContext();
        Function1<HomeHeroGestureEvent, Unit> recognizer = event -> {
            handleHeroGestureRecognized(event);
            return Unit.INSTANCE;
        };
        gestureDetector = new HeroTouchTracker(applicationContext, recognizer);
        layoutListener = new LayoutChangeListener(2, this);
        // Clickable is set so the view accepts touch input before the listener below is installed.
        view.setClickable(true);
        view.addOnLayoutChangeListener(layoutListener);
        // Touches carry no region: the regions' bounds were not recovered (HomeHeroTouchRegion).
        view.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event, null));
    }

    /** The last interaction that a gesture matched; read by the callback. */
    public HomeHeroMatchedInteraction lastMatched;

    /**
     * Matches a recognized gesture against the selected idol's touch interactions and plays the
     * first that fits, then tells the callback. Rules that name a touch area come first, then those
     * with more conditions, then by sortOrder. Nothing happens without an idol or while an
     * interaction runs.
     */
    public final void handleHeroGestureRecognized(HomeHeroGestureEvent recognized) {
        IdolEntity info = selectedInfo;
        // Gestures are dropped while no idol is selected, after release, or while the view is
        // already interacting.
        if (info == null || view.isReleased || view.isInteracting) {
            return;
        }
        // Idle time since the selection last changed, for the rules' idleAfterSec condition.
        HomeHeroGestureEvent event = new HomeHeroGestureEvent(recognized.gestureCode, recognized.pointerCount,
                recognized.touchHit, recognized.occurredAt, SystemClock.elapsedRealtime() - lastChangeTime, recognized.context);
        // Sorting a copy leaves the entity's own list order untouched. Idle time example:
        // selection changed at 10,000 ms and the gesture came at 25,000 ms, so 15,000 ms is passed
        // on.
        List<IdolTouchInteractionEntity> rules = new ArrayList<>(info.getTouchInteractions());
        Comparator<IdolTouchInteractionEntity> order = new HomeHeroRuleOrder();
        // Arguments are swapped so more known params sort first. For example, rules with 3 and 1
        // params order 3 then 1; on a tie, sortOrder 1 comes before 5.
        Collections.sort(rules, order.thenComparing((Comparator<IdolTouchInteractionEntity>) (a, b) ->
                Integer.compare(HomeHeroRuleParams.countKnownParams(b), HomeHeroRuleParams.countKnownParams(a)))
                .thenComparingInt(IdolTouchInteractionEntity::getSortOrder));
        for (IdolTouchInteractionEntity rule : rules) {
            boolean matches = true;
            // Kinds 0 to 3: gesture, touch area, finger count, conditions.
            for (int kind = 0; kind <= 3 && matches; kind++) {
                matches = (Boolean) new HomeHeroRuleFilter(event, kind).invoke(rule);
            }
            if (matches) {
                // lastMatched is set before the callback runs, so the callback reads this match
                // and not the previous one.
                lastMatched = new HomeHeroMatchedInteraction(rule, event);
                view.playInteraction(rule);
                callback.invoke();
                return;
            }
        }
    }
    
    /**
     * 手指数量的中文描述。
     */
    public static String fingerLabel(int fingerCount) {
        // Counts 1, 2 and 3 return fixed labels; any other count, including 0 or negative ones,
        // returns the number followed by one suffix character, so 4 gives "4" plus that character.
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
        // While locked, both the id and the info are ignored; an unchanged id with new info
        // replaces the info without resetting the idle clock.
        if (!selectionLocked) {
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
            // A view not yet laid out has zero size; it is skipped, and redrawing waits for a
            // sized view.
            if (target.getWidth() > 0 && target.getHeight() > 0) {
                drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
                target.invalidate();
            }
        }
    }
}
