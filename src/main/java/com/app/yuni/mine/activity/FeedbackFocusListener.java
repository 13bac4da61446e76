/*
 * Scrolls the feedback screen to a focused input field. When a field gains focus, it posts a
 * PostedViewAction with code 1 for action 0 or code 2 for any other action. Posting defers the
 * work to the view's message queue, after the current focus change has finished.
 */
package com.app.yuni.mine.activity;

import android.view.View;

public final class FeedbackFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final FeedbackActivity activity;

    public FeedbackFocusListener(FeedbackActivity feedbackActivity, int action) {
        this.action = action;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.action) {
            case 0:
                FeedbackActivity feedbackActivity = this.activity;
                int noRequest = FeedbackActivity.NO_REQUEST;
                // Losing focus does nothing; only gaining focus posts work.
                if (hasFocus) {
                    view.post(new PostedViewAction(feedbackActivity, view, 1));
                    break;
                }
                break;
            default:
                FeedbackActivity feedbackActivity2 = this.activity;
                int noRequest2 = FeedbackActivity.NO_REQUEST;
                if (hasFocus) {
                    view.post(new PostedViewAction(feedbackActivity2, view, 2));
                    break;
                }
                break;
        }
    }
}
