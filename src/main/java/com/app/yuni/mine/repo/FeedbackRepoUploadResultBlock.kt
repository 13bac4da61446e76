/*
 * Requests temporary OSS STS credentials for feedback image uploads and checks the response code
 * and message. It then turns the credential fields into a snapshot through OssClientManager,
 * passing endpoint as null.
 */
package com.app.yuni.mine.repo

import com.app.yuni.base.manager.OssClientManager
import com.core.base.ktx.AppLogger

/**
 * 获取 OSS STS 临时凭证（反馈图片上传专用）
 */
class FeedbackRepoUploadResultBlock(
    private val repo: FeedbackRepo,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        AppLogger.i(repo, "FeedbackRepo 开始请求 OSS STS（反馈图片上传）")
        val response = repo.profileApiService.getOssSts()
        // 校验响应码，失败时由该方法处理
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        val sts = response.data
        // Only bucket, dir and expiry are logged; the key id, secret and security token stay out
        // of the log.
        AppLogger.i(response, "FeedbackRepo OSS STS 请求成功（反馈图片上传），bucket=${sts.bucket}, dir=${sts.dir}, expireSeconds=${sts.expireSeconds}")
        return OssClientManager.createStsSnapshot(
            accessKeyId = sts.accessKeyId,
            accessKeySecret = sts.accessKeySecret,
            securityToken = sts.securityToken,
            bucket = sts.bucket,
            region = sts.region,
            host = sts.host,
            dir = sts.dir,
            endpoint = null
        )
    }
}
