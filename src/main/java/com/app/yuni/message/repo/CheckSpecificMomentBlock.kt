/*
 * Fetches the specific-moment check result for one idol instance and client session from the
 * repository's API service and emits the returned entity into the given collector. The log after
 * the call reads the triggered flag, the reason and the current and required attempt counts from
 * response.data.
 */
package com.app.yuni.message.repo

import app.idol.chat.SpecificMomentCheckEntity
import app.idol.chat.SpecificMomentCheckParams
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class CheckSpecificMomentBlock(
    private val params: SpecificMomentCheckParams,
    private val repo: MessageRepo
) {
    /**
     * Emits at most one value per call and suspends until the API request returns.
     */
    suspend operator fun invoke(collector: FlowCollector<SpecificMomentCheckEntity>) {
        AppLogger.info(collector, "MessageRepo 开始检查特定时机小主动，idolInstanceId=${params.idolInstanceId}, clientSessionId=${params.clientSessionId}")
        val response = repo.mMessageApiService.checkSpecificMoment(params)
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        AppLogger.info(response, "MessageRepo 检查特定时机小主动完成，idolInstanceId=${params.idolInstanceId}, triggered=${response.data.triggered}, reason=${response.data.reason}, currentAttempt=${response.data.currentAttempt}, requiredAttempt=${response.data.requiredAttempt}")
        collector.emit(response.data)
    }
}
