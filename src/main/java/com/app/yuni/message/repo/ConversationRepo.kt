/*
 * Serves conversation data from two sources: the app's message API for the server list, and the
 * RongCloud core client for connecting, paging private conversations, removing and pinning.
 * Callback-style SDK calls become coroutines through suspendCancellableCoroutine. Results come
 * back as a plain suspend return, as cold Flows, or through the base class's request helper.
 * Server responses pass their code and message to a check before data is read. Because each Flow
 * is cold, nothing runs until it is collected, and collecting again repeats the call.
 */
package com.app.yuni.message.repo

import com.app.yuni.libim.ImConversationManager
import com.app.yuni.libim.repo.ConnectCallback
import com.app.yuni.message.api.MessageApiService
import com.core.base.ktx.logD
import com.core.base.ktx.logW
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import com.app.yuni.libim.ContinuationHolder
import com.app.yuni.base.repository.BaseRepository
import com.core.base.ktx.logE
import util.toLogString
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConversationRepo @Inject constructor() : BaseRepository() {

    /**
     * Field-injected, so calling any server method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mMessageApiService: MessageApiService

    /**
     * 从服务端同步获取会话列表，失败时记录日志并重新抛出异常。
     */
    suspend fun fetchImConversations() = run {
        logD("MessageHomeRepo 同步获取服务端会话列表开始")
        // The try expression is the value of run, so a success returns response.data, while a
        // failure is logged and the original exception is rethrown to the caller.
        try {
            val response = mMessageApiService.getImConversations()
            // 检查响应码
            com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
            response.logD("MessageHomeRepo 同步获取服务端会话列表成功，数量=" + response.data.size)
            response.data
        } catch (e: Exception) {
            logE("MessageHomeRepo 同步获取服务端会话列表失败，error=" + e.toLogString())
            throw e
        }
    }


    fun getImConversations(): Flow<Any?> = flow {
        logD("MessageHomeRepo 开始请求服务端会话列表 /im/conversations")
        val response = mMessageApiService.getImConversations()
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        // data is cast to List<*> only to read its size, and a non-list payload throws
        // ClassCastException out of the flow.
        response.logD("MessageHomeRepo 服务端会话列表请求成功，数量=${(response.data as List<*>).size}")
        emit(response.data)
    }


    fun getConversations(startTime: Long, pageSize: Int): Flow<Any?> = flow {
        logD("MessageHomeRepo 开始获取融云会话列表，startTime=$startTime, pageSize=$pageSize")
        val result = fetchConversationListByPage(startTime, pageSize)
        emit(result)
    }

    fun connectIM(token: String): Flow<String> = flow {
        // An empty or whitespace-only token ends the flow with no emission, not with an error.
        if (token.isBlank()) {
            logW("MessageHomeRepo 连接融云中止：token 为空")
            return@flow
        }
        logD("MessageHomeRepo 开始连接融云，tokenLength=${token.length}")
        val userId = suspendCancellableCoroutine<String> { cont ->
            val callback = ContinuationHolder(cont)
            val connectCallback = ConnectCallback(callback)
            // On cancellation the holder that the connect callback resumes through is cleared.
            cont.invokeOnCancellation { callback.clear() }
            RongCoreClient.connect(token, connectCallback)
        }
        // A blank user id is dropped as well, so collectors see an empty flow.
        if (userId.isNotBlank()) {
            emit(userId)
        }
    }

    fun removeConversation(
        conversationType: Conversation.ConversationType,
        targetId: String,
    ) = request<Boolean>(
        {
            // The result is true only when the SDK reports exactly true, so a null or false result
            // both give false. On error, the code's name becomes the IllegalStateException
            // message, and that message is null when the code is null.
            emit(suspendCancellableCoroutine<Boolean> { continuation ->
                RongCoreClient.getInstance().removeConversation(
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
            })
        },
        null,
    )

    fun setTopConversation(
        conversationType: Conversation.ConversationType,
        targetId: String,
        isTop: Boolean,
    ) = request<Boolean>(
        {
            // Same bridging as removeConversation: isTop is passed through unchanged, and errors
            // surface as IllegalStateException.
            emit(suspendCancellableCoroutine<Boolean> { continuation ->
                RongCoreClient.getInstance().setConversationToTop(
                    conversationType,
                    targetId,
                    isTop,
                    object : IRongCoreCallback.ResultCallback<Boolean>() {
                        override fun onSuccess(result: Boolean?) {
                            continuation.resume(result == true)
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

    companion object {
        /**
         * 分页查询单聊会话列表。
         */
        suspend fun fetchConversationListByPage(startTime: Long, count: Int) =
            suspendCancellableCoroutine<List<Conversation>> { continuation ->
                val resumer = ContinuationHolder(continuation)
                // ConversationPageCallback resumes the coroutine through the holder, which is
                // cleared on cancellation.
                val callback = ConversationPageCallback(resumer)
                continuation.invokeOnCancellation { resumer.clear() }
                // Only PRIVATE conversations are requested, beginning at startTime with at most
                // count entries per page.
                RongCoreClient.getInstance().getConversationListByPage(
                    callback,
                    startTime,
                    count,
                    true,
                    Conversation.ConversationType.PRIVATE,
                )
            }
    }
}
