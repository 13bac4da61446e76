/*
 * Collects refresh events and routes each one to the conversation list view model. When the event
 * names a specific conversation, meaning a non-blank target id and a non-null type, it launches a
 * single-conversation update. Otherwise it falls back to onRefreshRequested. Both paths prefix the
 * event's reason with "notify_".
 */
package com.app.yuni.message.vm;

import androidx.lifecycle.ViewModelKt;

import io.rong.imlib.model.Conversation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.BuildersKt;

import app.conversation.event.RefreshEvent;

import com.core.base.ktx.AppLogger;

public final class ExternalRefreshCollector implements FlowCollector {
    public final CoroutineScope $scope;
    public final ConversationListViewModel this$0;

    public ExternalRefreshCollector(CoroutineScope coroutineScope, ConversationListViewModel conversationListViewModel) {
        this.$scope = coroutineScope;
        this.this$0 = conversationListViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        RefreshEvent refreshEvent = (RefreshEvent) obj;
        String reason = refreshEvent.reason;
        Conversation.ConversationType conversationType = refreshEvent.conversationType;
        String targetId = refreshEvent.targetId;
        AppLogger.logInfo(this.$scope, "ConversationListViewModel 收到外部刷新通知，reason=" + reason + ", conversationType=" + conversationType + ", targetId=" + targetId);
        ConversationListViewModel conversationListViewModel = this.this$0;
        // If either field is missing, no single conversation can be targeted. A whitespace-only
        // targetId such as "  " with a type set still takes this path, because isBlank is true for
        // it.
        if (targetId == null || StringsKt.isBlank(targetId) || conversationType == null) {
            conversationListViewModel.onRefreshRequested("notify_" + reason);
        } else {
            String refreshReason = "notify_" + reason;
            AppLogger.logInfo(conversationListViewModel, "ConversationListViewModel 开始单条会话刷新，reason=" + refreshReason + ", conversationType=" + conversationType + ", targetId=" + targetId);
            // The update is launched in the view model's scope, not the collector's scope, so its
            // lifetime follows the view model's. emit does not wait for it to finish.
            BuildersKt.launch(ViewModelKt.getViewModelScope(conversationListViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConversationListViewModel$requestSingleConversationUpdate$1(targetId, conversationListViewModel, conversationType, null));
        }
        // Returns Unit directly, so emit never suspends and the next event can be collected at
        // once.
        return Unit.INSTANCE;
    }
}
