package com.app.yuni.message.repo

import android.net.Uri
import appglobals.AppGlobals
import com.app.yuni.base.manager.OssClientManager
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.libim.ContinuationHolder
import com.app.yuni.message.api.MessageApiService
import fileutil.UriFileUtils
import app.idol.chat.GenerateSuggestionsParams
import app.idol.chat.SpecificMomentCheckParams
import app.idol.chat.UpdateCurrentUserProfileParams
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MessageRepo : BaseRepository() {
    lateinit var mMessageApiService: MessageApiService
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private suspend fun sendMessage2(
        message: Message,
        messageCallback: (Message) -> Unit,
        conversationCallback: (Message) -> Unit,
    ) = suspendCancellableCoroutine<Message> { continuation ->
        val targetId = message.targetId
        val holder = ContinuationHolder(continuation)
        continuation.invokeOnCancellation { holder.release() }
        RongCoreClient.getInstance().sendMessage(
            message,
            null,
            null,
            null,
            SendMessageCallback(targetId, holder, messageCallback, conversationCallback),
        )
    }

    private fun sendMediaMessage2(
        message: Message,
        path: String?,
        messageCallback: (Message) -> Unit,
        conversationCallback: (Message) -> Unit,
        continuation: CancellableContinuation<Message>,
        targetId: String,
    ) {
        val holder = ContinuationHolder(continuation)
        continuation.invokeOnCancellation { holder.release() }
        RongCoreClient.getInstance().sendMediaMessage(
            message,
            null,
            null,
            SendMediaMessageCallback(targetId, holder, messageCallback, this, path, conversationCallback),
        )
    }

    private suspend fun uploadImageToOss(message: ImageMessage, targetId: String?): Uri {
        val localUri = message.localUri ?: message.localPath
            ?: throw IllegalStateException("图片本地地址不存在")
        val uploadResult = OssClientManager.uploadFile(
            AppGlobals.getContext(),
            localUri,
            UriFileUtils.resolveFilePath(
                AppGlobals.getContext().contentResolver,
                localUri,
                targetId ?: localUri.path,
            ),
        ) { mMessageApiService.getOssToken() }
        return Uri.parse(uploadResult.url)
    }

    fun checkSpecificMoment(
        params: SpecificMomentCheckParams,
        messageCallback: (Throwable) -> Unit,
    ) = request(
        { mMessageApiService.checkSpecificMoment(params) },
        messageCallback,
    )

    /**
     * 清除会话未读状态。
     */
    fun clearMessagesUnreadStatus(
        conversationType: Conversation.ConversationType,
        targetId: String,
        timestamp: Long?,
        errorCallback: ((Throwable) -> Unit)?,
    ) = request(
        {
            suspendCancellableCoroutine<Boolean> { continuation ->
                val client = RongCoreClient.getInstance()
                if (timestamp == null) {
                    client.clearMessagesUnreadStatus(
                        conversationType,
                        targetId,
                        object : IRongCoreCallback.ResultCallback<Boolean>() {
                            override fun onSuccess(result: Boolean?) {
                                continuation.resume(result == true)
                            }

                            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                                continuation.resumeWithException(IllegalStateException(errorCode?.name))
                            }
                        },
                    )
                } else {
                    client.clearMessagesUnreadStatus(
                        conversationType,
                        targetId,
                        timestamp,
                        object : IRongCoreCallback.OperationCallback() {
                            override fun onSuccess() {
                                continuation.resume(true)
                            }

                            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                                continuation.resumeWithException(IllegalStateException(errorCode?.name))
                            }
                        },
                    )
                }
            }
        },
        errorCallback,
    )

    /**
     * 调用服务端接口生成建议。
     */
    fun generateSuggestions(
        params: GenerateSuggestionsParams,
        errorCallback: (Throwable) -> Unit,
    ) = request(
        { mMessageApiService.generateSuggestions(params) },
        errorCallback,
    )

    fun getCurrentUserProfile(
        errorCallback: ((Throwable) -> Unit)?,
    ) = request(
        { mMessageApiService.getCurrentUserProfile() },
        null,
    )

    fun getIdolChatBackground(
        conversationId: Long,
    ) = request(
        { mMessageApiService.getIdolChatBackground(conversationId) },
        null,
    )

    fun getMessages(
        conversationKind: Long,
        targetId: String,
    ) = request(
        { mMessageApiService.getMessages(targetId, conversationKind) },
        null,
    )

    fun getTemporaryAsrApiKey() = request(
        { mMessageApiService.getTemporaryAsrApiKey() },
        null,
    )

    fun insertIncomingLocalMessage(
        targetId: String,
        senderUserId: String,
        sentTime: Long,
        content: MessageContent,
    ) = request(
        {
            suspendCancellableCoroutine<Message> { continuation ->
                RongCoreClient.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    senderUserId,
                    Message.ReceivedStatus(0),
                    content,
                    sentTime,
                    object : IRongCoreCallback.ResultCallback<Message>() {
                        override fun onSuccess(result: Message) {
                            continuation.resume(result)
                        }

                        override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                            continuation.resumeWithException(IllegalStateException(errorCode?.name))
                        }
                    },
                )
            }
        },
        null,
    )

    fun retryMessage(
        message: Message,
        createdSpy: (Message) -> Unit,
        includeCatch: (Message) -> Unit,
        errorCallback: (Throwable) -> Unit,
    ) = request(
        { sendMessage2(message, createdSpy, includeCatch) },
        errorCallback,
    )

    /**
     * 将图片上传到 OSS 后发送图片消息。
     */
    fun sendImageMessage(
        targetId: String,
        fileUri: Uri,
        imgPath: String?,
        createdSpy: (Message) -> Unit,
        includeCatch: (Message) -> Unit,
        messageCallback: (Throwable) -> Unit,
    ) = request(
        {
            val imageMessage = ImageMessage.obtain(fileUri, fileUri)
            val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imageMessage)
            imageMessage.remoteUri = uploadImageToOss(imageMessage, imgPath)
            suspendCancellableCoroutine<Message> { continuation ->
                sendMediaMessage2(message, imgPath, createdSpy, includeCatch, continuation, targetId)
            }
        },
        messageCallback,
    )

    /**
     * 发送文本消息
     * @param targetId 会话ID
     * @param createdSpy 消息创建回调
     * @param includeCatch 消息发送完毕回调
     */
    fun sendTextMessage(
        targetId: String,
        content: String,
        createdSpy: (Message) -> Unit,
        includeCatch: (Message) -> Unit,
        errorCallback: (Throwable) -> Unit,
    ) = request(
        {
            sendMessage2(
                Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content)),
                createdSpy,
                includeCatch,
            )
        },
        errorCallback,
    )

    fun updateCurrentUserProfile(
        params: UpdateCurrentUserProfileParams,
    ) = request(
        { mMessageApiService.updateCurrentUserProfile(params) },
        null,
    )
}
