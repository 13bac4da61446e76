/*
 * Keeps the feedback form's character counter in step with the content field by reformatting
 * mine_feedback_count after every edit.
 */
package com.app.yuni.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.yuni.mine.R;

import app.mine.binding.FeedbackActivityBinding;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;
    public final FeedbackActivityBinding binding;

    public FeedbackTextWatcher(FeedbackActivity feedbackactivity, FeedbackActivityBinding feedbackactivitybinding) {
        this.binding = feedbackactivitybinding;
        this.activity = feedbackactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i = 0;
        if (editable != null) {
            i = editable.length();
        }
        // A null Editable counts as 0. The arguments are the raw, untrimmed length and the fixed
        // 1000, for example (37, 1000) after 37 typed characters.
        this.binding.tvFeedbackCount.setText(this.activity.getString(R.string.mine_feedback_count, new Object[]{Integer.valueOf(i), 1000}));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
