/*
 * Loads the signed-in user's profile from the API and emits it once; nothing is cached here.
 */
package com.app.yuni.message.repo

import app.idol.chat.CurrentUserProfileEntity
import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

internal class GetCurrentUserProfileBlock(
    private val repo: MessageRepo
) {
    suspend operator fun invoke(collector: FlowCollector<CurrentUserProfileEntity>) {
        AppLogger.info(collector, "MessageRepo 开始获取当前登录用户资料")
        val response = repo.mMessageApiService.getCurrentUserProfile()
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        // orEmpty only shapes the log text; the emitted entity keeps username exactly as returned.
        AppLogger.info(response, "MessageRepo 获取当前登录用户资料成功，userId=${response.data.userId}, username=${response.data.username.orEmpty()}")
        collector.emit(response.data)
    }
}
