/*
 * Redeems a membership invite code as a cold Flow. The first overload trims its inputs, calls
 * WelcomeApiService, passes the response code and message to a_2.u, then emits Unit. The second
 * overload runs that flow on the IO dispatcher and wraps it in catchFailure, so callers get errors
 * through a callback instead of an exception.
 */
package com.app.yuni.welcome.repo

import app.membership.request.MembershipInviteCodeRedeemReq
import com.app.yuni.base.repository.catchFailure
import com.app.yuni.welcome.api.WelcomeApiService
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WelcomeRepo {

    /**
     * Must be assigned before either flow is collected; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWelcomeApiService: WelcomeApiService

    /**
     * 兑换会员邀请码
     */
    fun redeemMembershipInviteCode(
        inviteCode: String,
        deviceId: String
    ): Flow<Unit> = flow {
        // Trimming means a pasted code such as " AB12 " is sent as "AB12"; the log lines record
        // lengths, not the values themselves.
        val safeInviteCode = inviteCode.trim()
        val safeDeviceId = deviceId.trim()
        AppLogger.log(
            this,
            "WelcomeRepo 开始兑换会员邀请码，inviteCodeLength=${safeInviteCode.length}, deviceIdLength=${safeDeviceId.length}"
        )
        val response = mWelcomeApiService.redeemMembershipInviteCode(
            MembershipInviteCodeRedeemReq(
                inviteCode = safeInviteCode,
                deviceId = safeDeviceId
            )
        )
        a_2.u(response.code, response.msg)
        AppLogger.log(response, "WelcomeRepo 兑换会员邀请码成功")
        // Runs only after a_2.u returns normally, so collectors see one Unit per completed call.
        emit(Unit)
    }

    /**
     * The screen's form (BaseRepository.request's stages): the request runs on the IO dispatcher,
     * and a failure is logged and its message handed to [callback]; the flow then ends without a
     * value.
     */
    fun redeemMembershipInviteCode(
        inviteCode: String,
        deviceId: String,
        callback: (String?) -> Unit
    ): Flow<Any?> = catchFailure(redeemMembershipInviteCode(inviteCode, deviceId).flowOn(Dispatchers.IO)) { error ->
        AppLogger.logE(this, "WelcomeRepo 兑换会员邀请码失败，inviteCodeLength=${inviteCode.trim().length}, error=${error ?: ""}")
        callback(error)
    }
}
