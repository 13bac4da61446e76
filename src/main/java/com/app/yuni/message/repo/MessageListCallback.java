package com.app.yuni.message.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.message.entity.UiMessageKtKt;
import com.core.base.ktx.AppLogger;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

/**
 * 历史消息分页结果回调。
 * <p><b>IMLib callback：</b>{@code IRongCoreCallback.IGetMessageCallback}。
 * Resumes the holder with the page as UI messages, or cancels it on an error code.
 */
public final class MessageListCallback implements IRongCoreCallback.IGetMessageCallback {

    public final MessageRepo messageRepo;

    public final String targetId;

    public final long startTime;

    public final ContinuationHolder callback;

    public MessageListCallback(MessageRepo messageRepo, String targetId, long startTime, ContinuationHolder callback) {
        this.messageRepo = messageRepo;
        this.targetId = targetId;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onComplete(List<Message> messageList, IRongCoreEnum.CoreErrorCode errorCode) {
        if (errorCode != null && errorCode != IRongCoreEnum.CoreErrorCode.SUCCESS) {
            AppLogger.warn(this, "MessageRepo 获取会话消息列表失败，targetId=" + targetId
                    + ", startTime=" + startTime + ", code=" + errorCode.getValue() + ", name=" + errorCode);
            callback.cancel();
            return;
        }
        List<UiMessage> uiMessages = new ArrayList<>();
        if (messageList != null) {
            for (Message message : messageList) {
                uiMessages.add(UiMessageKtKt.toUiMessage(message));
            }
        }
        AppLogger.info(this, "MessageRepo 获取会话消息列表成功，targetId=" + targetId
                + ", startTime=" + startTime + ", count=" + uiMessages.size());
        callback.resume(uiMessages);
    }
}
