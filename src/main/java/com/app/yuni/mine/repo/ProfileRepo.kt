/*
 * Repository for the current user's profile: it deletes the account, reads and updates the profile
 * through ProfileApiService, and uploads avatar images to object storage. Every service call
 * follows one sequence: log, call the service, pass the response code and msg to a_2.u, log the
 * data, then emit or return it. profileApiService is lateinit, so it must be assigned before any
 * method runs, or Kotlin throws UninitializedPropertyAccessException. Uploads give
 * OssClientManager a provider lambda that fetches STS credentials from the same service and
 * converts them with mapUserProfile.
 */
package com.app.yuni.mine.repo

import android.net.Uri
import app.tools.AppUtils
import com.app.yuni.base.repository.BaseRepository
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import appcontext.AppContextHolder
import app.membership.model.OssStsEntity
import com.app.yuni.base.manager.OssClientManager
import com.app.yuni.base.manager.StsSnapshot
import com.app.yuni.mine.activity.CancelAccountResultCallback
import com.app.yuni.mine.api.ProfileApiService

/**
 * 个人信息模块仓库
 */
class ProfileRepo : BaseRepository() {

    lateinit var profileApiService: ProfileApiService

    /**
     * 注销用户账号
     */
    fun deleteCurrentUserAccount(callback: CancelAccountResultCallback) = request({
        // The block runs inside BaseRepository.request together with callback; what it emits is
        // the service's data string.
        AppLogger.info(this, "ProfileRepo 开始销户")
        val response = profileApiService.deleteCurrentUserAccount()
        a_2.u(response.code, response.msg)
        // ifBlank swaps in "EMPTY" only for the log text, so a blank data string is still emitted
        // unchanged.
        AppLogger.info(response, "ProfileRepo 销户成功，result=${response.data.ifBlank { "EMPTY" }}")
        emit(response.data)
    }, callback)

    /**
     * 查询当前登录用户资料
     */
    fun getCurrentUserProfile(callback: (Any?) -> Any?) = request({
        AppLogger.info(this, "ProfileRepo 开始获取当前登录用户资料")
        val response = profileApiService.getCurrentUserProfile()
        a_2.u(response.code, response.msg)
        AppLogger.info(
            response,
            "ProfileRepo 获取当前登录用户资料成功，userId=${response.data.userId}, nickname=${response.data.nickname.orEmpty()}"
        )
        emit(response.data)
    }, callback)

    /**
     * 修改当前登录用户资料
     */
    fun updateCurrentUserProfile(
        nickname: String?,
        gender: Any?,
        birthday: String?,
        avatarUrl: String?
    ) = flow {
        // These three keys are always sent, even when their values are null, so the map can carry
        // explicit nulls.
        val requestMap = mutableMapOf<String, Any?>(
            "nickname" to nickname,
            "gender" to gender,
            "birthday" to birthday
        )
        // avatarUrl is added only when non-null: null gives a three-key map, while "" gives four
        // keys even though the log below reports hasAvatar=false.
        avatarUrl?.let { requestMap["avatarUrl"] = it }

        AppLogger.info(
            this,
            "ProfileRepo 开始更新用户资料，nickname=$nickname, gender=$gender, birthday=$birthday, hasAvatar=${!avatarUrl.isNullOrBlank()}"
        )
        val response = profileApiService.updateCurrentUserProfile(requestMap)
        a_2.u(response.code, response.msg)
        AppLogger.info(
            response,
            "ProfileRepo 更新用户资料成功，userId=${response.data.userId}, nickname=${response.data.nickname.orEmpty()}"
        )
        // This single emission is what updateCurrentUserProfileSuspend takes with first(), which
        // then cancels the flow; a flow ending with no emission would make first() throw
        // NoSuchElementException.
        emit(response.data)
    }

    /**
     * 修改当前登录用户资料（挂起方式）
     */
    suspend fun updateCurrentUserProfileSuspend(
        nickname: String?,
        gender: Any?,
        birthday: String?,
        avatarUrl: String?
    ): app.membership.model.UserProfileEntity = updateCurrentUserProfile(nickname, gender, birthday, avatarUrl).first()

    /**
     * 上传头像文件，返回对象地址
     */
    suspend fun uploadAvatarImage(file: File): String {
        // The catch logs the file name and error message, then rethrows the same exception, so
        // callers still see the failure.
        return try {
            // The stsProvider lambda is not run here; OssClientManager decides when to invoke it
            // during the upload.
            val uploadResult = OssClientManager.uploadFileWithSts(AppContextHolder.application, file, stsProvider = {
                AppLogger.info(this@ProfileRepo, "ProfileRepo 开始请求 OSS STS（文件上传）")
                val response = profileApiService.getOssSts()
                a_2.u(response.code, response.msg)
                AppLogger.info(
                    response,
                    "ProfileRepo OSS STS 请求成功（文件上传），bucket=${response.data.bucket}, dir=${response.data.dir}, expireSeconds=${response.data.expireSeconds}"
                )
                response.data.mapUserProfile()
            })
            AppLogger.info(this@ProfileRepo, "ProfileRepo 上传头像文件成功，objectUrl=${uploadResult.objectUrl}")
            uploadResult.objectUrl
        } catch (error: Exception) {
            AppLogger.error(
                this@ProfileRepo,
                "ProfileRepo 上传头像文件失败，fileName=${file.name}, error=${AppUtils.getErrorMessage(error)}"
            )
            throw error
        }
    }

    /**
     * 通过 Uri 上传头像，返回对象地址
     */
    suspend fun uploadAvatarUri(uri: Uri, fileName: String): String {
        // Unlike uploadAvatarImage, there is no try/catch here, so an upload failure propagates
        // without a failure log from this repository.
        val uploadResult = OssClientManager.uploadUriWithSts(AppContextHolder.application, uri, fileName, stsProvider = {
            AppLogger.info(this@ProfileRepo, "ProfileRepo 开始请求 OSS STS（Uri 上传）")
            val response = profileApiService.getOssSts()
            a_2.u(response.code, response.msg)
            AppLogger.info(
                response,
                "ProfileRepo OSS STS 请求成功（Uri 上传），bucket=${response.data.bucket}, dir=${response.data.dir}, expireSeconds=${response.data.expireSeconds}"
            )
            response.data.mapUserProfile()
        })
        return uploadResult.objectUrl
    }

    /**
     * Every credential field is copied straight from the entity, while endpoint is always passed
     * as null.
     */
    private fun OssStsEntity.mapUserProfile(): StsSnapshot {
        return OssClientManager.createStsSnapshot(
            accessKeyId = accessKeyId,
            accessKeySecret = accessKeySecret,
            securityToken = securityToken,
            bucket = bucket,
            region = region,
            host = host,
            dir = dir,
            endpoint = null,
        )
    }
}
