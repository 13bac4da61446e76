package com.app.yuni.message.fragment;

import com.app.yuni.message.nui.NuiListener;

/**
 * 持有会话 Fragment 的 NUI 回调。
 */
public final class MessageNuiCallback implements NuiListener {
    // 会话 Fragment
    public final ConversationFragment fragment;

    /**
     * 构造 NUI 回调。
     *
     * @param fragment 会话 Fragment
     */
    public MessageNuiCallback(ConversationFragment fragment) {
        // This is a strong reference, so while this callback is held it keeps the fragment
        // reachable.
        this.fragment = fragment;
    }
}
