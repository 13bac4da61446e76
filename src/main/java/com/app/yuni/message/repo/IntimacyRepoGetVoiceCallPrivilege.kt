/*
 * Fetches voice call privilege info for one idol as a cold flow; each collection makes one service
 * call, logs whether the privilege is unlocked along with its level and privilege code, and emits
 * the payload.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.log
import com.google.android.material.sidesheet.a_2.u
import app.idol.chat.VoiceCallPrivilegeEntity
import app.idol.chat.VoiceCallPrivilegeParams
import kotlinx.coroutines.flow.flow

/**
 * 获取语音通话权益信息
 */
fun IntimacyRepo.getVoiceCallPrivilege(
    params: VoiceCallPrivilegeParams
) = flow {
    log("IntimacyRepo 开始获取语音通话权益信息，idolId=${params.idolId}")
    val response = mMessageApiService.getVoiceCallPrivilege(idolId = params.idolId)
    u(response.code, response.msg)
    // The cast serves only the success log; the emitted value is the uncast response.data.
    val data = response.data as VoiceCallPrivilegeEntity
    response.log("IntimacyRepo 获取语音通话权益信息成功，idolId=${params.idolId}, " +
        "unlocked=${data.unlocked}, level=${data.level}, privilegeCode=${data.privilegeCode}")
    emit(response.data)
}
