/*
 * Declares Retrofit suspend endpoints for membership plans and energy packs. They list plans and
 * token configurations using GET query filters, create membership or token orders by posting typed
 * request bodies, read the user's asset summary and fetch entry promotion data.
 */
package com.app.yuni.mine.api

import com.app.yuni.network.bean.BaseResponse
import app.membership.model.EnergyAssetSummaryEntity
import app.membership.model.EnergyPackEntity
import app.membership.model.MembershipEntryPromoEntity
import app.membership.model.MembershipHomeEntity
import app.membership.model.MembershipOrderCreateReq
import app.membership.model.MembershipOrderCreateRes
import app.membership.model.TokenOrderCreateRequest
import app.membership.model.TokenOrderCreateResponse
import app.membership.model.UserAssetSummaryRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VipApiService {
    /**
     * Retrofit leaves out a query parameter whose value is null. So planType and planTier filter
     * only when they are given, while platform is always sent and defaults to ANDROID.
     */
    @GET("/commerce/api/v1/membership/getVipPackageList")
    suspend fun getVipPackageList(
        @Query("planType") planType: String? = null,
        @Query("planTier") planTier: String? = null,
        @Query("platform") platform: String = "ANDROID"
    ): BaseResponse<MembershipHomeEntity>

    /**
     * Unlike the plan list, platform defaults to null here, so no platform filter is sent unless
     * the caller passes one.
     */
    @GET("/commerce/api/v1/token/config/list")
    suspend fun getTokenConfigList(@Query("platform") platform: String? = null): BaseResponse<List<EnergyPackEntity>>

    @POST("/commerce/api/v1/membership/order/create")
    suspend fun createMembershipOrder(@Body body: MembershipOrderCreateReq): BaseResponse<MembershipOrderCreateRes>

    @POST("/commerce/api/v1/token/order/create")
    suspend fun createTokenOrder(@Body request: TokenOrderCreateRequest): BaseResponse<TokenOrderCreateResponse>

    @POST("/commerce/api/v1/membership/user/asset-summary")
    suspend fun getUserAssetSummary(@Body request: UserAssetSummaryRequest): BaseResponse<EnergyAssetSummaryEntity>

    /**
     * 会员入口推广信息。
     */
    @GET("/commerce/api/v1/membership/entry/promo")
    suspend fun getMembershipEntryPromo(): BaseResponse<MembershipEntryPromoEntity>
}
