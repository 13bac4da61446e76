/*
 * Updates the pin state of one conversation in the cached list after an operation reports success.
 * On a true result it copies the view model's current list and finds the entry whose conversation
 * type and target id both match. It sets that entry's top flag, sorts the list again through
 * sortConversations and posts the result back to the same LiveData. A false result does nothing,
 * and an empty list or a missing entry only logs.
 */
package com.app.yuni.message.fragment;

import com.app.yuni.message.vm.ConversationListViewModel;
import com.core.base.ktx.AppLogger;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import app.idol.chat.UiConversation;

/**
 * 操作成功后，本地刷新会话列表中指定会话的置顶状态。
 */
public final class ConversationTopUpdater implements kotlin.jvm.functions.Function1 {
    // ConversationListFragment 引用
    public final ConversationListFragment fragment;

    // 当前操作的会话
    public final UiConversation conversation;

    // 会话 ID
    public final String targetId;

    // 是否置顶
    public final boolean isTop;

    public ConversationTopUpdater(ConversationListFragment fragment, UiConversation conversation, String targetId, boolean isTop) {
        this.fragment = fragment;
        this.conversation = conversation;
        this.targetId = targetId;
        this.isTop = isTop;
    }

    @Override
    public Object invoke(Object receiver) {
        if ((Boolean) receiver) {
            ConversationListViewModel vm = (ConversationListViewModel) fragment.getViewModel();
            Conversation.ConversationType curType = conversation.getConversationType();
            androidx.lifecycle.MutableLiveData liveData = vm.conversationListLiveData;
            List currentList = (List) liveData.getValue();
            // A LiveData that holds no value yet is treated as an empty list, which goes to the
            // logging branch.
            if (currentList == null) currentList = EmptyList.INSTANCE;
            if (!currentList.isEmpty()) {
                // The list is copied before the search. The UiConversation objects are not copied,
                // so setTop changes the same object that the current value also holds.
                ArrayList updatedList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) currentList);
                Iterator it = updatedList.iterator();
                int i = 0;
                String str = targetId;
                // This is a linear search for the first entry that matches on both type and target
                // id. i ends as its index, or -1 when the iterator runs out. For example, with
                // entries [A, B, C] and B matching, i is 1.
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }

                    UiConversation uiConversation = (UiConversation) it.next();
                    if (uiConversation.getConversationType() == curType && kotlin.jvm.internal.Intrinsics.areEqual(uiConversation.getTargetId(), str)) {
                        break;
                    }

                    i++;
                }
                if (i < 0) {
                    AppLogger.log(vm, "ConversationListViewModel 本地置顶更新跳过：未找到目标会话，targetId=".concat(str));
                } else {
                    UiConversation target = (UiConversation) updatedList.get(i);
                    boolean z = isTop;
                    target.setTop(z);
                    AppLogger.log(vm, "ConversationListViewModel 本地置顶状态更新成功，targetId=" + str + ", isTop=" + z);
                    // postValue lets this run off the main thread. Observers receive the read-only
                    // sorted copy, so the entry can change position according to
                    // sortConversations.
                    liveData.postValue(kotlin.collections.CollectionsKt.toList((Iterable) vm.sortConversations(updatedList)));
                }
            } else {
                AppLogger.log(vm, "ConversationListViewModel 本地置顶更新跳过：当前会话列表为空");
            }
        }
        return Unit.INSTANCE;
    }
}
