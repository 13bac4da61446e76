package com.app.yuni.mirror.repo

import app.idol.model.BannerListParams
import app.idol.model.IdolListParams
import app.idol.model.RemakeUserWorkRequest
import app.session.SessionManager
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method returns a cold Flow built with flow {}, so no request runs until it is collected,
 * and every new collection sends the request again. Values are emitted as Any, so collectors must
 * cast them to the expected type.
 */
class MirrorRepo {

    /** 复制 */
    fun remakeUserWork(workId: Long): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始重新制作用户作品，workId=$workId")

        val response = apiService.remakeUserWork(RemakeUserWorkRequest(workId = workId))
        a_2.u(response.code, response.msg)

        val newWorkId = response.data.workId
        AppLogger.log(response, "MirrorRepo 重新制作用户作品成功，sourceWorkId=$workId, newWorkId=$newWorkId")

        // 记录待处理的新作品 id
        if (response.data.workId > 0L) {
            // The session stores the id as a string, so readers must parse it back to Long.
            SessionManager.putSessionString("mirror_pending_work_id", response.data.workId.toString())
        }
        // The id is emitted even when it is not positive. Callers must check it themselves.
        emit(response.data.workId)
    }

    /** 查询复制 */
    fun getUserWorkStatus(workId: Long): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始查询作品制作状态，workId=$workId")

        val response = apiService.getUserWorkStatus(workId)
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 查询作品制作状态成功，workId=${response.data.workId}, success=${response.data.content.success}"
        )

        emit(response.data)
    }

    fun getBannerList(idolId: Long): Flow<Any> = flow {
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
    }

    /** 获取首页明星 */
    fun getIdolList(
        params: IdolListParams
    ): Flow<Any> = flow {
        // These log lines use the HomeRepo prefix, so filtering logs by MirrorRepo will not show
        // them.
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
    fun getHomeFriendList(): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始获取首页明星好友列表")

        val response = apiService.getHomeFriendList()
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取首页明星好友列表成功，count=${response.data.size}"
        )

        emit(response.data)
    }

    /** 写真馆 */
    fun getGalleryFilterTypes(): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始获取写真馆图册类型列表")

        val response = apiService.getGalleryFilterTypes()
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取写真馆图册类型列表成功，count=${response.data.size}"
        )

        emit(response.data)
    }

    /** 写真馆明星 */
    fun getGalleryFriends(): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始获取写真馆明星图册列表")

        val response = apiService.getGalleryFriends()
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取写真馆明星图册列表成功，count=${response.data.size}"
        )
        emit(response.data)
    }

    /** 写真馆列表 */
    fun getGalleryDetailList(
        typeCode: String,
        idolId: Long,
        pageNum: Int,
        pageSize: Int
    ): Flow<Any> = flow {
        AppLogger.log(
            this,
            "MirrorRepo 开始获取写真馆详细列表，typeCode=$typeCode, idolId=$idolId, pageNum=$pageNum"
        )

        // pageSize is sent to the server but is not included in the log line above.
        val response = apiService.getGalleryDetailList(
            typeCode = typeCode,
            idolId = idolId,
            pageNum = pageNum,
            pageSize = pageSize
        )
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取写真馆详细列表成功，total=${response.data.total}, listSize=${response.data.list.size}"
        )
        emit(response.data)
    }

    /** 删除用户作品 */
    fun deleteUserWork(workId: Int): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始删除用户作品，workId=$workId")

        val response = apiService.deleteUserWork(workId)
        a_2.u(response.code, response.msg)

        AppLogger.log(response, "MirrorRepo 删除用户作品成功，workId=$workId")

        emit(response.data)
    }

    fun getCardListWithFloors(idolId: Long): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始获取带楼层卡片列表，idolId=$idolId")

        val response = apiService.getCardListWithFloors(idolId)
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取带楼层卡片列表成功，idolId=$idolId, count=${response.data.size}"
        )

        emit(response.data)
    }

    fun getCardList(idolId: Long, floorId: Long): Flow<Any> = flow {
        AppLogger.log(this, "MirrorRepo 开始获取卡片列表，idolId=$idolId, floorId=$floorId")

        val response = apiService.getCardList(idolId, floorId)
        a_2.u(response.code, response.msg)

        AppLogger.log(
            response,
            "MirrorRepo 获取卡片列表成功，idolId=$idolId, count=${response.data.size}"
        )

        emit(response.data)
    }
}
