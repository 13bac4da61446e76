/*
 * Declares a Retrofit endpoint that posts a membership invite-code redemption request and suspends
 * until the server returns a BaseResponse with an untyped payload.
 */
package com.app.yuni.welcome.api

import app.membership.request.MembershipInviteCodeRedeemReq
import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface WelcomeApiService {

    /**
     * 兑换会员邀请码
     */
    @POST("/commerce/api/v1/membership/invite-codes/redeem")
    suspend fun redeemMembershipInviteCode(
        @Body body: MembershipInviteCodeRedeemReq
    ): BaseResponse<Any>
}
