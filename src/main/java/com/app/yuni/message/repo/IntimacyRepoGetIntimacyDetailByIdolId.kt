/*
 * Fetches intimacy detail by idol id through BaseRepository.request, passing it the fetching block
 * and the optional callback, which defaults to null.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.log
import com.google.android.material.sidesheet.a_2.u
import app.idol.chat.IntimacyDetailByIdolParams
import app.idol.chat.ImIntimacyEntity
import com.app.yuni.base.repository.BaseRepository

/**
 * 按 idolId 获取亲密度详情
 */
fun IntimacyRepo.getIntimacyDetailByIdolId(
    params: IntimacyDetailByIdolParams,
    callback: ((String) -> Any?)? = null,
) = BaseRepository.request<ImIntimacyEntity>({
    log("IntimacyRepo 开始获取亲密度详情，idolId=${params.idolId}")
    val response = mMessageApiService.getIntimacyDetailByIdolId(idolId = params.idolId)
    u(response.code, response.msg)
    // The cast runs after u and before the success log; a payload that is null or of another type
    // throws here, so nothing is emitted.
    val data = response.data as ImIntimacyEntity
    response.log("IntimacyRepo 获取亲密度详情成功，idolId=${params.idolId}, " +
        "level=${data.level}, progress=${data.currentLevelProgressXp}/${data.currentLevelDeltaXp}")
    emit(response.data)
}, callback)
