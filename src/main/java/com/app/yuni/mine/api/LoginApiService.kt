/*
 * Declares Retrofit suspend endpoints, all POST, for phone login: requesting a one-time code,
 * sending login fields to get user info, and activating a pending membership invite code for a
 * device ID passed as a query parameter.
 */
package com.app.yuni.mine.api

import com.app.yuni.common.entity.UserInfoEntity
import com.app.yuni.mine.entity.SmsEntity
import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApiService {
    // 登录发送验证码
    @POST("/customer/auth/otp")
    suspend fun sendSMS(@Body body: Map<String, String>): BaseResponse<SmsEntity>

    // 执行登录
    @POST("/customer/auth/login")
    suspend fun login(@Body body: Map<String, String>): BaseResponse<UserInfoEntity>

    /**
     * 激活待绑定的会员邀请码，deviceId 作为查询参数传入。
     */
    @POST("/commerce/api/v1/membership/invite-codes/activate-pending")
    suspend fun activatePendingMembershipInviteCode(
        @Query("deviceId") deviceId: String
    ): BaseResponse<Any>
}
