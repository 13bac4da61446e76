/*
 * Wraps each home-screen endpoint of HomeApiService in a cold Flow that logs the request, passes
 * the response code and msg to a_2.u, reshapes the payload where needed and emits at most one
 * value. Each endpoint has two forms: a plain flow that leaves failures to whoever collects it,
 * and an overload taking a callback that feeds the plain flow through the private request helper
 * into BaseRepository.request. The class keeps no state besides the service, so calls need no
 * order, and each collection of a returned flow makes a new network call.
 */
package com.app.yuni.home.repo

import app.home.data.AddIdolFriendParams
import app.home.data.DailyTaskOverviewEntity
import app.home.data.HomeFriendItemEntity
import app.home.data.HomeIntimacyEntity
import app.home.data.HomeSparkEntity
import app.home.data.IdolEntity
import app.home.data.IdolFriendRelationEntity
import app.home.data.IdolInteractionReportParams
import app.home.data.IdolListParams
import app.home.data.IdolPageEntity
import app.home.data.IdolPersonalityEntity
import app.home.data.UpdateHomeFriendOrderParams
import app.home.data.VoiceSessionStartParams
import app.home.data.getInteractionText
import app.home.data.sanitizeHomeEntity
import app.home.data.sanitizeIdolEntity
import app.home.data.sanitizePageInfo
import com.app.yuni.home.api.HomeApiService
import com.app.yuni.home.entity.IdolPageInfoEntity
import com.app.yuni.network.exception.ResponseException
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import com.app.yuni.base.repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The service is the only dependency and nothing is cached, so two collections of the same flow
 * fetch twice.
 */
class HomeRepo(private val homeApiService: HomeApiService){
    /**
     * Nothing is sent until the flow is collected; each friend goes through sanitizeHomeEntity, so
     * an empty response still emits an empty list.
     */
    fun getHomeFriendList(): Flow<List<HomeFriendItemEntity>> = flow {
        AppLogger.log(this, "HomeRepo 开始获取首页明星好友列表")
        val response = homeApiService.getHomeFriendList()
        // code and msg reach a_2.u before response.data is read, and every plain flow in this
        // class repeats this step ahead of any payload access.
        a_2.u(response.code, response.msg)
        val sanitizedData = response.data.map { it.sanitizeHomeEntity() }
        AppLogger.log(response, "HomeRepo 获取首页明星好友列表成功，count=${sanitizedData.size}")
        emit(sanitizedData)
    }

    /**
     * Emits the list the server returns after the update, not params, so the emitted order is the
     * server's.
     */
    fun updateHomeFriendOrder(params: UpdateHomeFriendOrderParams): Flow<List<HomeFriendItemEntity>> = flow {
        AppLogger.log(this, "HomeRepo 开始更新首页明星好友排序，count=${params.idolInstanceIds.size}")
        val response = homeApiService.updateHomeFriendOrder(params)
        a_2.u(response.code, response.msg)
        val sanitizedData = response.data.map { it.sanitizeHomeEntity() }
        AppLogger.log(response, "HomeRepo 更新首页明星好友排序成功，count=${sanitizedData.size}")
        emit(sanitizedData)
    }

    fun getSparkStatus(
        userId: Long,
        idolId: Long?,
        idolInstanceId: Long?
    ): Flow<HomeSparkEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始获取火花状态，userId=$userId, idolId=$idolId, idolInstanceId=$idolInstanceId")
        val response = homeApiService.getSparkStatus(userId, idolId, idolInstanceId)
        a_2.u(response.code, response.msg)
        // Only state and displayText are replaced: a null in either becomes an empty string, while
        // idolId, idolInstanceId and visible keep the server's values.
        val sanitizedData = response.data.copy(
            state = response.data.state.orEmpty(),
            displayText = response.data.displayText.orEmpty()
        )
        AppLogger.log(
            response,
            "HomeRepo 获取火花状态成功，userId=$userId, idolId=${sanitizedData.idolId}, idolInstanceId=${sanitizedData.idolInstanceId}, state=${sanitizedData.state}, visible=${sanitizedData.visible}, displayText=${sanitizedData.displayText}"
        )
        emit(sanitizedData)
    }

    /**
     * Unlike the list calls, the task overview is emitted as received, with no sanitizing step.
     */
    fun getTodayDailyTask(idolId: Long): Flow<DailyTaskOverviewEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始获取今日任务看板，idolId=$idolId")
        val response = homeApiService.getTodayDailyTask(idolId)
        a_2.u(response.code, response.msg)
        AppLogger.log(
            response,
            "HomeRepo 获取今日任务看板成功，idolId=$idolId, idolInstanceId=${response.data.idolInstanceId}, taskCount=${response.data.tasks.size}"
        )
        emit(response.data)
    }

    fun getIntimacyInfo(
        userId: Long,
        idolId: Long
    ): Flow<HomeIntimacyEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始获取亲密度详情，userId=$userId, idolId=$idolId")
        val response = homeApiService.getIntimacyInfo(userId, idolId)
        a_2.u(response.code, response.msg)
        AppLogger.log(
            response,
            "HomeRepo 获取亲密度详情成功，userId=$userId, idolId=$idolId, level=${response.data.level}, maxLevel=${response.data.isMaxLevel}, streakDays=${response.data.streakDays}, progress=${response.data.currentLevelProgressXp}/${response.data.currentLevelDeltaXp}"
        )
        // The intimacy payload is also emitted untouched; level and XP fields appear only in the
        // log.
        emit(response.data)
    }

    fun reportIdolInteraction(
        idolId: Long,
        params: IdolInteractionReportParams
    ): Flow<Any?> = flow {
        // A blank interaction text becomes null so the log drops the gesture part: for text "X"
        // actionLog is "，触发区域/手势=X", for "  " it is empty.
        val actionText = params.getInteractionText().ifBlank { null }
        val actionLog = actionText?.let { "，触发区域/手势=$it" }.orEmpty()
        AppLogger.log(
            this,
            "HomeRepo 开始上报明星互动动作，明星ID=$idolId，动作编码=${params.actionCode}${actionLog}，手势编码=${params.gestureCode}，触摸区域=${params.touchArea}"
        )
        val response = homeApiService.reportIdolInteraction(idolId, params)
        a_2.u(response.code, response.msg)
        AppLogger.log(response, "HomeRepo 上报明星互动动作成功，明星ID=$idolId，动作编码=${params.actionCode}${actionText?.let { "，触发区域/手势=$it" }.orEmpty()}，手势编码=${params.gestureCode}")
        // Whatever data the server returns is emitted, including null, which is why the flow type
        // is Any?.
        emit(response.data)
    }

    fun startVoiceSession(params: VoiceSessionStartParams): Flow<Boolean> = flow {
        AppLogger.log(this, "HomeRepo 开始语音会话请求，idolId=${params.idolId}, deviceId=${params.deviceId}")
        val response = homeApiService.startVoiceSession(params)
        a_2.u(response.code, response.msg)
        AppLogger.log(response, "HomeRepo 开始语音会话成功，idolId=${params.idolId}")
        // The response body is never read; true only shows that the call and the a_2.u step
        // returned normally.
        emit(true)
    }

    fun removeIdolFriend(idolId: Long): Flow<Boolean> = flow {
        AppLogger.log(this, "HomeRepo 开始删除明星好友，idolId=$idolId")
        val response = homeApiService.removeIdolFriend(idolId)
        a_2.u(response.code, response.msg)
        AppLogger.log(response, "HomeRepo 删除明星好友成功，idolId=$idolId")
        // Same shape as startVoiceSession: true is emitted after the service call and a_2.u
        // return, whatever data holds.
        emit(true)
    }

    fun addIdolFriend(params: AddIdolFriendParams): Flow<IdolFriendRelationEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始添加明星好友，idolId=${params.idolId}, source=${params.source}")
        val response = homeApiService.addIdolFriend(params)
        a_2.u(response.code, response.msg)
        // relation is the same object as response.data; the alias only serves the log's id and
        // targetRongUserId.
        val relation = response.data
        AppLogger.log(response, "HomeRepo 添加明星好友成功，idolId=${params.idolId}, relationId=${relation.id}, targetRongUserId=${relation.targetRongUserId}")
        emit(response.data)
    }

    fun getIdolList(params: IdolListParams): Flow<IdolPageEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始获取明星列表，status=${params.status}, pageNum=${params.pageNum}, pageSize=${params.pageSize}")
        val response = homeApiService.getIdolList(
            status = params.status,
            pageNum = params.pageNum,
            pageSize = params.pageSize
        )
        a_2.u(response.code, response.msg)
        // A null list becomes empty before each idol is sanitized, while pageNo, pageSize and
        // total are copied from the server unchanged.
        val page = response.data.copy(
            list = response.data.list.orEmpty().map { it.sanitizeIdolEntity() }
        )
        AppLogger.log(
            response,
            "HomeRepo 获取明星列表成功，pageNo=${page.pageNo}, pageSize=${page.pageSize}, total=${page.total}, listSize=${page.list.size}"
        )
        emit(page)
    }

    fun getIdolDetail(idolId: Long): Flow<IdolEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始获取明星详情，idolId=$idolId")
        val response = homeApiService.getIdolDetail(idolId)
        a_2.u(response.code, response.msg)
        // The detail goes through sanitizeIdolEntity, the same step each list item gets in
        // getIdolList.
        val idol = response.data.sanitizeIdolEntity()
        AppLogger.log(response, "HomeRepo 获取明星详情成功，idolId=$idolId, name=${idol.name}, nickname=${idol.nickname}, assetBundleCount=${idol.assetBundles.size}")
        emit(idol)
    }

    fun getIdolPageInfo(idolId: Long): Flow<IdolPageInfoEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始获取明星个人信息页面，idolId=$idolId")
        val response = homeApiService.getIdolPageInfo(idolId)
        a_2.u(response.code, response.msg)
        // sanitizePageInfo is applied before logging, so the logged name is the cleaned value.
        val pageInfo = response.data.sanitizePageInfo()
        AppLogger.log(response, "HomeRepo 获取明星个人信息页面成功，idolId=$idolId, name=${pageInfo.name}")
        emit(pageInfo)
    }

    fun getIdolPersonality(idolId: Long): Flow<IdolPersonalityEntity> = flow {
        AppLogger.log(this, "HomeRepo 开始获取明星个性化信息，idolId=$idolId")
        val response = homeApiService.getIdolPersonality(idolId)
        a_2.u(response.code, response.msg)
        // A good code with null data still fails the flow: the elvis throws ResponseException with
        // a fixed message, so no value is emitted and the callback form reports it like any other
        // failure.
        val personality = response.data ?: throw ResponseException("暂无个性化信息")
        AppLogger.log(this, "HomeRepo 获取明星个性化信息成功，idolId=$idolId, name=${personality.name}")
        emit(personality)
    }

    // The screens' form of each request (BaseRepository.request's stages): it runs on the IO
    // dispatcher, and a failure is logged here and its message handed to the callback; the flow
    // then ends without a value.

    private fun <T> request(source: Flow<T>, failureLog: String, callback: (String) -> Any?): Flow<T> =
        BaseRepository.request({ emitAll(source) }) { error ->
            AppLogger.logE(this, "$failureLog, error=$error")
            // The callback runs only after the error line is logged, so the log is written first
            // in every failure.
            callback(error)
        }

    /**
     * The plain flow is built eagerly here, but being cold it sends nothing until the wrapped flow
     * is collected.
     */
    fun getHomeFriendList(callback: (String) -> Any?): Flow<List<HomeFriendItemEntity>> =
        request(getHomeFriendList(), "HomeRepo 获取首页明星好友列表失败", callback)

    fun updateHomeFriendOrder(params: UpdateHomeFriendOrderParams, callback: (String) -> Any?): Flow<List<HomeFriendItemEntity>> =
        request(updateHomeFriendOrder(params), "HomeRepo 更新首页明星好友排序失败", callback)

    /**
     * This form always passes null for idolInstanceId; a caller that needs that filter must use
     * the three-argument plain flow.
     */
    fun getSparkStatus(userId: Long, idolId: Long?, callback: (String) -> Any?): Flow<HomeSparkEntity> =
        request(getSparkStatus(userId, idolId, null), "HomeRepo 获取火花状态失败，userId=$userId, idolId=$idolId, idolInstanceId=null", callback)

    fun getTodayDailyTask(idolId: Long, callback: (String) -> Any?): Flow<DailyTaskOverviewEntity> =
        request(getTodayDailyTask(idolId), "HomeRepo 获取今日任务看板失败，idolId=$idolId", callback)

    fun getIntimacyInfo(userId: Long, idolId: Long, callback: (String) -> Any?): Flow<HomeIntimacyEntity> =
        request(getIntimacyInfo(userId, idolId), "HomeRepo 获取亲密度详情失败，userId=$userId, idolId=$idolId", callback)

    /**
     * The failure log carries idolId and actionCode only; gesture and touch area appear just in
     * the plain flow's start log.
     */
    fun reportIdolInteraction(idolId: Long, params: IdolInteractionReportParams, callback: (String) -> Any?): Flow<Any?> =
        request(reportIdolInteraction(idolId, params), "HomeRepo 上报明星互动动作失败，明星ID=$idolId，动作编码=${params.actionCode}", callback)

    fun startVoiceSession(params: VoiceSessionStartParams, callback: (String) -> Any?): Flow<Boolean> =
        request(startVoiceSession(params), "HomeRepo 开始语音会话失败，idolId=${params.idolId}", callback)

    fun removeIdolFriend(idolId: Long, callback: (String) -> Any?): Flow<Boolean> =
        request(removeIdolFriend(idolId), "HomeRepo 删除明星好友失败，idolId=$idolId", callback)

    fun addIdolFriend(params: AddIdolFriendParams, callback: (String) -> Any?): Flow<IdolFriendRelationEntity> =
        request(addIdolFriend(params), "HomeRepo 添加明星好友失败，idolId=${params.idolId}, source=${params.source}", callback)

    /**
     * Paging values are read from params when the overload is called, so the failure log shows the
     * page requested rather than any page the server returned.
     */
    fun getIdolList(params: IdolListParams, callback: (String) -> Any?): Flow<IdolPageEntity> =
        request(getIdolList(params), "HomeRepo 获取明星列表失败，status=${params.status}, pageNum=${params.pageNum}, pageSize=${params.pageSize}", callback)

    fun getIdolDetail(idolId: Long, callback: (String) -> Any?): Flow<IdolEntity> =
        request(getIdolDetail(idolId), "HomeRepo 获取明星详情失败，idolId=$idolId", callback)

    fun getIdolPageInfo(idolId: Long, callback: (String) -> Any?): Flow<IdolPageInfoEntity> =
        request(getIdolPageInfo(idolId), "HomeRepo 获取明星个人信息页面失败，idolId=$idolId", callback)

    /**
     * The "暂无个性化信息" exception from a null payload reaches this callback just like a network error
     * does.
     */
    fun getIdolPersonality(idolId: Long, callback: (String) -> Any?): Flow<IdolPersonalityEntity> =
        request(getIdolPersonality(idolId), "HomeRepo 获取明星个性化信息失败，idolId=$idolId", callback)
}
