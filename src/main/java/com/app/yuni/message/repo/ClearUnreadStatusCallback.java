package com.app.yuni.message.repo;

import com.app.yuni.libim.ContinuationHolder;
import com.core.base.ktx.AppLogger;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import kotlin.Unit;

/**
 * 清除会话未读状态结果回调（无时间界限）。
 * <p><b>IMLib callback：</b>{@code IRongCoreCallback.ResultCallback<Boolean>}。
 * Resumes the holder with Unit on success, cancels it on an error.
 */
public final class ClearUnreadStatusCallback extends IRongCoreCallback.ResultCallback<Boolean> {

    public final String targetId;

    public final ContinuationHolder callback;

    public ClearUnreadStatusCallback(String targetId, ContinuationHolder callback) {
        super();
        this.targetId = targetId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean result) {
        AppLogger.info(this, "MessageRepo 清除会话未读状态成功，targetId=" + targetId + ", result=" + result);
        callback.resume(Unit.INSTANCE);
    }

    @Override
    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
        int code = errorCode != null ? errorCode.getValue() : -1;
        AppLogger.warn(this, "MessageRepo 清除会话未读状态失败，targetId=" + targetId + ", code=" + code + ", name=" + errorCode);
        callback.cancel();
    }
}
