/*
 * Holds the process-wide event streams that the IM listeners write into and the rest of the app
 * reads through the read-only views. Each shared flow keeps no replay and buffers up to 32 events,
 * while connection status lives in a state flow that starts as null.
 */
package com.app.yuni.libim;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ImEventFlows {
    /**
     * tryEmit never suspends: with no subscribers the event is not kept, and when a slow
     * subscriber leaves all 32 slots full it returns false and the event is dropped.
     */
    public static final MutableSharedFlow homeFlashFlow = SharedFlowKt.MutableSharedFlow(0, 32, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow unreadDirtyFlow = SharedFlowKt.MutableSharedFlow(0, 32, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow conversationListDirtyFlow = SharedFlowKt.MutableSharedFlow(0, 32, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow conversationMessageFlow = SharedFlowKt.MutableSharedFlow(0, 32, BufferOverflow.SUSPEND);
    /**
     * Setting a value equal to the current one does not notify collectors again.
     */
    public static final MutableStateFlow connectionStatusState = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow connectionStatusReadOnly = FlowKt.asStateFlow(connectionStatusState);
    public static final MutableSharedFlow mirrorMakeFlow = SharedFlowKt.MutableSharedFlow(0, 32, BufferOverflow.SUSPEND);
    public static final SharedFlow mirrorMakeReadOnly = FlowKt.asSharedFlow(mirrorMakeFlow);
    public static final SharedFlow homeFlashReadOnly = FlowKt.asSharedFlow(homeFlashFlow);
    public static final SharedFlow unreadDirtyReadOnly = FlowKt.asSharedFlow(unreadDirtyFlow);
    public static final SharedFlow conversationListDirtyReadOnly = FlowKt.asSharedFlow(conversationListDirtyFlow);
    public static final SharedFlow conversationMessageReadOnly = FlowKt.asSharedFlow(conversationMessageFlow);

    public static void markConversationDirty(String reason, String targetId) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        // The type is left null, so this event equals only others whose type is also null, and its
        // hash treats the null type as 0.
        conversationListDirtyFlow.tryEmit(new ConversationListDirtyImEvent(null, targetId, reason));
    }
}
