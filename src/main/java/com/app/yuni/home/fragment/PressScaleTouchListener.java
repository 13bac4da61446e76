/*
 * Gives press feedback for AppReviewFragment views. Down scales the view to 0.92 over 60 ms. Up,
 * cancel or sliding off scales it back to 1.0 over 160 ms with the fragment's overshoot
 * interpolator. The listener consumes down, move, up and cancel, so it performs the click itself,
 * only when the touch is released inside the view while pressed.
 */
package com.app.yuni.home.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class PressScaleTouchListener implements View.OnTouchListener {
    public final AppReviewFragment fragment;

    public PressScaleTouchListener(AppReviewFragment appReviewFragment) {
        this.fragment = appReviewFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppReviewFragment appReviewFragment = this.fragment;
        OvershootInterpolator overshootInterpolator = appReviewFragment.overshootInterpolator;
        // MotionEvent action codes: 0 is DOWN, 1 UP, 2 MOVE and 3 CANCEL.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                // shouldClick is read before setPressed(false), because it depends on the pressed
                // state that the next line clears.
                boolean shouldClick = view.isPressed() && AppReviewFragment.isTouchInside(view, motionEvent);
                view.setPressed(false);
                AppReviewFragment.animateScale(view, 1.0f, 160L, overshootInterpolator);
                if (shouldClick) {
                    // Returning true consumes the event, so the view's own click handling never
                    // runs and the click has to be fired here.
                    view.performClick();
                }
                return true;
            } else if (actionMasked != 2) {
                if (actionMasked != 3) {
                    // Other actions, such as extra pointers going down, are not consumed.
                    return false;
                }
                view.setPressed(false);
                AppReviewFragment.animateScale(view, 1.0f, 160L, overshootInterpolator);
                return true;
            } else {
                boolean inside = AppReviewFragment.isTouchInside(view, motionEvent);
                // Only a change between inside and outside acts, so move events do not restart the
                // animation. Example: sliding off unpresses the view and scales it up, and sliding
                // back presses it and scales it down again.
                if (view.isPressed() == inside) {
                    return true;
                }
                view.setPressed(inside);
                if (inside) {
                    AppReviewFragment.animateScale(view, 0.92f, 60L, null);
                    return true;
                }
                AppReviewFragment.animateScale(view, 1.0f, 160L, overshootInterpolator);
                return true;
            }
        } else {
            view.setPressed(true);
            AppReviewFragment.animateScale(view, 0.92f, 60L, null);
            return true;
        }
    }
}
