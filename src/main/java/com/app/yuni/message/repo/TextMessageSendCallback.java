/*
 * Handles the IM library's events for sending a text message. onAttached logs the queued message,
 * gives its UiMessage to attachedCallback, and resumes the waiting ContinuationHolder with it. A
 * null message cancels the holder instead. Success and failure both deliver the converted message
 * to resultCallback, and failure also cancels the holder.
 */
package com.app.yuni.message.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.message.entity.UiMessageKtKt;
import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function1;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

/**
 * 消息结果回调。
 * <p><b>IMLib callback：</b>{@code IRongCoreCallback.ISendMessageCallback}。
 */
// 文本消息发送回调
public final class TextMessageSendCallback implements IRongCoreCallback.ISendMessageCallback {

    public final String targetId;

    public final ContinuationHolder callback;

    public final Function1 attachedCallback;

    public final Function1 resultCallback;

    public TextMessageSendCallback(String targetId, ContinuationHolder callback, Function1 attachedCallback, Function1 resultCallback) {
        this.targetId = targetId;
        this.callback = callback;
        this.attachedCallback = attachedCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onAttached(Message message) {
        // A null message here means there is nothing to show or return, so the else branch cancels
        // the waiting send instead of resuming it.
        if (message != null) {
            AppLogger.info(this, "MessageRepo 文本消息进入发送队列，targetId="
                    + targetId + ", messageId=" + message.getMessageId());
            UiMessage uiMessage = UiMessageKtKt.toUiMessage(message);
            if (attachedCallback != null) {
                attachedCallback.invoke(uiMessage);
            }
            // Resuming on attach means the suspended send returns once the message is queued; the
            // delivery result arrives later through resultCallback.
            callback.resume(uiMessage);
        } else {
            AppLogger.warn(this, "MessageRepo 文本消息 onAttached 返回空消息，targetId=" + targetId);
            callback.cancel();
        }
    }

    @Override
    public void onSuccess(Message message) {
        // The id and UId are read only for the log line; resultCallback gets a fresh conversion of
        // the whole message.
        if (message != null) {
            int messageId = message.getMessageId();
            String messageUId = message.getUId();
            AppLogger.info(this, "MessageRepo 文本消息发送成功，targetId="
                    + targetId + ", messageId=" + messageId + ", messageUId=" + messageUId);
            if (resultCallback != null) {
                resultCallback.invoke(UiMessageKtKt.toUiMessage(message));
            }
        }
    }

    @Override
    public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
        Integer messageId = message != null ? message.getMessageId() : null;
        Integer code = errorCode != null ? errorCode.getValue() : null;
        AppLogger.warn(this, "MessageRepo 文本消息发送失败，targetId=" + targetId
                + ", messageId=" + messageId + ", code=" + code + ", name=" + errorCode);
        // The failed message is still reported through resultCallback, so the UI can update the
        // entry it added on attach.
        if (message != null && resultCallback != null) {
            resultCallback.invoke(UiMessageKtKt.toUiMessage(message));
        }
        // The holder is cancelled even if message is null and nothing was reported above.
        callback.cancel();
    }
}
