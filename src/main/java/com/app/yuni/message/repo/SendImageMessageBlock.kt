/*
 * Sends a local image to a private chat. It wraps imageUri in an ImageMessage, builds the Message
 * and hands it, together with the continuation, to the repository's sendMediaMessage2. It then
 * emits the UiMessage that ends the suspension. fallbackPath is forwarded as the media path
 * argument.
 */
package com.app.yuni.message.repo

import android.net.Uri
import com.app.yuni.message.entity.UiMessage
import com.core.base.ktx.AppLogger
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SendImageMessageBlock(
    private val targetId: String,
    private val imageUri: Uri,
    private val onAttached: (UiMessage) -> Unit,
    private val onStatusChange: (UiMessage) -> Unit,
    private val failureCallBack: (Throwable) -> Unit,
    private val repo: MessageRepo,
    private val fallbackPath: String
) {
    suspend operator fun invoke(collector: FlowCollector<UiMessage>) {
        AppLogger.info(collector, "MessageRepo 开始发送图片消息，targetId=$targetId, imageUri=$imageUri")
        collector.emit(suspendCancellableCoroutine<UiMessage> { continuation ->
            val imageMessage = ImageMessage.obtain(imageUri, false)
            // The same URI is stored as the local path; RetryMessageBlock reads localPath back
            // from the content when resending an image.
            imageMessage.setLocalPath(imageUri)
            val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imageMessage)
            // No cancellation hook is registered here, so ending the wait is left entirely to
            // sendMediaMessage2.
            repo.sendMediaMessage2(
                message,
                fallbackPath,
                onAttached,
                onStatusChange,
                continuation,
                "发送图片消息"
            )
        })
    }
}
