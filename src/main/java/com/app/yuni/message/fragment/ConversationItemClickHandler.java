/*
 * Opens a conversation when a row in a quick adapter list is clicked. It looks up the clicked item
 * by position and, if the item has a target id, packs five named extras: the target id, the idol
 * id, an instance id parsed from the target, the idol name and the avatar. It then navigates to
 * the conversation route with those extras.
 */
package com.app.yuni.message.fragment;

import android.view.View;

import com.app.yuni.libutil.ToastUtil;

import kotlin.Pair;
import kotlin.Unit;
import app.idol.chat.UiConversation;

/**
 * 会话列表条目点击回调，跳转到会话页。
 */
public final class ConversationItemClickHandler implements kotlin.jvm.functions.Function3 {
    @Override
    public Object invoke(Object receiver, Object receiver2, Object receiver3) {
        com.chad.library.adapter4.BaseQuickAdapter adapter = (com.chad.library.adapter4.BaseQuickAdapter) receiver;
        View view = (View) receiver2;
        int position = (Integer) receiver3;
        Object item = kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
        // getOrNull gives null for a position outside the item list, and checkNotNull then throws
        // instead of casting null.
        kotlin.jvm.internal.Intrinsics.checkNotNull(item);
        UiConversation uiConversation = (UiConversation) item;
        String targetId = uiConversation.getTargetId();
        // A row whose target id is null is ignored, and no navigation happens.
        if (targetId != null) {
            Pair targetPair = new Pair<>("message_extra_target_id", targetId);
            Pair idolIdPair = new Pair<>("message_extra_idol_id", uiConversation.getIdolId());
            boolean isIdolInstance = kotlin.text.StringsKt.startsWith(targetId, "idol_inst_", false);
            long idolInstanceId = 0L;
            // 目标 ID 以 "idol_inst_" 开头时，解析其后的实例 ID
            if (isIdolInstance) {
                // For example, "idol_inst_42" gives 42. A suffix that is not a valid long, such as
                // "idol_inst_x", leaves the id at 0, as does any target without the prefix.
                Long parsed = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.removePrefix(targetId, "idol_inst_"));
                if (parsed != null) {
                    idolInstanceId = parsed;
                }
            }
            Pair[] extras = new Pair[5];
            extras[0] = targetPair;
            extras[1] = idolIdPair;
            Long instanceId = idolInstanceId;
            extras[2] = new Pair<>("message_extra_idol_instance_id", instanceId);
            extras[3] = new Pair<>("message_extra_idol_name", uiConversation.getServerIdolName());
            extras[4] = new Pair<>("message_extra_idol_avatar", uiConversation.getServerIdolAvatar());
            ToastUtil.navigate("/module_message/ConversationActivity", extras);
        }
        return Unit.INSTANCE;
    }
}
