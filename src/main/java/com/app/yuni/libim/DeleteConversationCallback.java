/*
 * Completes a suspended conversation deletion by resuming the shared holder with TRUE on success
 * or FALSE on error, logging the target id either way.
 */
package com.app.yuni.libim;

import android.util.Log;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;

public final class DeleteConversationCallback extends IRongCoreCallback.OperationCallback {
    public final String targetId;
    public final ContinuationHolder holder;

    public DeleteConversationCallback(String targetId, ContinuationHolder continuationHolder) {
        this.targetId = targetId;
        this.holder = continuationHolder;
    }

    @Override
    public final void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
        int value;
        // A null error code is logged as -1 with name null, and the caller still receives FALSE.
        if (coreErrorCode != null) {
            value = coreErrorCode.getValue();
        } else {
            value = -1;
        }
        Log.e("ImConversationManager", "deleteConversation failed, targetId=" + this.targetId + ", code=" + value + ", name=" + coreErrorCode);
        // Because the holder clears its continuation before resuming, only the first of onError or
        // onSuccess reaches the waiting coroutine.
        this.holder.resume(Boolean.FALSE);
    }

    @Override // io.rong.imlib.IRongCoreCallback.OperationCallback
    public final void onSuccess() {
        Log.d("ImConversationManager", "deleteConversation success, targetId=" + this.targetId);
        this.holder.resume(Boolean.TRUE);
    }
}
