/*
 * Retrofit suspend service behind the home screen. It covers idol lists, details and page info,
 * friend list changes, spark and intimacy status, today's daily task, interaction reports and
 * starting a voice session. Each call must run inside a coroutine and returns its payload wrapped
 * in BaseResponse. The paths start with a slash, so Retrofit resolves them from the root of the
 * base URL's host rather than below any base path.
 */
package com.app.yuni.home.api

import app.home.data.AddIdolFriendParams
import app.home.data.DailyTaskOverviewEntity
import app.home.data.HomeFriendItemEntity
import app.home.data.HomeIntimacyEntity
import app.home.data.HomeSparkEntity
import app.home.data.IdolEntity
import app.home.data.IdolFriendRelationEntity
import app.home.data.IdolInteractionReportParams
import app.home.data.IdolPageEntity
import app.home.data.IdolPersonalityEntity
import app.home.data.UpdateHomeFriendOrderParams
import app.home.data.VoiceSessionStartParams
import com.app.yuni.home.entity.IdolPageInfoEntity
import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApiService {

    /**
     * Paged listing: the status filter, the page number and the page size all go into the query
     * string.
     */
    @GET("/idol/list")
    suspend fun getIdolList(
        @Query("status") status: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<IdolPageEntity>

    @GET("/idol/{id}")
    suspend fun getIdolDetail(@Path("id") idolId: Long): BaseResponse<IdolEntity>

    /**
     * Uses the same {id} path substitution as getIdolDetail but returns IdolPageInfoEntity instead
     * of IdolEntity.
     */
    @GET("/idol/{id}/page-info")
    suspend fun getIdolPageInfo(@Path("id") idolId: Long): BaseResponse<IdolPageInfoEntity>

    @GET("/idol/personality/{idolId}")
    suspend fun getIdolPersonality(
        @Path("idolId") idolId: Long
    ): BaseResponse<IdolPersonalityEntity>

    @GET("/im/friends/home")
    suspend fun getHomeFriendList(): BaseResponse<List<HomeFriendItemEntity>>

    /**
     * Posts the new ordering and receives the reordered friend list in the response, so no
     * separate fetch is needed afterwards.
     */
    @POST("/im/friends/order")
    suspend fun updateHomeFriendOrder(
        @Body params: UpdateHomeFriendOrderParams
    ): BaseResponse<List<HomeFriendItemEntity>>

    @POST("/im/friends/add")
    suspend fun addIdolFriend(
        @Body params: AddIdolFriendParams
    ): BaseResponse<IdolFriendRelationEntity>

    /**
     * Although this is a POST, the idol id travels as a query parameter and no request body is
     * sent.
     */
    @POST("/im/friends/remove")
    suspend fun removeIdolFriend(
        @Query("idolId") idolId: Long
    ): BaseResponse<Any?>

    /**
     * idolId and idolInstanceId default to null, and Retrofit leaves null query parameters out of
     * the URL. A call with only userId therefore sends just userId.
     */
    @GET("/im/spark/getSparkStatus")
    suspend fun getSparkStatus(
        @Query("userId") userId: Long,
        @Query("idolId") idolId: Long? = null,
        @Query("idolInstanceId") idolInstanceId: Long? = null
    ): BaseResponse<HomeSparkEntity>

    @GET("/im/intimacy/daily-task/today")
    suspend fun getTodayDailyTask(
        @Query("idolId") idolId: Long
    ): BaseResponse<DailyTaskOverviewEntity>

    @GET("/im/intimacy/info")
    suspend fun getIntimacyInfo(
        @Query("userId") userId: Long,
        @Query("idolId") idolId: Long
    ): BaseResponse<HomeIntimacyEntity>

    /**
     * Combines the idol id in the path with a JSON body; the payload that comes back is a plain
     * string.
     */
    @POST("/idol/{id}/interactions/report")
    suspend fun reportIdolInteraction(
        @Path("id") idolId: Long,
        @Body params: IdolInteractionReportParams
    ): BaseResponse<String>

    /**
     * The response payload is typed Any, so it is not bound to a specific model.
     */
    @POST("/voice/session/start")
    suspend fun startVoiceSession(
        @Body body: VoiceSessionStartParams
    ): BaseResponse<Any>

}
