/*
 * Fetches a temporary speech-recognition API key entity and emits it. The log records its expiry
 * and model but not the key itself.
 */
package com.app.yuni.message.repo

import app.idol.chat.TemporaryAsrApiKeyEntity
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class GetTemporaryAsrApiKeyBlock(
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<TemporaryAsrApiKeyEntity>) {
        AppLogger.info(collector, "MessageRepo 开始获取百炼 ASR 临时 API Key")
        val response = repo.mMessageApiService.getTemporaryAsrApiKey()
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        AppLogger.info(response, "MessageRepo 获取百炼 ASR 临时 API Key 成功，expiresAt=${response.data.expiresAt}, model=${response.data.model}")
        collector.emit(response.data)
    }
}
