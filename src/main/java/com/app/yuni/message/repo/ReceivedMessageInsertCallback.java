/*
 * Passes the result of saving a received message into local storage to a waiting
 * ContinuationHolder. A non-null message is converted to a UiMessage and resumes the holder; a
 * null message or any error cancels it. targetId and senderUserId are used only in log lines.
 */
package com.app.yuni.message.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.app.yuni.message.entity.UiMessageKtKt;
import com.core.base.ktx.AppLogger;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

/**
 * 消息结果回调。
 * <p><b>IMLib callback：</b>{@code IRongCoreCallback.ResultCallback<Message>}。
 */
// 本地插入接收消息结果回调
public final class ReceivedMessageInsertCallback extends IRongCoreCallback.ResultCallback<Message> {

    public final String targetId;

    public final String senderUserId;

    public final ContinuationHolder callback;

    public ReceivedMessageInsertCallback(String targetId, String senderUserId, ContinuationHolder callback) {
        super();
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Message message) {
        if (message != null) {
            int messageId = message.getMessageId();
            AppLogger.info(this, "MessageRepo 本地插入接收消息成功，targetId=" + targetId
                    + ", senderUserId=" + senderUserId + ", messageId=" + messageId);
            // The conversion happens only on this path, so the caller always receives a UiMessage
            // and never the library Message.
            callback.resume(UiMessageKtKt.toUiMessage(message));
        } else {
            AppLogger.warn(this, "MessageRepo 本地插入接收消息成功回调返回空消息，targetId="
                    + targetId + ", senderUserId=" + senderUserId);
            callback.cancel();
        }
    }

    @Override
    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
        // 无错误码时记为 -1
        int code = errorCode != null ? errorCode.getValue() : -1;
        AppLogger.warn(this, "MessageRepo 本地插入接收消息失败，targetId=" + targetId
                + ", senderUserId=" + senderUserId + ", code=" + code + ", name=" + errorCode);
        // The caller learns only that the insert was cancelled; the error code and name go nowhere
        // except the log.
        callback.cancel();
    }
}
