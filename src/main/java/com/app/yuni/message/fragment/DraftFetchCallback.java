/*
 * Receives the chat draft fetched for one target and passes it to the conversation fragment on the
 * main thread. When the fetch fails, it logs the target id and the error code. The fragment is
 * held through a weak reference, so a pending fetch does not keep it reachable.
 */
package com.app.yuni.message.fragment;

import android.app.Activity;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;

import java.lang.ref.WeakReference;

/**
 * 聊天草稿获取回调类，成功时在主线程处理草稿内容
 */
public final class DraftFetchCallback extends IRongCoreCallback.ResultCallback<String> {
    // 会话目标ID
    public final String targetId;

    // 会话Fragment弱引用，用于回调时安全获取 Activity
    public final WeakReference<ConversationFragment> fragmentRef;

    /**
     * 构造草稿回调实例
     *
     * @param fragment 会话Fragment实例
     * @param targetId 会话目标ID
     */
    public DraftFetchCallback(ConversationFragment fragment, String targetId) {
        this.targetId = targetId;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * 获取草稿成功回调
     *
     * @param draft 草稿内容（可能为 null）
     */
    @Override
    public void onSuccess(String draft) {
        // If the fragment has been collected or has no activity, the draft is dropped, and no
        // retry is made.
        ConversationFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // runOnUiThread runs the runnable right away when already on the main thread and
                // posts it otherwise. The runnable receives this callback and the draft.
                activity.runOnUiThread(new androidx.activity.p_2(18, this, draft));
            }
        }
    }

    /**
     * 获取草稿失败回调
     *
     * @param errorCode 错误码（CoreErrorCode）
     */
    @Override
    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
        Object[] args = new Object[0];
        String targetId = this.targetId;
        com.core.base.ktx.AppLogger.i(this, "获取草稿失败，targetId=" + targetId + ", errorCode=" + errorCode);
    }
}
