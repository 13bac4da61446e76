package com.app.yuni.message.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.core.base.ktx.AppLogger;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;

/**
 * 会话分页结果回调。
 * <p><b>IMLib callback：</b>{@code IRongCoreCallback.ResultCallback<List<Conversation>>}。
 * A null page resumes with an empty list; an error cancels the holder.
 */
public final class ConversationPageCallback extends IRongCoreCallback.ResultCallback<List<Conversation>> {

    public final ContinuationHolder callback;

    public ConversationPageCallback(ContinuationHolder callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        List<Conversation> page = conversations != null ? conversations : new ArrayList<>();
        AppLogger.info(this, "MessageHomeRepo 分页获取融云会话列表成功，数量=" + page.size());
        callback.resume(page);
    }

    @Override
    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
        int code = errorCode != null ? errorCode.getValue() : -1;
        AppLogger.warn(this, "MessageHomeRepo 分页获取融云会话列表失败，code=" + code + ", name=" + errorCode);
        callback.cancel();
    }
}
