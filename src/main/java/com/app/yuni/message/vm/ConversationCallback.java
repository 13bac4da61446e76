/*
 * Bridges a ResultCallback that fetches a Conversation into a suspended coroutine. Both outcomes
 * read the stored continuation, null the field, log with the target id, and resume the
 * continuation only if it is still active. Because the field is cleared before resuming, a second
 * callback call finds null and does nothing. A ContinuationReleaser can also null the field first
 * so that a late result is dropped.
 */
package com.app.yuni.message.vm;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;

import com.core.base.ktx.AppLogger;

import common.helpers.CommonUtils2;

import kotlinx.coroutines.CancellableContinuation;

public final class ConversationCallback extends IRongCoreCallback.ResultCallback<Conversation> {
    /**
     * Left non-final so it can be cleared. It is null once a result has been handled or the wait
     * has been released.
     */
    public CancellableContinuation continuation;
    public final String targetId;

    public ConversationCallback(CancellableContinuation cancellableContinuation, String targetId) {
        this.targetId = targetId;
        this.continuation = cancellableContinuation;
    }

    @Override // io.rong.imlib.IRongCoreCallback.ResultCallback
    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
        CancellableContinuation cancellableContinuation = this.continuation;
        this.continuation = null;
        // Logs the numeric error code, or -1 when the code is null.
        AppLogger.logError(this, "ConversationListViewModel getConversation 失败，targetId=" + this.targetId + ", code=" + (coreErrorCode != null ? coreErrorCode.getValue() : -1) + ", name=" + coreErrorCode);
        if (cancellableContinuation != null && cancellableContinuation.isActive()) {
            // Failure resumes with null instead of an exception, so the suspended caller receives
            // null just as it would from an empty successful lookup.
            cancellableContinuation.resumeWith(null);
        }
    }

    @Override // io.rong.imlib.IRongCoreCallback.ResultCallback
    public void onSuccess(Conversation conversation) {
        CancellableContinuation cancellableContinuation = this.continuation;
        this.continuation = null;
        // A null conversation still counts as success; only the log text differs.
        if (conversation == null) {
            AppLogger.logInfo(this, "ConversationListViewModel getConversation 成功但返回空会话，targetId=" + this.targetId);
        } else {
            AppLogger.logInfo(this, "ConversationListViewModel getConversation 成功，targetId=" + this.targetId);
        }
        if (cancellableContinuation != null && cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(conversation);
        }
    }
}
