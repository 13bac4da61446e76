package com.app.yuni.libim.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.core.base.ktx.AppLogger;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;

/**
 * Bridges RongCoreClient.connect to the repository that connects (ImConnectRepository,
 * ConversationRepo): resumes the waiting caller with the connected IM user id, or with "" on
 * error, so the flow ends without a value.
 */
public final class ConnectCallback extends IRongCoreCallback.ConnectCallback {
    public final ContinuationHolder holder;

    public ConnectCallback(ContinuationHolder continuationHolder) {
        this.holder = continuationHolder;
    }

    @Override
    public final void onSuccess(String userId) {
        AppLogger.info(this, "融云连接成功，userId=" + userId);
        this.holder.resume(userId != null ? userId : "");
    }

    @Override
    public final void onError(IRongCoreEnum.ConnectionErrorCode connectionErrorCode) {
        // A null error code is logged as -1, so the log line still carries a numeric code.
        int value = connectionErrorCode != null ? connectionErrorCode.getValue() : -1;
        AppLogger.error(this, "融云连接失败，code=" + value + ", name=" + connectionErrorCode);
        this.holder.resume("");
    }
}
