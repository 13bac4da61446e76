package com.app.yuni.libim;

import checks.Checks;

import kotlinx.coroutines.flow.c2_2;
import kotlinx.coroutines.flow.d2_2;
import kotlinx.coroutines.flow.h2_2;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.p2_2;

/**
 * Shared event streams; producers write to the backing flows, and each *ReadOnly field wraps the
 * matching flow for consumers.
 */
public final class ImEventFlows {
    public static final h2_2 homeFlashFlow = i_2.a(32);
    public static final h2_2 unreadDirtyFlow = i_2.a(32);
    public static final h2_2 conversationListDirtyFlow = i_2.a(32);
    public static final h2_2 conversationMessageFlow = i_2.a(32);
    public static final p2_2 connectionStatusState = i_2.b(null);
    public static final d2_2 connectionStatusReadOnly = new d2_2(connectionStatusState);
    public static final h2_2 mirrorMakeFlow = i_2.a(32);
    public static final c2_2 mirrorMakeReadOnly = new c2_2(mirrorMakeFlow);
    public static final c2_2 homeFlashReadOnly = new c2_2(homeFlashFlow);
    public static final c2_2 unreadDirtyReadOnly = new c2_2(unreadDirtyFlow);
    public static final c2_2 conversationListDirtyReadOnly = new c2_2(conversationListDirtyFlow);
    public static final c2_2 conversationMessageReadOnly = new c2_2(conversationMessageFlow);

    public static void markConversationDirty(String reason, String targetId) {
        // targetId is required; reason is passed on unchecked.
        Checks.requireParameter(targetId, "targetId");
        // The conversation type is null, so this event names a target id without a type.
        conversationListDirtyFlow.k(new ConversationListDirtyImEvent(null, targetId, reason));
    }
}
