/*
 * Receives typing-status callbacks from the Rong IM client, ignores those for any other
 * conversation, and hands the typing list for the open one to a runnable posted on the activity's
 * UI thread.
 */
package com.app.yuni.message.activity;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.model.Conversation;

import java.util.Collection;

/**
 * 会话输入状态监听：只处理当前会话的变化，并切回 UI 线程处理。
 */
public final class TypingStatusHandler implements IRongCoreListener.TypingStatusListener {

    public final ConversationActivity activity;

    public TypingStatusHandler(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTypingStatusChanged(
            Conversation.ConversationType conversationType,
            String userId,
            Collection typingList) {
        ConversationActivity activity = this.activity;
        // Both the conversation type and the target id must match; areEqual treats two null ids as
        // equal.
        if (conversationType == activity.conversationType && kotlin.jvm.internal.Intrinsics.areEqual(userId, activity.targetId)) {
            activity.runOnUiThread(new androidx.activity.p_2(16, activity, typingList));
        }
    }
}
