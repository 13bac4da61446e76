/*
 * Updates the signed-in user's nickname and idol id through the API and emits the profile the
 * server returns.
 */
package com.app.yuni.message.repo

import app.idol.chat.CurrentUserProfileEntity
import app.idol.chat.UpdateCurrentUserProfileParams
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateCurrentUserProfileBlock(
    private val params: UpdateCurrentUserProfileParams,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<CurrentUserProfileEntity>) {
        // linkedMapOf keeps insertion order, so nickname comes before idolId. Null values stay in
        // the map as entries rather than being dropped here.
        val parameters = linkedMapOf<String, Any?>(
            "nickname" to params.nickname,
            "idolId" to params.idolId
        )
        AppLogger.info(collector, "MessageRepo 开始更新当前登录用户资料，nickname=${params.nickname}, idolId=${params.idolId}")
        val response = repo.mMessageApiService.updateCurrentUserProfile(parameters)
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        AppLogger.info(response, "MessageRepo 更新当前登录用户资料成功，userId=${response.data.userId}, username=${response.data.username.orEmpty()}")
        collector.emit(response.data)
    }
}
