/*
 * Retrofit suspend calls for app reviews. One fetches the review configuration as a list of
 * groups. The other posts an AppReviewSubmitBody and gets back a string payload.
 */
package com.app.yuni.home.api

import app.home.data.AppReviewConfigGroupEntity
import app.home.data.AppReviewSubmitBody
import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AppReviewApiService {

    @GET("/customer/api/v1/app-review-config/list")
    suspend fun getAppReviewConfigList(): BaseResponse<List<AppReviewConfigGroupEntity>>

    @POST("/customer/api/v1/app-review/submit")
    suspend fun submitAppReview(
        @Body body: AppReviewSubmitBody
    ): BaseResponse<String>
}
