/*
 * Turns the IM library's media-message send events into UiMessage updates and the result of a
 * suspended send. onAttached marks the new message as in progress, hands it to attachedCallback,
 * starts the file upload in messageRepo's coroutine scope, and then resumes the waiting
 * ContinuationHolder with that message. Later progress, success, cancel and error events each
 * build a fresh UiMessage with the matching delivery state and pass it to updateCallback. The
 * holder is cancelled instead of resumed when onAttached gets no message or no uploader, and
 * onError also cancels it.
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
 * <p><b>IMLib callback：</b>{@code IRongCoreCallback.ISendMediaMessageCallbackWithUploader}。
 */
// 媒体消息发送回调
public final class MediaMessageSendCallback implements IRongCoreCallback.ISendMediaMessageCallbackWithUploader {

    public final String targetId;

    public final ContinuationHolder callback;

    public final Function1 attachedCallback;

    public final MessageRepo messageRepo;

    public final String mediaPath;

    public final Function1 updateCallback;

    public MediaMessageSendCallback(String targetId, ContinuationHolder callback, Function1 attachedCallback, MessageRepo messageRepo, String mediaPath, Function1 updateCallback) {
        this.targetId = targetId;
        this.callback = callback;
        this.attachedCallback = attachedCallback;
        this.messageRepo = messageRepo;
        this.mediaPath = mediaPath;
        this.updateCallback = updateCallback;
    }

    @Override
    public void onAttached(Message message, IRongCoreCallback.MediaMessageUploader uploader) {
        // The upload needs both values. If either is missing, the send cannot go on, so the
        // waiting caller is cancelled rather than resumed.
        if (message != null && uploader != null) {
            AppLogger.info(this, "MessageRepo " + targetId + " 已附加，messageId=" + message.getMessageId() + ", targetId=" + message.getTargetId());
            UiMessage uiMessage = UiMessageKtKt.toUiMessage(message);
            // The state is set before attachedCallback runs, so the first UiMessage any observer
            // sees is already in progress.
            uiMessage.updateDeliveryState(UiMessage.DeliveryState.PROGRESS);
            if (attachedCallback != null) {
                attachedCallback.invoke(uiMessage);
            }

            // 在仓库的协程作用域中上传媒体文件
            kotlinx.coroutines.BuildersKt.launch(messageRepo.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new UploadImageForMediaMessageBlock(message, mediaPath, uploader, messageRepo).invoke((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation));
            // The holder is resumed right after the upload is launched, not after it finishes. The
            // caller therefore gets the in-progress message at once while the upload runs on in
            // messageRepo.scope.
            callback.resume(uiMessage);
        } else {
            AppLogger.warn(this, "MessageRepo " + targetId + " onAttached 返回空数据，message=" + message + ", uploader=" + uploader);
            callback.cancel();
        }
    }

    @Override
    public void onSuccess(Message message) {
        if (message != null) {
            AppLogger.info(this, "MessageRepo " + targetId + " 成功，messageId=" + message.getMessageId() + ", messageUId=" + message.getUId());
            UiMessage uiMessage = UiMessageKtKt.toUiMessage(message);
            // Progress is set to 100 on success, whatever the last onProgress call reported. For
            // example, if the last event reported 97, the final message still shows 100 together
            // with the NORMAL state.
            uiMessage.updateProgress(100);
            uiMessage.updateDeliveryState(UiMessage.DeliveryState.NORMAL);

            if (updateCallback != null) {
                updateCallback.invoke(uiMessage);
            }
        } else {
            AppLogger.warn(this, "MessageRepo " + targetId + " onSuccess 返回空消息");
        }
    }

    @Override
    public void onProgress(Message message, int progress) {
        if (message != null) {
            UiMessage uiMessage = UiMessageKtKt.toUiMessage(message);
            // Each event builds a new UiMessage from the library message. The state is set again
            // here, so a message that reaches observers only through progress events still shows
            // as in progress.
            uiMessage.updateDeliveryState(UiMessage.DeliveryState.PROGRESS);
            uiMessage.updateProgress(progress);
            if (updateCallback != null) {
                updateCallback.invoke(uiMessage);
            }
        } else {
            AppLogger.warn(this, "MessageRepo " + targetId + " onProgress 返回空消息，progress=" + progress);
        }
    }

    @Override
    public void onCanceled(Message message) {
        if (message != null) {
            AppLogger.info(this, "MessageRepo " + targetId + " 已取消，messageId=" + message.getMessageId());
            UiMessage uiMessage = UiMessageKtKt.toUiMessage(message);
            uiMessage.updateDeliveryState(UiMessage.DeliveryState.CANCEL);
            if (updateCallback != null) {
                updateCallback.invoke(uiMessage);
            }
        } else {
            AppLogger.warn(this, "MessageRepo " + targetId + " onCanceled 返回空消息");
        }
    }

    @Override
    public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
        // The message and the error code may each be null. Using boxed Integer lets the log print
        // "null" instead of failing on an unboxing.
        Integer messageId = message != null ? message.getMessageId() : null;
        Integer code = errorCode != null ? errorCode.getValue() : null;
        AppLogger.warn(this, "MessageRepo " + targetId + " 失败，messageId=" + messageId + ", code=" + code + ", name=" + errorCode);
        if (message != null) {
            UiMessage uiMessage = UiMessageKtKt.toUiMessage(message);
            uiMessage.updateDeliveryState(UiMessage.DeliveryState.ERROR);
            if (updateCallback != null) {
                updateCallback.invoke(uiMessage);
            }
        }
        // The holder is cancelled even when message is null. In that case updateCallback hears
        // nothing, and the cancellation is the only signal.
        callback.cancel();
    }
}
