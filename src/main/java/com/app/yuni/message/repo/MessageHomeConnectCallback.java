package com.app.yuni.message.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.core.base.ktx.AppLogger;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;

/**
 * Bridges RongCoreClient.connect to ConversationRepo.connectIM: resumes the waiting
 * caller with the connected IM user id, or with "" on error, so the flow ends without a value.
 */
public final class MessageHomeConnectCallback extends IRongCoreCallback.ConnectCallback {
    public final ContinuationHolder holder;

    public MessageHomeConnectCallback(ContinuationHolder continuationHolder) {
        this.holder = continuationHolder;
    }

    @Override
    public final void onSuccess(String userId) {
        AppLogger.info(this, "MessageHomeRepo 融云连接成功，userId=" + userId);
        this.holder.resume(userId != null ? userId : "");
    }

    @Override
    public final void onError(IRongCoreEnum.ConnectionErrorCode connectionErrorCode) {
        // A null error code is logged as -1, so the log line still carries a numeric code.
        int value = connectionErrorCode != null ? connectionErrorCode.getValue() : -1;
        AppLogger.error(this, "MessageHomeRepo 融云连接失败，code=" + value + ", name=" + connectionErrorCode);
        this.holder.resume("");
    }
}
