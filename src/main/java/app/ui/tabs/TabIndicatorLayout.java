package app.ui.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.g1_2;

import com.google.android.material.internal.e0_2;
import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

/**
 * The strip that holds the tab views and draws the selected-tab indicator behind them. The
 * indicator is the drawable in tabLayout.o. Its horizontal bounds are set in one of three ways.
 * moveIndicatorTo snaps them to a tab. setIndicatorPosition interpolates them between two tabs.
 * animateToTab drives setIndicatorPosition through a ValueAnimator and an update listener. The
 * vertical bounds are recomputed in draw on every frame. tabLayout.a records the position the
 * indicator was last aimed at. onLayout reads it to snap or to retarget after each layout pass,
 * and tabLayout.S is written by the page-change listeners.
 */
public final class TabIndicatorLayout extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;
    public ValueAnimator indicatorAnimator;
    public final TabLayout tabLayout;

    public TabIndicatorLayout(TabLayout layout, Context context) {
        super(context);
        this.tabLayout = layout;
        // LinearLayout skips draw by default, and the indicator is painted in draw, so this flag
        // must be cleared.
        setWillNotDraw(false);
    }

    /**
     * Sets only the left and right edges from the tab at position, keeps top and bottom, and
     * records position in tabLayout.a.
     */
    public final void moveIndicatorTo(int position) {
        TabLayout tabLayout = this.tabLayout;
        // While scrolling, leave an indicator that already has bounds where it is.
        if (tabLayout.S != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1
                || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        View childAt = super.getChildAt(position);
        com.google.android.material.tabs.a_2 interpolator = tabLayout.I;
        Drawable drawable = tabLayout.o;
        interpolator.getClass();
        // The rect comes from the tab view at position. A later draw fills in the vertical extent.
        RectF rect = com.google.android.material.tabs.a_2.a(tabLayout, childAt);
        drawable.setBounds((int) rect.left, drawable.getBounds().top, (int) rect.right, drawable.getBounds().bottom);
        tabLayout.a = position;
    }

    /**
     * The indicator top is set to 0 and its bottom to height, so bounds.height() becomes height.
     * draw reads that value before placing the indicator by gravity.
     */
    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    /**
     * A fraction of 0 means from and 1 means to. tabLayout.I decides how the edges move between
     * them.
     */
    public final void setIndicatorPosition(View from, View to, float fraction) {
        TabLayout tabLayout = this.tabLayout;
        // With no usable start tab, left and right become -1. The width is then 0, so draw skips
        // the indicator until bounds are set again.
        if (from == null || from.getWidth() <= 0) {
            tabLayout.o.setBounds(-1, tabLayout.o.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        } else {
            com.google.android.material.tabs.a_2 interpolator = tabLayout.I;
            Drawable drawable = tabLayout.o;
            interpolator.b(tabLayout, from, to, fraction, drawable);
        }
        WeakHashMap viewMap = g1_2.a;
        // Schedules a redraw on the next animation frame, so the new bounds are painted.
        postInvalidateOnAnimation();
    }

    /**
     * When restart is true, starts a fresh 0-to-1 animation of the given duration. When restart is
     * false, the running animation is retargeted to the new pair of tabs and duration is not used.
     */
    public final void animateToTab(int position, int duration, boolean restart) {
        com.google.android.material.internal.f updateListener;
        TabLayout tabLayout = this.tabLayout;
        // A call for the position already recorded does nothing, so repeated layout passes do not
        // restart the animation.
        if (tabLayout.a == position) {
            return;
        }
        View currentChild = super.getChildAt(tabLayout.getSelectedTabPosition());
        View targetChild = super.getChildAt(position);
        // If there is no tab at position, the indicator snaps to the currently selected tab
        // instead.
        if (targetChild == null) {
            moveIndicatorTo(tabLayout.getSelectedTabPosition());
            return;
        }
        // Recorded before animating, so the early-return check above sees the new target on the
        // next call.
        tabLayout.a = position;
        updateListener = new com.google.android.material.internal.f(this, currentChild, targetChild);
        // A new animator replaces the field, and the previous one is not cancelled here.
        if (restart) {
            ValueAnimator valueAnimator = new ValueAnimator();
            this.indicatorAnimator = valueAnimator;
            valueAnimator.setInterpolator(tabLayout.J);
            valueAnimator.setDuration((long) duration);
            valueAnimator.setFloatValues(0.0f, 1.0f);
            valueAnimator.addUpdateListener(updateListener);
            valueAnimator.start();
            return;
        }
        // This needs an existing animator. onLayout only takes this path while indicatorAnimator
        // is running, so the field is non-null there.
        this.indicatorAnimator.removeAllUpdateListeners();
        this.indicatorAnimator.addUpdateListener(updateListener);
    }

    @Override
    public final void draw(Canvas canvas) {
        int bottom;
        TabLayout tabLayout = this.tabLayout;
        // A negative height, as from empty bounds, falls back to the drawable's intrinsic height.
        int height = tabLayout.o.getBounds().height();
        if (height < 0) {
            height = tabLayout.o.getIntrinsicHeight();
        }
        // Gravity 0 puts the indicator at the bottom, 1 centres it, 2 puts it at the top, and 3
        // stretches it to full height. Any other value gives top 0 and bottom 0. For example, with
        // a strip 48 high and an indicator 4 high, gravity 0 gives 44 to 48 and gravity 1 gives 22
        // to 26.
        int gravity = tabLayout.B;
        int top = 0;
        if (gravity != 0) {
            if (gravity == 1) {
                top = (getHeight() - height) / 2;
                bottom = (getHeight() + height) / 2;
            } else if (gravity != 2) {
                bottom = gravity != 3 ? 0 : getHeight();
            } else {
                bottom = height;
            }
        } else {
            top = getHeight() - height;
            bottom = getHeight();
        }
        // A zero or negative width, including the -1/-1 marker, draws nothing.
        if (tabLayout.o.getBounds().width() > 0) {
            Rect bounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(bounds.left, top, bounds.right, bottom);
            tabLayout.o.draw(canvas);
        }
        // The indicator is drawn before the children, so the tab views paint over it.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ValueAnimator valueAnimator = this.indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        // With no animation running, tabLayout.a is resolved from -1 to the selected tab, and the
        // indicator snaps there after every layout pass.
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            if (tabLayout.a == -1) {
                tabLayout.a = tabLayout.getSelectedTabPosition();
            }
            moveIndicatorTo(tabLayout.a);
            return;
        }
        // During an animation, the running animator is pointed at the selected tab so the
        // indicator follows any new tab positions.
        animateToTab(tabLayout.getSelectedTabPosition(), -1, false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1073741824 is View.MeasureSpec.EXACTLY, so equalising only happens when the strip's
        // width is fixed by its parent.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.z == 1 || tabLayout.C == 2) {
                int childCount = getChildCount();
                boolean remeasure = true;
                int maxWidth = 0;
                // Only visible children count toward the widest tab.
                for (int index = 0; index < childCount; index++) {
                    View childAt = super.getChildAt(index);
                    if (childAt.getVisibility() == 0) {
                        maxWidth = Math.max(maxWidth, childAt.getMeasuredWidth());
                    }
                }
                if (maxWidth > 0) {
                    // All childCount tabs must fit at the widest width inside the measured width
                    // minus twice e0_2.d(context, 16). For example, with 3 tabs at most 100 wide
                    // in a 400-wide strip where e0_2.d gives 32, 300 <= 336, so every tab gets
                    // width 100.
                    if (maxWidth * childCount <= getMeasuredWidth() - (((int) e0_2.d(getContext(), 16)) * 2)) {
                        boolean changed = false;
                        for (int index = 0; index < childCount; index++) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) super.getChildAt(index).getLayoutParams();
                            // Children already at maxWidth with weight 0 are left alone, so the
                            // second measure pass only runs when something changed.
                            if (layoutParams.width != maxWidth || layoutParams.weight != 0.0f) {
                                layoutParams.width = maxWidth;
                                layoutParams.weight = 0.0f;
                                changed = true;
                            }
                        }
                        remeasure = changed;
                    } else {
                        // When the tabs do not fit, tabLayout.z is reset to 0 and
                        // tabLayout.n(false) is called, and remeasure stays true.
                        tabLayout.z = 0;
                        tabLayout.n(false);
                    }
                    if (remeasure) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        }
    }
}
