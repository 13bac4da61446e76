/*
 * Runnable that is posted to run later and hands a stored view to
 * FeedbackActivity.ensureViewVisible. Every type code calls the same method.
 */
package com.app.yuni.mine.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PostedViewAction implements Runnable {
    public final int type;
    public final FeedbackActivity activity;
    public final View view;

    public PostedViewAction(FeedbackActivity feedbackActivity, View view, int type) {
        this.type = type;
        this.activity = feedbackActivity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        View targetView = this.view;
        FeedbackActivity feedbackActivity = this.activity;
        switch (type) {
            case 0:
                int initialIndex = FeedbackActivity.initialIndex;
                feedbackActivity.ensureViewVisible(targetView);
                return;
            case 1:
                int initialIndex2 = FeedbackActivity.initialIndex;
                // Types other than 0 check the view first, so a null view throws
                // NullPointerException here. Type 0 passes the view on without this check.
                Intrinsics.checkNotNull(targetView);
                feedbackActivity.ensureViewVisible(targetView);
                return;
            default:
                int initialIndex3 = FeedbackActivity.initialIndex;
                Intrinsics.checkNotNull(targetView);
                feedbackActivity.ensureViewVisible(targetView);
                return;
        }
    }
}
