/*
 * Fetches the intimacy level and progress between one user and one idol as a cold flow that emits
 * one payload each time it is collected.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.log
import com.google.android.material.sidesheet.a_2.u
import app.idol.chat.IntimacyInfoParams
import app.idol.chat.ImIntimacyEntity
import kotlinx.coroutines.flow.flow

/**
 * 获取亲密度部分信息
 * 获取指定用户与指定偶像的亲密度等级（Level）和进度（Progress/DeltaXp）
 */
fun IntimacyRepo.getIntimacyInfo(
    params: IntimacyInfoParams
) = flow {
    // These locals feed only the start log; the service call and the success log read params
    // directly.
    val userId = params.userId
    val idolId = params.idolId
    log("IntimacyRepo 开始获取亲密度部分信息，userId=$userId, idolId=$idolId")
    val response = mMessageApiService.getIntimacyInfo(userId = params.userId, idolId = params.idolId)
    u(response.code, response.msg)
    val data = response.data as ImIntimacyEntity
    response.log("IntimacyRepo 获取亲密度部分信息成功，userId=${params.userId}, idolId=${params.idolId}, " +
        "level=${data.level}, progress=${data.currentLevelProgressXp}/${data.currentLevelDeltaXp}")
    emit(response.data)
}
