/*
 * Redeems a membership invite code through the inherited request helper and returns the Flow that
 * helper produces.
 */
package com.app.yuni.welcome.repo;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.home.activity.LambdaHandler;
import com.app.yuni.welcome.api.WelcomeApiService;

import kotlinx.coroutines.flow.Flow;

import y8.InviteCodeCallback;

/**
 * Repository for redeeming a membership invite code.
 */
public final class WelcomeRepository extends BaseRepository {

    public WelcomeApiService apiService;

    public final Flow redeemMembershipInviteCode(String code, String deviceId, InviteCodeCallback callback) {
        // The request step captures the code, device id and this repository, while the handler
        // gets the callback and the same code.
        return request(new WelcomeRepo$redeemMembershipInviteCode$1(code, deviceId, this, null), new LambdaHandler(7, this, callback, code));
    }
}
