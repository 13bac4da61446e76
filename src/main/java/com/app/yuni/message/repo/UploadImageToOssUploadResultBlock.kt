/*
 * Fetches temporary storage credentials from the API and turns them into a snapshot with
 * OssClientManager.createStsSnapshot, returning it as Any?.
 */
package com.app.yuni.message.repo

import com.app.yuni.base.manager.OssClientManager

internal class UploadImageToOssUploadResultBlock(
    private val repo: MessageRepo
) {
    suspend operator fun invoke(): Any? {
        val response = repo.mMessageApiService.getOssSts()
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        // Every field is taken directly from response.data with no defaults, and none of the
        // credentials are logged.
        return OssClientManager.createStsSnapshot(
            accessKeyId = response.data.accessKeyId,
            accessKeySecret = response.data.accessKeySecret,
            securityToken = response.data.securityToken,
            bucket = response.data.bucket,
            region = response.data.region,
            host = response.data.host,
            dir = response.data.dir,
            endpoint = response.data.endpoint
        )
    }
}
