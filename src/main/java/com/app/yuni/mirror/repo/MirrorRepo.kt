/*
 * Wraps each endpoint of the mirror API service in a cold Flow of untyped results. Ten methods
 * hand a suspend block and a handler object to the inherited request helper, and getIdolList
 * builds a plain flow instead. Each block logs, calls the service, passes response.code and
 * response.msg to a_2.u before reading data, logs again and emits the payload. The only state
 * shared across calls is the injected service and, for remakes, a pending work id kept in the
 * session store.
 */
package com.app.yuni.mirror.repo

import app.idol.model.BannerListParams
import app.idol.model.IdolListParams
import app.idol.model.RemakeUserWorkRequest
import app.session.SessionManager
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.filepicker.MultiCaseLambda
import com.app.yuni.home.repo.HomeRepoCallbackHandler
import com.app.yuni.home.repo.HomeRepoErrorHandler
import com.app.yuni.message.fragment.ConversationItemAction
import com.app.yuni.mirror.api.MirrorApiService

class MirrorRepo : BaseRepository() {

    /**
     * Has to be assigned before any flow here runs its block, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var apiService: MirrorApiService

    /** 复制 */
    fun remakeUserWork(workId: Long, callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始重新制作用户作品，workId=$workId")

        val response = apiService.remakeUserWork(RemakeUserWorkRequest(workId = workId))
        a_2.u(response.code, response.msg)

        // This local is used only in the log line; the check and emit below read
        // response.data.workId again.
        val newWorkId = response.data.workId
        AppLogger.log(response, "MirrorRepo 重新制作用户作品成功，sourceWorkId=$workId, newWorkId=$newWorkId")

        // 记录待处理的新作品 id
        if (response.data.workId > 0L) {
            SessionManager.putSessionString("mirror_pending_work_id", response.data.workId.toString())
        }
        // The id is emitted whether or not it passed the check above, so collectors also receive
        // non-positive ids.
        emit(response.data.workId)
    }, HomeRepoErrorHandler(this, workId, callback, 6))

    /** 查询复制 */
    fun getUserWorkStatus(workId: Long, callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始查询作品制作状态，workId=$workId")

        val response = apiService.getUserWorkStatus(workId)
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 查询作品制作状态成功，workId=${response.data.workId}, success=${response.data.content.success}"
        )

        // Emits the whole status payload rather than only the success flag that is logged, so
        // collectors read the flag themselves.
        emit(response.data)
    }, HomeRepoErrorHandler(this, workId, callback, 8))

    /**
     * Emits the banner list as returned for one idol id; that id is also handed to the error
     * handler.
     */
    fun getBannerList(idolId: Long, callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始获取 Banner 列表，idolId=$idolId")

        val response = apiService.getBannerList(
            BannerListParams(idolId = idolId)
        )
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取 Banner 列表成功，idolId=$idolId, count=${response.data.size}"
        )

        emit(response.data)
    }, HomeRepoErrorHandler(this, idolId, callback, 9))

    /** 获取首页明星 */
    fun getIdolList(
        params: IdolListParams
    ): Flow<Any> = flow {
        // Unlike every other method here, no handler is attached, so an exception thrown by the
        // service call or by a_2.u propagates straight to whoever collects this flow.
        AppLogger.log(
            this,
            "HomeRepo 开始获取明星列表，status=${params.status}, pageNum=${params.pageNum}, pageSize=${params.pageSize}"
        )

        val response = apiService.getIdolList(
            status = params.status,
            pageNum = params.pageNum,
            pageSize = params.pageSize
        )

        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "HomeRepo 获取明星列表成功，pageNo=${response.data.pageNo}, pageSize=${response.data.pageSize}, total=${response.data.total}, listSize=${response.data.list.size}"
        )

        emit(response.data)
    }

    /** 获取首页明星好友列表 */
    fun getHomeFriendList(callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始获取首页明星好友列表")

        val response = apiService.getHomeFriendList()
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取首页明星好友列表成功，count=${response.data.size}"
        )

        emit(response.data)
    }, MultiCaseLambda(14, this, callback))

    /** 写真馆 */
    fun getGalleryFilterTypes(callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始获取写真馆图册类型列表")

        val response = apiService.getGalleryFilterTypes()
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取写真馆图册类型列表成功，count=${response.data.size}"
        )

        emit(response.data)
    }, MultiCaseLambda(16, this, callback))

    /** 写真馆明星 */
    fun getGalleryFriends(callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始获取写真馆明星图册列表")

        val response = apiService.getGalleryFriends()
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取写真馆明星图册列表成功，count=${response.data.size}"
        )
        emit(response.data)
    }, MultiCaseLambda(15, this, callback))

    /** 写真馆列表 */
    fun getGalleryDetailList(
        typeCode: String,
        idolId: Long,
        pageNum: Int,
        callback: (String?) -> Any?
    ): Flow<Any> = request({
        AppLogger.log(
            this,
            "MirrorRepo 开始获取写真馆详细列表，typeCode=$typeCode, idolId=$idolId, pageNum=$pageNum"
        )

        // The page size is fixed at 12, so callers choose only typeCode, idolId and the page
        // number.
        val response = apiService.getGalleryDetailList(
            typeCode = typeCode,
            idolId = idolId,
            pageNum = pageNum,
            pageSize = 12
        )
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取写真馆详细列表成功，total=${response.data.total}, listSize=${response.data.list.size}"
        )
        emit(response.data)
    }, HomeRepoCallbackHandler(this, typeCode, idolId, callback, 2))

    /** 删除用户作品 */
    fun deleteUserWork(workId: Int): Flow<Any> = request({
        // Takes an Int id and no callback; the handler below is built from the id and this
        // repository only.
        AppLogger.log(this, "MirrorRepo 开始删除用户作品，workId=$workId")

        val response = apiService.deleteUserWork(workId)
        a_2.u(response.code, response.msg)

        AppLogger.log(response, "MirrorRepo 删除用户作品成功，workId=$workId")

        emit(response.data)
    }, ConversationItemAction(workId, 1, this))

    /**
     * Fetches one idol's cards along with their floors in a single call, while getCardList below
     * narrows the result to one floor.
     */
    fun getCardListWithFloors(idolId: Long, callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始获取带楼层卡片列表，idolId=$idolId")

        val response = apiService.getCardListWithFloors(idolId)
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取带楼层卡片列表成功，idolId=$idolId, count=${response.data.size}"
        )

        emit(response.data)
    }, HomeRepoErrorHandler(this, idolId, callback, 7))

    fun getCardList(idolId: Long, floorId: Long, callback: (String?) -> Any?): Flow<Any> = request({
        AppLogger.log(this, "MirrorRepo 开始获取卡片列表，idolId=$idolId, floorId=$floorId")

        // The floor id is sent to the service, but neither log line records it.
        val response = apiService.getCardList(idolId, floorId)
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取卡片列表成功，idolId=$idolId, count=${response.data.size}"
        )

        emit(response.data)
    }, HomeRepoErrorHandler(this, idolId, callback, 5))
}
