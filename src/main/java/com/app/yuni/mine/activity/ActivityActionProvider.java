/*
 * Runs one of three zero-argument actions against a ServiceCallback target, picking the action by
 * the code given at construction. Code 0 builds the feedback screen's image adapter and returns
 * it. Code 1 starts account deletion and returns Unit. Every other code closes the personal
 * profile screen and returns Unit. The target is cast to the activity type for that code, so a
 * mismatched pair throws ClassCastException when invoke runs.
 */
package com.app.yuni.mine.activity;

import android.app.Activity;

import com.app.yuni.mine.vm.CancelAccountViewModel;

import app.mine.adapter.FeedbackImageAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import network.ServiceCallback;

public final class ActivityActionProvider implements Function0 {
    public final int action;
    public final ServiceCallback target;

    public ActivityActionProvider(ServiceCallback serviceCallback, int action) {
        this.action = action;
        this.target = serviceCallback;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                int noRequest = FeedbackActivity.NO_REQUEST;
                // The three callbacks send the adapter's add, preview and remove events back to
                // the activity, casting each item to MediaEntity.
                return new FeedbackImageAdapter(
                    () -> { feedbackActivity.addImage(); return Unit.INSTANCE; },
                    entity -> { feedbackActivity.previewImage((com.app.yuni.filepicker.entity.MediaEntity) entity); return Unit.INSTANCE; },
                    entity -> { feedbackActivity.removeImage((com.app.yuni.filepicker.entity.MediaEntity) entity); return Unit.INSTANCE; });
            case 1:
                CancelAccountActivity cancelAccountActivity = (CancelAccountActivity) this.target;
                // The submitting flag is set before the request starts, so a second invoke while
                // it is true does nothing and cannot send a second deletion request.
                if (!cancelAccountActivity.submitting) {
                    cancelAccountActivity.submitting = true;
                    CancelAccountViewModel viewModel = (CancelAccountViewModel) cancelAccountActivity.getViewModel();
                    CancelAccountResultCallback resultCallback = new CancelAccountResultCallback(cancelAccountActivity, 0);
                    // The repository flow becomes LiveData and is observed with the activity as
                    // lifecycle owner. Results are therefore delivered only while the activity is
                    // at least started, and the observer is dropped when the activity is
                    // destroyed.
                    androidx.lifecycle.LiveData liveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(viewModel.getMRepo().deleteCurrentUserAccount(resultCallback));
                    CancelAccountResultCallback observerCallback = new CancelAccountResultCallback(cancelAccountActivity, 1);
                    liveData.observe(cancelAccountActivity, new FunctionObserver(observerCallback, 0));
                }
                return unit;
            default:
                // Every action other than 0 and 1 lands here, so the target must be a
                // PersonalProfileActivity.
                Activity personalProfileActivity = (PersonalProfileActivity) this.target;
                int noRequest2 = PersonalProfileActivity.NO_REQUEST;
                personalProfileActivity.finish();
                return unit;
        }
    }
}
