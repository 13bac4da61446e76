/*
 * Builds chat background data for one idol from the idol detail endpoint by copying three image
 * URLs into an IdolChatBackgroundEntity and emitting it.
 */
package com.app.yuni.message.repo

import app.idol.chat.IdolChatBackgroundEntity
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class GetIdolChatBackgroundBlock(
    private val idolId: Long,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<IdolChatBackgroundEntity>) {
        AppLogger.info(collector, "MessageRepo 开始获取明星聊天背景，idolId=$idolId")
        val response = repo.mMessageApiService.getIdolDetail(idolId)
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        // Each URL goes through orEmpty, so a null from the server becomes an empty string and
        // these entity fields never hold null.
        val result = IdolChatBackgroundEntity(
            chatBackgroundUrl = response.data.chatBackgroundUrl.orEmpty(),
            halfBodyImageUrl = response.data.halfBodyImageUrl.orEmpty(),
            voiceAvartUrl = response.data.voiceAvartUrl.orEmpty()
        )
        AppLogger.info(response, "MessageRepo 获取明星聊天背景成功，idolId=$idolId, chatBackgroundUrl=${result.chatBackgroundUrl}")
        collector.emit(result)
    }
}
