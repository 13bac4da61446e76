/*
 * Exposes the review service as cold flows, so nothing is sent until a collector subscribes, and
 * each collection repeats the request. Both flows log, call the injected service, pass the
 * response code and message to a_2.u, and then emit the response data. Any throwable raised
 * upstream goes to the caller's onError, and the flow then completes without emitting.
 */
package com.app.yuni.home.repo

import com.app.yuni.home.api.AppReviewApiService
import com.core.base.ktx.logD
import app.home.data.AppReviewSubmitBody
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AppReviewRepo {

    @Inject
    lateinit var mAppReviewApiService: AppReviewApiService

    fun submitAppReview(
        score: Int,
        selectedLabelIds: List<Long>,
        content: String,
        onError: (Throwable) -> Unit
    ): Flow<String> = flow {
        logD("AppReviewRepo 开始提交体验调研，score=$score, labelCount=${selectedLabelIds.size}, contentLength=${content.length}")
        val body = AppReviewSubmitBody(content, score, selectedLabelIds)
        val response = mAppReviewApiService.submitAppReview(body)
        // Checks the response code and message
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        val result = response.data
        response.logD("AppReviewRepo 提交体验调研成功，score=$score, result=${if (result.isBlank()) "EMPTY" else result}")
        emit(response.data)
    }.catch { onError(it) }

    fun getAppReviewConfigList(onError: (Throwable) -> Unit) = flow {
        logD("AppReviewRepo 开始查询体验调研配置")
        val response = mAppReviewApiService.getAppReviewConfigList()
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        response.logD("AppReviewRepo 查询体验调研配置成功，groupCount=${response.data.size}")
        emit(response.data)
    }.catch { onError(it) }
}
