/*
 * Retrofit declaration of one suspending GET that returns the IM token inside the shared response
 * envelope.
 */
package com.app.yuni.libim.api

import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.GET

interface ImApiService {
    @GET("/im/user/token")
    suspend fun getImToken(): BaseResponse<String>
}
