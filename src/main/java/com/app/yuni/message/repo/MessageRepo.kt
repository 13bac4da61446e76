/*
 * Wraps the RongCore IM client and server-side request blocks as repository calls, each built
 * through BaseRepository's request with an optional error callback. The IM SDK is callback based,
 * so most methods suspend inside suspendCancellableCoroutine and resume it from the SDK's success
 * or error callback. Message sending goes through sendMessage2 or sendMediaMessage2, which hand
 * the continuation to a ContinuationHolder that a send callback completes with a UiMessage. Image
 * sending is ordered: first the local file is uploaded to OSS with STS credentials, then its
 * remote Uri is set on the message, and only then is the media send started.
 */
package com.app.yuni.message.repo

import android.net.Uri
import com.app.yuni.App
import com.app.yuni.base.manager.OssClientManager
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.libim.ContinuationHolder
import com.app.yuni.message.entity.UiMessage
import com.app.yuni.base.manager.StsSnapshot
import com.app.yuni.message.api.MessageApiService
import fileutil.UriFileUtils
import app.idol.chat.GenerateSuggestionsParams
import app.idol.chat.SpecificMomentCheckParams
import app.idol.chat.UpdateCurrentUserProfileParams
import app.idol.chat.CurrentUserProfileEntity
import app.idol.chat.IdolChatBackgroundEntity
import app.idol.chat.SpecificMomentCheckEntity
import app.idol.chat.TemporaryAsrApiKeyEntity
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

/**
 * Each public method returns whatever request builds for its block; the block passes its own
 * receiver and this repository into the helper block classes.
 */
class MessageRepo : BaseRepository() {
    /**
     * Must be assigned before use; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMessageApiService: MessageApiService
    /**
     * With a SupervisorJob, one failed child does not cancel its siblings or the scope; work runs
     * on the IO dispatcher.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal suspend fun sendMessage2(
        message: Message,
        messageCallback: (UiMessage) -> Unit,
        conversationCallback: (UiMessage) -> Unit,
    ) = suspendCancellableCoroutine<UiMessage> { continuation ->
        val targetId = message.targetId
        // The send callback gets only the holder, and cancelling the coroutine clears it.
        val holder = ContinuationHolder(continuation)
        continuation.invokeOnCancellation { holder.clear() }
        RongCoreClient.getInstance().sendMessage(
            message,
            null,
            null,
            null,
            TextMessageSendCallback(targetId, holder, messageCallback, conversationCallback),
        )
    }

    /**
     * Not suspending: the caller must already be inside suspendCancellableCoroutine and pass its
     * continuation, which this method never resumes itself; MediaMessageSendCallback gets the
     * holder, this repository and path.
     */
    internal fun sendMediaMessage2(
        message: Message,
        path: String?,
        messageCallback: (UiMessage) -> Unit,
        conversationCallback: (UiMessage) -> Unit,
        continuation: CancellableContinuation<UiMessage>,
        targetId: String,
    ) {
        val holder = ContinuationHolder(continuation)
        continuation.invokeOnCancellation { holder.clear() }
        RongCoreClient.getInstance().sendMediaMessage(
            message,
            null,
            null,
            MediaMessageSendCallback(targetId, holder, messageCallback, this, path, conversationCallback),
        )
    }

    /**
     * Throws IllegalStateException when the message has neither localUri nor localPath; the third
     * argument to resolveFilePath is targetId, else the uri's path.
     */
    internal suspend fun uploadImageToOss(message: ImageMessage, targetId: String?): Uri {
        val localUri = message.localUri ?: message.localPath
            ?: throw IllegalStateException("图片本地地址不存在")
        val uploadResult = OssClientManager.uploadUriWithSts(
            App.instance,
            localUri,
            UriFileUtils.resolveFilePath(
                App.instance.contentResolver,
                localUri,
                targetId ?: localUri.path,
            ),
            stsProvider = { UploadImageToOssUploadResultBlock(this)() as StsSnapshot },
        )
        // Only the object URL of the upload result is kept, parsed into a Uri.
        return Uri.parse(uploadResult.objectUrl)
    }

    /**
     * messageCallback is handed to request in the error-callback position.
     */
    fun checkSpecificMoment(
        params: SpecificMomentCheckParams,
        messageCallback: (String) -> Any?,
    ) = request<SpecificMomentCheckEntity>(
        { CheckSpecificMomentBlock(params, this@MessageRepo)(this) },
        messageCallback,
    )

    /**
     * 清除会话未读状态。
     */
    fun clearMessagesUnreadStatus(
        conversationType: Conversation.ConversationType,
        targetId: String,
        timestamp: Long?,
        errorCallback: ((String) -> Any?)?,
    ) = request<Boolean>(
        {
            // A null timestamp selects the overload with no timestamp, which reports a Boolean
            // result; otherwise the timestamp overload, which reports only success, is used.
            emit(suspendCancellableCoroutine<Boolean> { continuation ->
                val client = RongCoreClient.getInstance()
                if (timestamp == null) {
                    client.clearMessagesUnreadStatus(
                        conversationType,
                        targetId,
                        object : IRongCoreCallback.ResultCallback<Boolean>() {
                            override fun onSuccess(result: Boolean?) {
                                // A null result becomes false.
                                continuation.resume(result == true)
                            }

                            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                                // A null error code gives an exception with a null message.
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
            })
        },
        errorCallback,
    )

    /**
     * 调用服务端接口生成建议。
     */
    fun generateSuggestions(
        params: GenerateSuggestionsParams,
        errorCallback: (String) -> Any?,
    ) = request<List<*>>(
        { GenerateSuggestionsBlock(params, this@MessageRepo)(this) },
        errorCallback,
    )

    fun getCurrentUserProfile(
        errorCallback: ((String) -> Any?)?,
    ) = request<CurrentUserProfileEntity>(
        { GetCurrentUserProfileBlock(this@MessageRepo)(this) },
        errorCallback,
    )

    /**
     * No error callback is passed, so failures are not reported through a callback here.
     */
    fun getIdolChatBackground(
        conversationId: Long,
    ) = request<IdolChatBackgroundEntity>(
        { GetIdolChatBackgroundBlock(conversationId, this@MessageRepo)(this) },
        null,
    )

    /**
     * The block takes targetId before conversationKind, the reverse of this method's parameter
     * order.
     */
    fun getMessages(
        conversationKind: Long,
        targetId: String,
    ) = request<List<UiMessage>>(
        { GetMessagesBlock(targetId, conversationKind, this@MessageRepo)(this) },
        null,
    )

    fun getTemporaryAsrApiKey() = request<TemporaryAsrApiKeyEntity>(
        { GetTemporaryAsrApiKeyBlock(this@MessageRepo)(this) },
        null,
    )

    fun insertIncomingLocalMessage(
        targetId: String,
        senderUserId: String,
        sentTime: Long,
        content: MessageContent,
    ) = request<Message>(
        {
            // The message is always inserted into a PRIVATE conversation, with a received status
            // built from 0 and the caller's sentTime.
            emit(suspendCancellableCoroutine<Message> { continuation ->
                RongCoreClient.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    senderUserId,
                    Message.ReceivedStatus(0),
                    content,
                    sentTime,
                    object : IRongCoreCallback.ResultCallback<Message>() {
                        // The SDK's result Message is emitted unchanged.
                        override fun onSuccess(result: Message) {
                            continuation.resume(result)
                        }

                        override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                            continuation.resumeWithException(IllegalStateException(errorCode?.name))
                        }
                    },
                )
            })
        },
        null,
    )

    /**
     * The same Message object is sent again through sendMessage2 with the caller's two UiMessage
     * callbacks.
     */
    fun retryMessage(
        message: Message,
        createdSpy: (UiMessage) -> Unit,
        includeCatch: (UiMessage) -> Unit,
        errorCallback: (String) -> Any?,
    ) = request<UiMessage>(
        { emit(sendMessage2(message, createdSpy, includeCatch)) },
        errorCallback,
    )

    /**
     * 将图片上传到 OSS 后发送图片消息。
     */
    fun sendImageMessage(
        targetId: String,
        fileUri: Uri,
        imgPath: String?,
        createdSpy: (UiMessage) -> Unit,
        includeCatch: (UiMessage) -> Unit,
        messageCallback: (String) -> Any?,
    ) = request<UiMessage>(
        {
            // The same fileUri is passed as both arguments of ImageMessage.obtain.
            val imageMessage = ImageMessage.obtain(fileUri, fileUri)
            val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imageMessage)
            // The upload must finish before the send starts; if it throws, no message is sent and
            // the exception reaches request.
            imageMessage.remoteUri = uploadImageToOss(imageMessage, imgPath)
            emit(suspendCancellableCoroutine<UiMessage> { continuation ->
                sendMediaMessage2(message, imgPath, createdSpy, includeCatch, continuation, targetId)
            })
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
        createdSpy: (UiMessage) -> Unit,
        includeCatch: (UiMessage) -> Unit,
        errorCallback: (String) -> Any?,
    ) = request<UiMessage>(
        {
            // Text messages are always sent to a PRIVATE conversation.
            emit(sendMessage2(
                Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content)),
                createdSpy,
                includeCatch,
            ))
        },
        errorCallback,
    )

    /**
     * Like the other getters here, it passes no error callback.
     */
    fun updateCurrentUserProfile(
        params: UpdateCurrentUserProfileParams,
    ) = request<CurrentUserProfileEntity>(
        { UpdateCurrentUserProfileBlock(params, this@MessageRepo)(this) },
        null,
    )
}
