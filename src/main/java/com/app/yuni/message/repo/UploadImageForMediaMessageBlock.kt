/*
 * Finds a remote URL for an image message during a media send and reports it to the SDK uploader:
 * success with the URL, or error on failure.
 */
package com.app.yuni.message.repo

import com.core.base.ktx.AppLogger
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import kotlinx.coroutines.CoroutineScope
import util.toLogString

internal class UploadImageForMediaMessageBlock(
    private val message: Message,
    private val fallbackPath: String?,
    private val uploader: IRongCoreCallback.MediaMessageUploader,
    private val repo: MessageRepo
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching routes both the non-image error and any upload exception into onFailure, so
        // neither escapes to the caller.
        runCatching {
            val imageMessage = message.content as? ImageMessage
                ?: error("当前消息不是图片消息")
            // The first non-blank value wins: remoteUri, then mediaUrl, then a new upload through
            // repo.uploadImageToOss. For example, a blank remoteUri with mediaUrl set skips the
            // upload.
            imageMessage.remoteUri?.takeIf { it.toString().isNotBlank() }
                ?: imageMessage.mediaUrl?.takeIf { it.toString().isNotBlank() }
                ?: repo.uploadImageToOss(imageMessage, fallbackPath)
        }.onSuccess { remoteUri ->
            AppLogger.info(scope, "MessageRepo 图片上传完成，messageId=${message.messageId}, remoteUri=$remoteUri")
            uploader.success(remoteUri)
        }.onFailure { error ->
            AppLogger.error(scope, "MessageRepo 图片上传失败，messageId=${message.messageId}, error=${error.toLogString()}")
            uploader.error()
        }
    }
}
