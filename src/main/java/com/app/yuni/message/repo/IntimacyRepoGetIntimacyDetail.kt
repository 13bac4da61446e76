/*
 * Fetches intimacy detail for one idol instance as a cold flow, which calls the service only when
 * it is collected and emits a single payload.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.log
import com.google.android.material.sidesheet.a_2.u
import app.idol.chat.IntimacyDetailParams
import app.idol.chat.ImIntimacyEntity
import kotlinx.coroutines.flow.flow

/**
 * 按 idolInstanceId 获取默契度详情
 */
fun IntimacyRepo.getIntimacyDetail(
    params: IntimacyDetailParams
) = flow {
    log("IntimacyRepo 开始获取默契度详情，idolInstanceId=${params.idolInstanceId}")
    val response = mMessageApiService.getIntimacyDetail(idolInstanceId = params.idolInstanceId)
    u(response.code, response.msg)
    // A null payload, or one that is not an ImIntimacyEntity, makes this cast throw, so the flow
    // fails before it logs or emits.
    val data = response.data as ImIntimacyEntity
    response.log("IntimacyRepo 获取默契度详情成功，idolInstanceId=${params.idolInstanceId}, " +
        "level=${data.level}, progress=${data.currentLevelProgressXp}/${data.currentLevelDeltaXp}")
    emit(response.data)
}
