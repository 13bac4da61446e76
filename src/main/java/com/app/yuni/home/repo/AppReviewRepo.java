/*
 * Issues app-review network requests through BaseRepository.request, pairing each request block
 * with a failure handler. Loading the config list wraps the caller's callback in an
 * ActionDispatcher with id 6. Submitting a review uses AppReviewSubmitFailureHandler, which keeps
 * the score so a failed submission can be logged with it.
 */
package com.app.yuni.home.repo;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.home.api.AppReviewApiService;
import com.app.yuni.home.fragment.HomeFragmentCallback;

import java.util.List;

import app.activity.ActionDispatcher;
import app.activity.ResultDispatcher;
import kotlinx.coroutines.flow.Flow;

public final class AppReviewRepo extends BaseRepository {

    public AppReviewApiService apiService;

    public final Flow getAppReviewConfigList(ResultDispatcher callback) {
        return request(
                new AppReviewRepo$getAppReviewConfigList$1(this, null),
                new ActionDispatcher(this, callback, 6)
        );
    }

    public final Flow submitAppReview(int score, List selectedLabelIds,
                                String extraContent, HomeFragmentCallback callback) {
        return request(
                new AppReviewRepo$submitAppReview$1(score, selectedLabelIds, extraContent, this, null),
                new AppReviewSubmitFailureHandler(this, score, callback)
        );
    }
}
