package com.app.yuni.mirror.api

import app.idol.model.BannerListParams
import app.idol.model.CardFloor
import app.idol.model.CreateUserWorkRequest
import app.idol.model.GalleryDetailPage
import app.idol.model.GalleryFilterType
import app.idol.model.GalleryFriendItem
import app.idol.model.IdolPageEntity
import app.idol.model.MirrorFriendItemEntity
import app.idol.model.OssStsEntity
import app.idol.model.RemakeUserWorkRequest
import app.idol.model.UserAssetSummaryEntity
import app.idol.model.UserWorkDetailEntity
import app.idol.model.UserWorkDetailEntity as WorkInfo
import com.app.yuni.mirror.entity.MirrorBanner
import com.app.yuni.mirror.entity.MirrorPhoto
import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Mirror 模块接口服务
 */
interface MirrorApiService {
    
    /**
     * 获取 Banner 列表
     */
    @POST("/task/banner/list")
    suspend fun getBannerList(@Body params: BannerListParams): BaseResponse<List<MirrorBanner>>

    /**
     * 获取 Banner 详情
     */
    @GET("mirror/banner/{id}")
    suspend fun getBannerDetail(@Path("id") bannerId: Long): BaseResponse<MirrorBanner>

    /**
     * 获取偶像列表
     */
    @GET("/idol/list")
    suspend fun getIdolList(
        @Query("status") status: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<IdolPageEntity>
    
    /**
     * 获取首页 Home 好友列表
     */
    @GET("/im/friends/home")
    suspend fun getHomeFriendList(): BaseResponse<List<MirrorFriendItemEntity>>
    
    /**
     * 获取用户资产概览 POST /commerce/api/v1/membership/user/asset-summary
     */
    @POST("/commerce/api/v1/membership/user/asset-summary")
    suspend fun getUserAssetSummary(): BaseResponse<UserAssetSummaryEntity>

    /**
     * 获取 OSS Sts
     *
     * URL: POST /customer/oss/sts
     */
    @POST("/customer/oss/sts")
    suspend fun getOssSts(): BaseResponse<OssStsEntity>

    /**
     * 获取分组卡牌列表
     */
    @GET("/task/card/list")
    suspend fun getCardList(
        @Query("idolId") idolId: Long,
        @Query("floorId") floorId: Long
    ): BaseResponse<List<MirrorPhoto>>

    /**
     * 获取分组卡牌列表（按层）
     */
    @GET("/task/card/listWithFloors")
    suspend fun getCardListWithFloors(
        @Query("idolId") idolId: Long
    ): BaseResponse<List<app.idol.model.CardFloor>>

    /**
     * 创建用户作品
     */
    @POST("/task/user/work/create")
    suspend fun createUserWork(@Body body: CreateUserWorkRequest): BaseResponse<WorkInfo>

    /**
     * 依据已有 作品二次创作作品
     */
    @POST("/task/user/work/remake")
    suspend fun remakeUserWork(@Body body: RemakeUserWorkRequest): BaseResponse<WorkInfo>

    /**
     * 获取用户作品状态
     */
    @GET("/user/work/status/{workId}")
    suspend fun getUserWorkStatus(@Path("workId") workId: Long): BaseResponse<UserWorkDetailEntity>

    /**
     * 删除用户作品
     */
    @POST("/task/user/work/delete/{workId}")
    suspend fun deleteUserWork(@Path("workId") workId: Int): BaseResponse<String>

    /**
     * 获取画廊过滤类型
     */
    @GET("/task/user/work/gallery/filter-types")
    suspend fun getGalleryFilterTypes(): BaseResponse<List<GalleryFilterType>>

    /**
     * 获取画廊详情列表
     */
    @GET("/task/user/work/gallery/detail-list")
    suspend fun getGalleryDetailList(
        @Query("typeCode") typeCode: String,
        @Query("idolId") idolId: Long,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResponse<GalleryDetailPage>

    /**
     * 获取画廊好友过滤项
     */
    @GET("/task/user/work/gallery/friends")
    suspend fun getGalleryFriends(): BaseResponse<List<GalleryFriendItem>>
}
