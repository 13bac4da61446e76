/*
 * Retrofit description of the messaging backend: conversations, intimacy, spark and rekindle
 * cards, reply suggestions, proactive moment checks, idol and user profiles, upload and speech
 * credentials, and voice sessions. Every method is a suspend function whose payload is wrapped in
 * BaseResponse, so callers run it from a coroutine and unwrap the envelope. Path segments are
 * filled from @Path arguments, and @Query values are appended to the URL. Retrofit leaves out any
 * query parameter whose value is null, which is how the optional ids of getSparkStatus are
 * dropped.
 */
package com.app.yuni.message.api

import app.idol.chat.CurrentUserProfileEntity
import app.idol.chat.DialogueSuggestionEntity
import app.idol.chat.IdolChatBackgroundEntity
import app.idol.chat.ImConversationEntity
import app.idol.chat.ImSparkEntity
import app.idol.chat.ImIntimacyEntity
import app.idol.chat.MessageOssStsEntity
import app.idol.chat.SpecificMomentCheckEntity
import app.idol.chat.SpecificMomentCheckParams
import app.idol.chat.TemporaryAsrApiKeyEntity
import app.idol.chat.UseRekindleCardParams
import app.idol.chat.VoiceCallPrivilegeEntity
import app.idol.chat.VoiceSessionStartEntity
import app.idol.chat.VoiceSessionStartParams
import com.app.yuni.network.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageApiService {
    @GET("/im/conversations")
    suspend fun getImConversations(): BaseResponse<List<ImConversationEntity>>

    /**
     * 亲密度信息
     */
    @GET("/im/intimacy/info")
    suspend fun getIntimacyInfo(
        @Query("userId") userId: Long,
        @Query("idolId") idolId: Long
    ): BaseResponse<ImIntimacyEntity>


    /**
     * Looks intimacy up by idol id alone, unlike getIntimacyInfo, which also takes the user id,
     * and getIntimacyDetail, which puts an idol instance id in the path.
     */
    @GET("/im/intimacy/detail")
    suspend fun getIntimacyDetailByIdolId(
        @Query("idolId") idolId: Long
    ): BaseResponse<ImIntimacyEntity>

    @GET("/im/intimacy/{idolInstanceId}")
    suspend fun getIntimacyDetail(
        @Path("idolInstanceId") idolInstanceId: Long
    ): BaseResponse<ImIntimacyEntity>

    /**
     * spark信息
     */
    @GET("/im/spark/getSparkStatus")
    suspend fun getSparkStatus(
        @Query("userId") userId: Long,
        @Query("idolId") idolId: Long? = null,
        @Query("idolInstanceId") idolInstanceId: Long? = null
    ): BaseResponse<ImSparkEntity>

    /**
     * 获取 Rekindle Card 信息
     */
    @GET("/im/spark/rekindleCardInfo")
    suspend fun getSparkRekindleCardInfo(
        @Query("idolId") idolId: Long
    ): BaseResponse<ImSparkEntity>

    /**
     * 使用 Rekindle Card
     */
    @POST("/im/spark/rekindle-card")
    suspend fun useRekindleCard(
        @Body request: UseRekindleCardParams
    ): BaseResponse<Boolean>

    /**
     * A POST with no body: the message uid and both ids all travel as query parameters.
     */
    @POST("/dialogue/generateSuggestions")
    suspend fun generateSuggestions(
        @Query("msgUid") msgUid: String,
        @Query("idolId") idolId: Long,
        @Query("idolInstanceId") idolInstanceId: Long
    ): BaseResponse<List<DialogueSuggestionEntity>>

    /**
     * Sends the check parameters as the request body rather than as query values.
     */
    @POST("/im/proactive/specificMoment/check")
    suspend fun checkSpecificMoment(
        @Body request: SpecificMomentCheckParams
    ): BaseResponse<SpecificMomentCheckEntity>


    @GET("/idol/{id}")
    suspend fun getIdolDetail(
        @Path("id") idolId: Long
    ): BaseResponse<IdolChatBackgroundEntity>

    /**
     * Uses POST even though it takes no arguments and sends no body.
     */
    @POST("/customer/api/v1/users/me/profile")
    suspend fun getCurrentUserProfile(): BaseResponse<CurrentUserProfileEntity>

    @POST("/customer/api/v1/users/me/updateProfile")
    suspend fun updateCurrentUserProfile(
        @Body request: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<CurrentUserProfileEntity>

    /**
     * 获取 OSS STS 凭证。
     */
    @POST("/customer/oss/sts")
    suspend fun getOssSts(): BaseResponse<MessageOssStsEntity>

    /**
     * 临时签发的 ASR API-Key。
     */
    @POST("/voice/asr/temporaryApiKey")
    suspend fun getTemporaryAsrApiKey(): BaseResponse<TemporaryAsrApiKeyEntity>

    /**
     * 语音通话权益。
     */
    @GET("/im/intimacy/voiceCallPrivilege")
    suspend fun getVoiceCallPrivilege(
        @Query("idolId") idolId: Long
    ): BaseResponse<VoiceCallPrivilegeEntity>

    /**
     * Opens a voice session from the body parameters; endVoiceSession later identifies a session
     * only by the id in its path.
     */
    @POST("/voice/session/start")
    suspend fun startVoiceSession(
        @Body request: VoiceSessionStartParams
    ): BaseResponse<VoiceSessionStartEntity>

    /**
     * Retrofit URL-encodes the sessionId before putting it into the path.
     */
    @POST("/voice/session/{sessionId}/end")
    suspend fun endVoiceSession(
        @Path("sessionId") sessionId: String
    ): BaseResponse<String>

}
