package com.app.yuni.message.repo

import com.app.yuni.base.manager.OssUploadCallback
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

class ConversationRepo @Inject constructor() {

    @Inject
    lateinit var mMessageApiService: MessageApiService

    fun getImConversations(): Flow<Any?> = flow {
        logD("MessageHomeRepo 开始请求服务端会话列表 /im/conversations")
        val response = mMessageApiService.getImConversations()
        com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
        // The cast throws on null or non-list data, so nothing is emitted in that case.
        response.logD("MessageHomeRepo 服务端会话列表请求成功，数量=${(response.data as List<*>).size}")
        emit(response.data)
    }


    fun getConversations(startTime: Long, pageSize: Int): Flow<Any?> = flow {
        logD("MessageHomeRepo 开始获取融云会话列表，startTime=$startTime, pageSize=$pageSize")
        val result = fetchConversationListByPage(startTime, pageSize)
        emit(result)
    }

    fun connectIM(token: String): Flow<String> = flow {
        // A blank token completes the flow with no emission and no connect attempt.
        if (token.isBlank()) {
            logW("MessageHomeRepo 连接融云中止：token 为空")
            return@flow
        }
        logD("MessageHomeRepo 开始连接融云，tokenLength=${token.length}")
        val userId = suspendCancellableCoroutine<String> { cont ->
            val callback = OssUploadCallback(cont)
            val connectCallback = ConnectCallback(callback)
            // The hook is registered before connect starts, so a cancellation after the call still
            // reaches the callback.
            cont.invokeOnCancellation { callback.manager = null }
            RongCoreClient.connect(token, connectCallback)
        }
        // A blank userId is dropped, so collectors see completion without a value, as with a blank
        // token.
        if (userId.isNotBlank()) {
            emit(userId)
        }
    }

     fun removeConversation(conversationType: Conversation.ConversationType, targetId: String): Flow<Any?> = flow {
        logD("MessageHomeRepo 开始删除会话，conversationType=$conversationType, targetId=$targetId")
        // Both flags are true, so messages are cleared and the entry is removed.
        val result = ImConversationManager.deleteConversation(
             conversationModelType = conversationType,
             targetId = targetId,
             clearMessage = true,
             removeConversation = true
        )
        emit(result)
    }

     fun setTopConversation(conversationType: Conversation.ConversationType, targetId: String, isTop: Boolean): Flow<Any?> = flow {
        logD("MessageHomeRepo 开始设置会话置顶，conversationType=$conversationType, targetId=$targetId, isTop=$isTop")
        // The flow suspends until topCallback resumes it, then emits that result once.
        val result = suspendCancellableCoroutine<Any?> { cont ->
            val callback = OssUploadCallback(cont)
            val topCallback = ConversationTopCallback(targetId, isTop, callback)
            cont.invokeOnCancellation { callback.manager = null }
            RongCoreClient.getInstance().setConversationToTop(
                conversationType,
                targetId,
                isTop,
                topCallback
            )
        }
        emit(result)
    }
}
