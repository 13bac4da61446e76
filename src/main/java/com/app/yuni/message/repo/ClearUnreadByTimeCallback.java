package com.app.yuni.message.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.core.base.ktx.AppLogger;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import kotlin.Unit;

/**
 * 按时间清除会话未读状态结果回调。
 * <p><b>IMLib callback：</b>{@code IRongCoreCallback.OperationCallback}。
 * Resumes the holder with Unit on success, cancels it on an error.
 */
public final class ClearUnreadByTimeCallback extends IRongCoreCallback.OperationCallback {

    public final String targetId;

    public final long sentTime;

    public final ContinuationHolder callback;

    public ClearUnreadByTimeCallback(String targetId, long sentTime, ContinuationHolder callback) {
        super();
        this.targetId = targetId;
        this.sentTime = sentTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        AppLogger.info(this, "MessageRepo 按时间清除会话未读状态成功，targetId=" + targetId + ", sentTime=" + sentTime);
        callback.resume(Unit.INSTANCE);
    }

    @Override
    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
        int code = errorCode != null ? errorCode.getValue() : -1;
        AppLogger.warn(this, "MessageRepo 按时间清除会话未读状态失败，targetId=" + targetId + ", sentTime=" + sentTime
                + ", code=" + code + ", name=" + errorCode);
        callback.cancel();
    }
}
