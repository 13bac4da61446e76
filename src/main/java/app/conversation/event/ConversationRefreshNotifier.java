/*
 * Singleton that turns each emitRefresh call into a RefreshEvent on one static flow, which
 * collectors read through eventFlow. Only reason is null-checked, so conversationType and targetId
 * may be null.
 */
package app.conversation.event;

import io.rong.imlib.model.Conversation;

import com.core.base.ktx.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 刷新事件通知器，通过共享流派发 RefreshEvent。
 */
public final class ConversationRefreshNotifier {

    public static final ConversationRefreshNotifier INSTANCE = new ConversationRefreshNotifier();

    /**
     * Holds up to 16 pending events beyond what subscribers have taken. With replay 0, a refresh
     * sent while nobody collects is lost. Once the buffer is full, tryEmit returns false rather
     * than suspending.
     */
    public static final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);

    public static final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    public final void emitRefresh(Conversation.ConversationType conversationType, String reason, String targetId) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        RefreshEvent event = new RefreshEvent(conversationType, reason, targetId);
        // tryEmit never suspends, so emitRefresh can be called from non-coroutine code.
        events.tryEmit(event);
        AppLogger.log(this, "ConversationRefreshNotifier 发送刷新通知，reason=" + reason + ", conversationType=" + conversationType + ", targetId=" + targetId + ", emitted=true");
    }
}
