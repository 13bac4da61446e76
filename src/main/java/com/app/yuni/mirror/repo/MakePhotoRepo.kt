/*
 * Uploads a local photo to object storage using credentials fetched from the mirror API, reads the
 * user's asset summary, and creates a user work from a template id and an uploaded image key. All
 * three suspend methods call through mMirrorApiService. The upload and work-creation paths log any
 * exception and rethrow it unchanged.
 */
package com.app.yuni.mirror.repo

import appcontext.AppContextHolder
import com.app.yuni.base.manager.OssClientManager
import com.app.yuni.base.manager.UploadOptions
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.mirror.api.MirrorApiService
import com.core.base.ktx.AppLogger
import app.idol.model.CreateUserWorkRequest
import app.idol.model.UserAssetSummaryEntity
import app.session.SessionManager
import java.io.File

class MakePhotoRepo : BaseRepository() {
    /**
     * Must be assigned before any method here runs; reading an unassigned lateinit property
     * throws.
     */
    lateinit var mMirrorApiService: MirrorApiService

    /**
     * 上传照片到 OSS，返回云端 URL
     */
    suspend fun uploadPhoto(file: File): String {
        AppLogger.info(this, "BannerDetailRepo uploadPhoto start, fileName=${file.name}")
        return try {
            // The lambda turns the API's credential response into a snapshot for the upload
            // manager; when it is invoked is decided by OssClientManager.
            val uploadResult = OssClientManager.uploadFileWithSts(
                AppContextHolder.application,
                file,
                {
                    val response = mMirrorApiService.getOssSts()
                    // 校验响应码
                    com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
                    val data = response.data
                    // Bucket, region, host and dir all come from the response, while endpoint is
                    // passed as null.
                    OssClientManager.createStsSnapshot(
                        accessKeyId = data.accessKeyId,
                        accessKeySecret = data.accessKeySecret,
                        securityToken = data.securityToken,
                        bucket = data.bucket,
                        region = data.region,
                        host = data.host,
                        dir = data.dir,
                        endpoint = null,
                    )
                },
                UploadOptions(),
            )
            AppLogger.info(this, "BannerDetailRepo uploadPhoto success, url=${uploadResult.objectUrl}")
            // The object URL returned by the upload becomes this method's result.
            uploadResult.objectUrl
        } catch (e: Exception) {
            AppLogger.error(this, "BannerDetailRepo uploadPhoto failed, error=${e.message}")
            throw e
        }
    }


    suspend fun getUserAssetSummary(): UserAssetSummaryEntity {
        AppLogger.info(this, "MakePhotoRepo getUserAssetSummary start")
        val response = mMirrorApiService.getUserAssetSummary()
        // The data field is read only after this call, for both the log and the return value.
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        AppLogger.info(
            response,
            "MakePhotoRepo getUserAssetSummary success, remainingQuota=${response.data.remainingQuota}"
        )
        return response.data
    }

    suspend fun createUserWork(templateId: String, imageKey: String): Long {
        AppLogger.info(this, "BannerDetailRepo createUserWork start, templateId=$templateId")
        return try {
            // A non-numeric id falls back to zero, so "42" becomes 42L and "abc" becomes 0L; the
            // request is still sent.
            val id = templateId.toLongOrNull() ?: 0L
            val request = CreateUserWorkRequest(
                templateId = id,
                userResourceUrls = listOf(imageKey)
            )
            val response = mMirrorApiService.createUserWork(request)
            com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
            AppLogger.info(
                response,
                "BannerDetailRepo createUserWork success, workId=${response.data.workId}"
            )
            val workId = response.data.workId
            // Only a positive id is saved to the session, as a string under
            // "mirror_pending_work_id". Zero or negative ids are still returned to the caller.
            if (workId > 0) {
                //保存
                SessionManager.putSessionString("mirror_pending_work_id", workId.toString())
            }
            response.data.workId
        } catch (e: Exception) {
            AppLogger.error(this, "BannerDetailRepo createUserWork failed, error=${e.message}")
            // Rethrowing after logging lets the caller handle the original exception.
            throw e
        }
    }


}
