/*
 * Handles the IM library's events for resending a message. onAttached resumes the waiting
 * ContinuationHolder with the queued message as a UiMessage, after first giving it to
 * attachedCallback. The final outcome, success or failure, goes to resultCallback, and a failure
 * also cancels the holder. The holder is cancelled instead of resumed when onAttached receives no
 * message.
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
// 消息重发回调
public final class ResendMessageCallback implements IRongCoreCallback.ISendMessageCallback {

    public final String targetId;

    public final ContinuationHolder callback;

    public final Function1 attachedCallback;

    public final Function1 resultCallback;

    public ResendMessageCallback(String targetId, ContinuationHolder callback, Function1 attachedCallback, Function1 resultCallback) {
        this.targetId = targetId;
        this.callback = callback;
        this.attachedCallback = attachedCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onAttached(Message message) {
        // attachedCallback runs before the holder is resumed. Observers therefore see the queued
        // message before the suspended caller continues.
        if (message != null) {
            UiMessage uiMessage = UiMessageKtKt.toUiMessage(message);
            if (attachedCallback != null) {
                attachedCallback.invoke(uiMessage);
            }
            callback.resume(uiMessage);
        } else {
            AppLogger.warn(this, "MessageRepo 重发消息 onAttached 返回空消息，targetId=" + targetId);
            callback.cancel();
        }
    }

    @Override
    public void onSuccess(Message message) {
        // A null message on success is dropped without logging, and resultCallback is not called.
        if (message != null) {
            AppLogger.info(this, "MessageRepo 重发消息成功，messageId="
                    + message.getMessageId() + ", messageUId=" + message.getUId());
            if (resultCallback != null) {
                resultCallback.invoke(UiMessageKtKt.toUiMessage(message));
            }
        }
    }

    @Override
    public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
        Integer messageId = message != null ? message.getMessageId() : null;
        Integer code = errorCode != null ? errorCode.getValue() : null;
        AppLogger.warn(this, "MessageRepo 重发消息失败，messageId=" + messageId + ", code=" + code + ", name=" + errorCode);
        // Success and failure both report through the same resultCallback. Callers tell them apart
        // only by the converted message's own state, because this class sets none.
        if (message != null && resultCallback != null) {
            resultCallback.invoke(UiMessageKtKt.toUiMessage(message));
        }
        // Cancellation happens even if message or resultCallback is null, so the waiting caller is
        // never left suspended by an error event.
        callback.cancel();
    }
}
