/*
 * Click handler shared by two screens, with kind choosing the behaviour. Kind 0 validates and
 * submits the feedback form, and kind 1 opens a web page from the about screen. first and second
 * hold the objects each kind needs, and onClick casts them according to kind. For feedback, the
 * problem type comes from the activity's adapter, and the trimmed content and contact come from
 * the binding. They are checked in order, and only a form that passes every check reaches
 * FeedbackActivity.submit.
 */
package com.app.yuni.mine.activity;

import android.text.Editable;
import android.view.View;

import permission.AudioPermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.R;

import common.helpers.CommonUtils2;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

import app.mine.adapter.FeedbackTypeAdapter;

import app.mine.binding.FeedbackActivityBinding;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * For kind 0 this is the FeedbackActivity. For kind 1 it is the page title string.
     */
    public final Object first;
    /**
     * For kind 0 this is the FeedbackActivityBinding. For kind 1 it is the page URL string.
     */
    public final Object second;

    public ClickActionListener(FeedbackActivity feedbackactivity, FeedbackActivityBinding feedbackactivitybinding) {
        this.kind = 0;
        this.first = feedbackactivity;
        this.second = feedbackactivitybinding;
    }

    /**
     * The activity argument is not stored. Only the title and the URL are kept.
     */
    public ClickActionListener(AboutYuniActivity aboutyuniactivity, String str, String str2) {
        this.kind = 1;
        this.first = str;
        this.second = str2;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0: {
                AtomicLong atomicLong = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                FeedbackActivity feedbackactivity = (FeedbackActivity) first;
                // While a submission is in flight, taps are ignored.
                if (!feedbackactivity.submitting) {
                    FeedbackTypeAdapter feedbackTypeAdapter = feedbackactivity.getProblemTypeAdapter();
                    feedbackTypeAdapter.getClass();
                    int selectedIndex = feedbackTypeAdapter.selectedIndex;
                    // An index outside the item list, such as -1 when nothing is selected, gives
                    // an empty type. Otherwise the item is an int string resource id, which is
                    // resolved to its text.
                    String string = (selectedIndex < 0 || selectedIndex >= feedbackTypeAdapter.getItems().size()) ? "" : feedbackactivity.getString(((Number) feedbackTypeAdapter.getItems().get(selectedIndex)).intValue());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    FeedbackActivityBinding feedbackactivitybinding = (FeedbackActivityBinding) second;
                    Editable text = feedbackactivitybinding.etFeedbackContent.getText();
                    String contentText;
                    String content;
                    // A null Editable falls back to an empty string, so content is never null once
                    // the following check has run.
                    if (text != null && (contentText = text.toString()) != null) {
                        content = kotlin.text.StringsKt.trim((CharSequence) contentText).toString();
                    } else {
                        content = null;
                    }
                    if (content == null) {
                        content = "";
                    }
                    Editable text2 = feedbackactivitybinding.etContact.getText();
                    String contactText;
                    String trimmedContact;
                    if (text2 != null && (contactText = text2.toString()) != null) {
                        trimmedContact = kotlin.text.StringsKt.trim((CharSequence) contactText).toString();
                    } else {
                        trimmedContact = null;
                    }
                    String contact = trimmedContact == null ? "" : trimmedContact;
                    // The checks run in order and stop at the first failure, each with its own
                    // toast. The contact field is never validated.
                    if (string.length() == 0) {
                        String string2 = feedbackactivity.getString(R.string.mine_feedback_problem_type_required_toast);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        ToastUtil.show(string2);
                    } else if (content.length() == 0) {
                        String string3 = feedbackactivity.getString(R.string.mine_feedback_other_content_required_toast);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        ToastUtil.show(string3);
                    } else {
                        int length = content.length();
                        // Accepts trimmed lengths from 4 through 1000. For example, "abc" (3
                        // characters) or 1001 characters show the length toast, while 4 or 1000
                        // characters pass.
                        if (4 > length || length >= 1001) {
                            String string4 = feedbackactivity.getString(R.string.mine_feedback_other_content_length_toast);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                            ToastUtil.show(string4);
                        } else {
                            // submitting is set and the button disabled before submit runs, so
                            // further taps return early at the submitting check.
                            feedbackactivity.submitting = true;
                            feedbackactivitybinding.btnSubmit.setEnabled(false);
                            feedbackactivity.submit(string, content, contact);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                AtomicLong atomicLong = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int defaultFlag = AboutYuniActivity.DEFAULT_FLAG;
                // Passes the web route to ToastUtil.navigate, with the title under web_extra_title
                // and the URL under web_extra_url.
                ToastUtil.navigate("/module_web/WebActivity", new Pair[]{new Pair<>("web_extra_title", (String) first), new Pair<>("web_extra_url", (String) second)});
                return;
            }
        }
    }
}
