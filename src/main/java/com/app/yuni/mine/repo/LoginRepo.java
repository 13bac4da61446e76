/*
 * Builds login-related requests by handing BaseRepository.request a request lambda bound to this
 * repository, plus a handler object that carries the caller's callback, and returns the resulting
 * Flow.
 */
package com.app.yuni.mine.repo;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.filepicker.MultiCaseLambda;
import com.app.yuni.home.activity.LambdaHandler;
import com.app.yuni.mine.api.LoginApiService;

import app.activity.ResultDispatcher;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class LoginRepo extends BaseRepository {

    public LoginApiService apiService;

    public final Flow activatePendingMembershipInviteCode(MultiCaseLambda callback) {
        return BaseRepository.request(new LoginRepo$activatePendingMembershipInviteCode$1(this, null), new MultiCaseLambda(7, this, callback));
    }

    public final Flow login(String identifier, String code, String pnsToken, String channel, Function1 callback) {
        // LoginCallback gets the token, identifier and channel so it can log which auth type
        // failed before calling the caller's callback.
        return BaseRepository.request(new LoginRepo$login$1(pnsToken, identifier, channel, this, code, null), new LoginCallback(pnsToken, this, identifier, channel, callback));
    }

    public final Flow sendSMS(String phoneNumber, String type, ResultDispatcher dataCallback) {
        return BaseRepository.request(new LoginRepo$sendSMS$1(type, phoneNumber, this, null), new LambdaHandler(6, this, dataCallback, type));
    }
}
