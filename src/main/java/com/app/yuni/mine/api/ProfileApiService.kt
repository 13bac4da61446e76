/*
 * Declares Retrofit suspend endpoints, all POST, for the current user: reading the profile,
 * updating it from a field map, deleting the account, and requesting temporary OSS STS
 * credentials.
 */
package com.app.yuni.mine.api

import com.app.yuni.network.bean.BaseResponse
import app.membership.model.OssStsEntity
import app.membership.model.UserProfileEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface ProfileApiService {
    // 获取用户信息
    @POST("/customer/api/v1/users/me/profile")
    suspend fun getCurrentUserProfile(): BaseResponse<UserProfileEntity>

    // 更新用户信息
    @POST("/customer/api/v1/users/me/updateProfile")
    suspend fun updateCurrentUserProfile(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserProfileEntity>

    /**
     * 注销当前账号。
     */
    @POST("/customer/api/v1/users/me/deleteAccount")
    suspend fun deleteCurrentUserAccount(): BaseResponse<String>

    /**
     * 申请 OSS STS 临时凭证。
     */
    @POST("/customer/oss/sts")
    suspend fun getOssSts(): BaseResponse<OssStsEntity>
}
