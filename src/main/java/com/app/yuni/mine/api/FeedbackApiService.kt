/*
 * Declares one Retrofit suspend endpoint that posts feedback fields as a string map and returns a
 * string-typed response.
 */
package com.app.yuni.mine.api

import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApiService {
    /**
     * 意见反馈提交。
     */
    @POST("/customer/api/v1/feedback/submit")
    suspend fun submitFeedback(@Body body: Map<String, String>): BaseResponse<String>
}
