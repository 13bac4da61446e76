/*
 * Wraps three account requests (sending an SMS code, logging in, and activating a pending invite
 * code), each as a Flow built by the inherited request helper. Every block logs, calls
 * mLoginApiService, passes the response code and message to a_2.u, logs again, then emits the
 * response data. A handler object built from this repository and the caller's callback goes in as
 * request's second argument. mLoginApiService must be assigned before any flow runs, or the
 * lateinit read throws.
 */
package com.app.yuni.mine.repo

import android.os.Build
import app.device.DeviceIdProvider
import com.app.yuni.common.entity.UserInfoEntity
import com.app.yuni.mine.api.LoginApiService
import com.app.yuni.mine.entity.SmsEntity
import com.core.base.ktx.log
import com.google.android.material.sidesheet.a_2
import kotlinx.coroutines.flow.Flow
import app.activity.ResultDispatcher
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.filepicker.MultiCaseLambda
import com.app.yuni.home.activity.LambdaHandler

class LoginRepo : BaseRepository() {

    lateinit var mLoginApiService: LoginApiService

    fun sendSMS(phone: String, scene: String, dataCallback: ResultDispatcher): Flow<SmsEntity> = request({
        // Only the phone number's length is logged, never the number itself.
        log("LoginRepo 开始发送短信验证码，scene=$scene, phoneLength=${phone.length}")
        val response = mLoginApiService.sendSMS(mapOf("phone" to phone, "scene" to scene))
        a_2.u(response.code, response.msg)
        response.log(
            "LoginRepo 发送短信验证码成功，scene=$scene, nextSendTime=${response.data.nextSendTime}, success=${response.data.getSuccess()}"
        )
        emit(response.data)
    }, LambdaHandler(6, this, dataCallback, scene))

    fun login(identifier: String, otpCode: String, oneClickToken: String, channel: String, callback: ((Any?) -> Unit)?): Flow<UserInfoEntity> = request({
        val deviceId = DeviceIdProvider.getDeviceId()
        // Built from OS release, manufacturer and model, e.g. release 13, manufacturer M, model X1
        // gives "Android_13_M_X1".
        val deviceModel = "Android_${Build.VERSION.RELEASE}_${Build.MANUFACTURER}_${Build.MODEL}"
        // A non-empty oneClickToken selects "ALIYUN_PNS" and an empty one selects "SMS". The map
        // below sends both otpCode and the token either way.
        val authType = if (oneClickToken.isNotEmpty()) "ALIYUN_PNS" else "SMS"
        log("LoginRepo 开始登录，identifierLength=${identifier.length}, authType=$authType, channel=$channel, deviceId=$deviceId, deviceModel=$deviceModel")
        val response = mLoginApiService.login(
            mapOf(
                "identifier" to identifier,
                "otpCode" to otpCode,
                "deviceId" to deviceId,
                "deviceModel" to deviceModel,
                "authType" to authType,
                "channel" to channel,
                "otpScene" to "LOGIN",
                "oneClickToken" to oneClickToken
            )
        )
        a_2.u(response.code, response.msg)
        response.log("LoginRepo 登录成功，userId=${response.data.userId}, username=${response.data.username}")
        emit(response.data)
    }, LoginCallback(oneClickToken, this, identifier, channel, callback))

    fun activatePendingMembershipInviteCode(callback: MultiCaseLambda): Flow<Unit> = request({
        val deviceId = DeviceIdProvider.getDeviceId()
        log("LoginRepo 开始激活待生效邀请码，deviceId=$deviceId")
        // The device id goes as a direct argument, not inside a parameter map like the other two
        // calls.
        val response = mLoginApiService.activatePendingMembershipInviteCode(deviceId)
        a_2.u(response.code, response.msg)
        response.log("LoginRepo 激活待生效邀请码成功")
        // Emits Unit because only completion matters to collectors.
        emit(Unit)
    }, MultiCaseLambda(7, this, callback))

}
