/*
 * Reports the outcome of an IM draft operation on one private conversation. A TRUE result emits a
 * refresh for that target through ConversationRefreshNotifier, tagged with the given reason. A
 * false or null result and any error are only logged, together with the target id and the reason.
 */
package com.app.yuni.message.fragment;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;

import app.conversation.event.ConversationRefreshNotifier;

/**
 * 草稿操作回调：成功时通知会话刷新，否则记录日志。
 */
public final class DraftClearCallback extends IRongCoreCallback.ResultCallback<Boolean> {
    // 会话目标ID
    public final String targetId;

    // 操作原因，用于日志标记
    public final String reason;

    /**
     * 构造草稿操作回调实例
     *
     * @param targetId 会话目标ID
     * @param reason 操作原因（日志标记用）
     */
    public DraftClearCallback(String targetId, String reason) {
        this.targetId = targetId;
        this.reason = reason;
    }

    /**
     * 草稿操作完成回调
     *
     * @param result 操作结果
     */
    @Override
    public void onSuccess(Boolean result) {
        // areEqual against Boolean.TRUE accepts a null result, which goes to the log branch
        // instead of throwing on unboxing.
        if (kotlin.jvm.internal.Intrinsics.areEqual(result, Boolean.TRUE)) {
            ConversationRefreshNotifier.INSTANCE.emitRefresh(Conversation.ConversationType.PRIVATE, this.reason, this.targetId);
        } else {
            Object[] args = new Object[0];
            String targetId = this.targetId;
            String reason = this.reason;
            com.core.base.ktx.AppLogger.i(this, "草稿操作未成功完成，targetId=" + targetId + ", reason=" + reason + ", result=" + result);
        }
    }

    /**
     * 草稿操作失败回调
     *
     * @param errorCode IM 错误码
     */
    @Override
    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
        Object[] args = new Object[0];
        String targetId = this.targetId;
        String reason = this.reason;
        // No refresh is emitted on error; only the error code is added to the log text.
        com.core.base.ktx.AppLogger.i(this, "草稿操作失败，targetId=" + targetId + ", reason=" + reason + ", errorCode=" + errorCode);
    }
}
