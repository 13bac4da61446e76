/*
 * Requests suggested replies for one message, passing msgUid, idolId and idolInstanceId as
 * separate API arguments, and emits the returned list.
 */
package com.app.yuni.message.repo

import app.idol.chat.GenerateSuggestionsParams
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class GenerateSuggestionsBlock(
    private val params: GenerateSuggestionsParams,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<List<*>>) {
        AppLogger.info(collector, "MessageRepo 开始获取推荐回复，msgUid=${params.msgUid}, idolId=${params.idolId}, idolInstanceId=${params.idolInstanceId}")
        val response = repo.mMessageApiService.generateSuggestions(
            params.msgUid,
            params.idolId,
            params.idolInstanceId
        )
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        // The list is star-typed, so callers must cast its elements; only its size is logged.
        AppLogger.info(response, "MessageRepo 获取推荐回复成功，msgUid=${params.msgUid}, count=${response.data.size}")
        collector.emit(response.data)
    }
}
