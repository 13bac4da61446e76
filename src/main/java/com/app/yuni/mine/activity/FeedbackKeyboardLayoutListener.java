/*
 * Tracks the on-screen keyboard on the feedback screen. It measures how much of the decor view the
 * visible window frame hides and pads the root layout's bottom by that amount. When the keyboard
 * hides, it scrolls the content back to the top. When the keyboard appears, it scrolls the focused
 * input into view.
 */
package com.app.yuni.mine.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mine.binding.FeedbackActivityBinding;

public final class FeedbackKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FeedbackActivity activity;
    public final ConstraintLayout rootLayout;

    public FeedbackKeyboardLayoutListener(FeedbackActivity feedbackActivity, ConstraintLayout constraintLayout) {
        this.activity = feedbackActivity;
        this.rootLayout = constraintLayout;
    }

    @Override
    public final void onGlobalLayout() {
        FeedbackActivity feedbackActivity = this.activity;
        ConstraintLayout rootLayout = this.rootLayout;
        int noRequest = FeedbackActivity.NO_REQUEST;
        Rect rect = new Rect();
        feedbackActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The hidden height is the decor view height minus the bottom of the visible frame. A
        // negative value is clamped to 0.
        int height = feedbackActivity.getWindow().getDecorView().getHeight() - rect.bottom;
        if (height < 0) {
            height = 0;
        }
        // Small differences are not treated as an open keyboard
        if (height <= feedbackActivity.getWindow().getDecorView().getHeight() / 5) {
            // Example: with a 2000px decor view the cutoff is 400px. A 120px gap from a navigation
            // bar is ignored, while an 800px keyboard is kept.
            height = 0;
        }
        // Work runs only when the height changes. setPadding triggers another layout pass, and
        // that pass calls this listener again with the same height.
        if (feedbackActivity.keyboardHeight != height) {
            feedbackActivity.keyboardHeight = height;
            // The base padding is added to the keyboard height, so closing the keyboard restores
            // the original padding rather than zero.
            int bottomPadding = feedbackActivity.scrollContentPaddingBottom + height;
            rootLayout.setPadding(rootLayout.getPaddingLeft(), rootLayout.getPaddingTop(), rootLayout.getPaddingRight(), bottomPadding);
            // A zero height means the keyboard is closed, so the scroll view is posted back to the
            // top.
            if (feedbackActivity.keyboardHeight <= 0) {
                ((FeedbackActivityBinding) feedbackActivity.getBinding()).svContent.post(new ScrollToTopRunnable(feedbackActivity, 0));
                return;
            }
            View currentFocus = feedbackActivity.getCurrentFocus();
            // Only the contact and feedback text fields are scrolled into view; any other focused
            // view is ignored.
            if (currentFocus == ((FeedbackActivityBinding) feedbackActivity.getBinding()).etContact || currentFocus == ((FeedbackActivityBinding) feedbackActivity.getBinding()).etFeedbackContent) {
                EditText editText = (EditText) currentFocus;
                editText.post(new PostedViewAction(feedbackActivity, editText, 0));
            }
        }
    }
}
