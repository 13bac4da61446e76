/*
 * Deletes one RongCloud conversation through the SDK's batch deletion call. It works either as a
 * suspending call, whose Boolean result is resumed through a callback holding a
 * ContinuationHolder, or as a fire-and-forget call on a shared IO scope that hands the result to
 * an optional listener.
 */
package com.app.yuni.libim

import android.util.Log
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.params.ConversationBatchDeletionParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object ImConversationManager {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the other deletions on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun deleteConversation(
        conversationType: Conversation.ConversationType,
        targetId: String,
        clearRemoteHistory: Boolean = true,
        deleteRemotely: Boolean = true,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val continuationHolder = ContinuationHolder()
        // The continuation is stored before the callback is built and the request is issued, so a
        // response that arrives early finds it in place.
        continuationHolder.continuation = continuation
        val callback = DeleteConversationCallback(targetId, continuationHolder)
        continuation.invokeOnCancellation {
            continuationHolder.clear()
        }
        // The single conversation is wrapped in a one-element list, and both flags pass through
        // unchanged, with true as the default for each.
        RongCoreClient.getInstance().batchDeleteConversations(
            ConversationBatchDeletionParams(
                listOf(
                    ConversationIdentifier(conversationType, targetId)
                ),
                clearRemoteHistory,
                deleteRemotely
            ),
            callback
        )
    }

    /**
     * 删除指定会话
     * @param onComplete 完成回调,true为成功,false为失败
     */
    fun deleteConversationAsync(
        conversationType: Conversation.ConversationType,
        targetId: String,
        onComplete: ((Boolean) -> Unit)?
    ) {
        // A blank id is rejected before any coroutine starts, so false is delivered synchronously
        // on the caller's thread.
        if (targetId.isBlank()) {
            Log.e("ImConversationManager", "deleteConversationAsync skipped, targetId is blank")
            onComplete?.invoke(false)
            return
        }
        // On this path, onComplete runs on an IO thread after the suspending delete returns, and
        // both remote flags are forced to true.
        scope.launch {
            onComplete?.invoke(
                deleteConversation(
                    conversationType = conversationType,
                    targetId = targetId,
                    clearRemoteHistory = true,
                    deleteRemotely = true
                )
            )
        }
    }
}
