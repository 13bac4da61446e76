/*
 * Loads, updates and deletes the signed-in user's profile, and uploads avatar images through
 * ProfileApiService and OssClientManager. The two Flow methods run their calls inside
 * BaseRepository.request and pass the response code and message to a_2.u before emitting. The
 * suspend methods call the service directly, log, and rethrow failures. uploadAvatarUri returns an
 * object URL string that can be passed as avatarUrl.
 */
package com.app.yuni.mine.repo

import android.net.Uri
import appcontext.AppContexts
import com.app.yuni.base.manager.OssClientManager
import com.app.yuni.base.manager.StsSnapshot
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.mine.activity.CancelAccountResultCallback
import com.app.yuni.mine.api.ProfileApiService
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import errorutil.toMsgString
import kotlinx.coroutines.flow.Flow
import app.membership.model.OssStsEntity
import app.membership.model.UserProfileEntity

class ProfileRepo: BaseRepository() {

    /**
     * Must be assigned before any method here runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mProfileApiService: ProfileApiService

    /**
     * Emits response.data once, after a_2.u has seen the code and message. The callback is handed
     * unchanged to request.
     */
    fun getCurrentUserProfile(callback: (Any?) -> Any?): Flow<UserProfileEntity> =
        request(
            block = {
                val response = mProfileApiService.getCurrentUserProfile()
                a_2.u(response.code, response.msg)
                emit(response.data)
            },
            callback
        )

    /**
     * Emits Unit once, and only after a_2.u returns.
     */
    fun deleteCurrentUserAccount(callback: CancelAccountResultCallback): Flow<Unit> =
        request(
            block =  {
                val response = mProfileApiService.deleteCurrentUserAccount()
                a_2.u(response.code, response.msg)
                emit(Unit)
            },
            callback
        )

    suspend fun updateCurrentUserProfileSuspend(
        nickname: String,
        gender: Any,
        birthday: String,
        avatarUrl: String?,
    ): UserProfileEntity {
        // A null avatarUrl is left out of the map. An empty string is still sent, although the log
        // then shows hasAvatar=false.
        val params = buildMap {
            put("nickname", nickname)
            put("gender", gender)
            put("birthday", birthday)
            // avatarUrl 为空时不传
            avatarUrl?.let { put("avatarUrl", it) }
        }
        AppLogger.info(
            this,
            "ProfileRepo 开始同步更新用户资料，" +
                "nickname=$nickname, gender=$gender, birthday=$birthday, hasAvatar=${!avatarUrl.isNullOrBlank()}"
        )
        return try {
            val response = mProfileApiService.updateCurrentUserProfile(params)
            // 校验业务返回码
            a_2.u(response.code, response.msg)
            response.data.also { profile ->
                AppLogger.info(
                    response,
                    "ProfileRepo 同步更新用户资料成功，" +
                        "userId=${profile.userId}, nickname=${profile.nickname.orEmpty()}"
                )
            }
        } catch (exception: Exception) {
            AppLogger.error(
                this,
                "ProfileRepo 同步更新用户资料失败，" +
                    "nickname=$nickname, error=${exception.toMsgString()}"
            )
            throw exception
        }
    }

    /**
     * Each upload asks the server for fresh STS credentials with bizType AVATAR, and a null
     * extension is sent as an empty extName.
     */
    suspend fun uploadAvatarUri(
        uri: Uri,
        fileExtension: String?,
    ): String {
        AppLogger.info(
            this,
            "ProfileRepo 开始上传头像 Uri，" +
                "uri=$uri, fileExtension=${fileExtension.orEmpty()}"
        )
        return try {
            OssClientManager.uploadUri(
                context = AppContexts.appContext(),
                uri = uri,
                fileExtension = fileExtension,
                resultBlock = {
                    mProfileApiService.getAvatarStsToken(
                        mapOf(
                            "bizType" to "AVATAR",
                            "extName" to fileExtension.orEmpty(),
                        )
                    )
                }
            ).objectUrl.also { objectUrl ->
                AppLogger.info(
                    this,
                    "ProfileRepo 上传头像 Uri 成功，objectUrl=$objectUrl"
                )
            }
        } catch (exception: Exception) {
            AppLogger.error(
                this,
                "ProfileRepo 上传头像 Uri 失败，" +
                    "uri=$uri, error=${exception.toMsgString()}"
            )
            // The caller receives the original exception after it is logged.
            throw exception
        }
    }

    /**
     * Copies each credential field of the entity into OssClientManager.toStsInfo, passing null for
     * storsnapshot.
     */
    private fun OssStsEntity.mapUserProfile() : StsSnapshot {
        return OssClientManager.toStsInfo(
             accessKeyId = accessKeyId,
             accessKeySecret = accessKeySecret,
             securityToken = securityToken,
             bucket = bucket,
             region = region,
             host = host,
             dir = dir,
            storsnapshot = null ,
        )
    }
}
