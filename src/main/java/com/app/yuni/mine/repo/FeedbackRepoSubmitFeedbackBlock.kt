/*
 * Submits user feedback as the body of a flow. The fields are packed into one JSON string and sent
 * with the contact value in a two-entry map. The response code and message are then checked, and
 * the returned data is emitted once to the collector.
 */
package com.app.yuni.mine.repo

import com.core.base.ktx.AppLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * 提交反馈的 Flow 代码块：构造反馈内容并提交，校验响应后发射接口返回的数据
 */
class FeedbackRepoSubmitFeedbackBlock(
    private val repo: FeedbackRepo,
    private val problemType: String,
    private val feedbackContent: String,
    private val contact: String,
    private val imageUrls: List<String>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val requestJson = FeedbackRepo.buildRequestJson(
            problemType = problemType,
            content = feedbackContent,
            contact = contact,
            imageUrls = imageUrls
        )
        // Logs only the content length, whether a contact exists and the image count, never the
        // feedback text itself.
        AppLogger.i(collector, "FeedbackRepo 开始提交反馈，problemType=$problemType, contentLength=${feedbackContent.length}, hasContact=${contact.isNotBlank()}, imageCount=${imageUrls.size}")
        // The contact value goes both to the JSON builder above and into its own map entry.
        val response = repo.mFeedbackApiService.submitFeedback(
            mapOf(
                "contact" to contact,
                "content" to requestJson
            )
        )
        // 校验响应码，失败时由该方法处理
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        val data = response.data
        // A blank result is shown as EMPTY only in this log; the raw string is still emitted.
        AppLogger.i(response, "FeedbackRepo 提交反馈成功，result=${if (data.isBlank()) "EMPTY" else data}")
        collector.emit(response.data)
    }
}
