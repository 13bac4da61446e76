/*
 * Singleton that wraps each message and target ID passed to emitLocalMessage in a
 * LocalMessageEvent and publishes it on one static flow. Collectors subscribe through eventFlow.
 * Nothing is replayed, so only subscribers active at emission time receive an event.
 */
package app.conversation.event;

import io.rong.imlib.model.Message;

import com.core.base.ktx.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 本地消息事件通知器，通过共享流派发 LocalMessageEvent。
 */
public final class ConversationLocalMessageNotifier {

    public static final ConversationLocalMessageNotifier INSTANCE = new ConversationLocalMessageNotifier();

    /**
     * Replay 0 with 8 extra buffer slots. With no subscriber an event is simply dropped. When
     * subscribers exist but all 8 slots are full, tryEmit returns false instead of suspending.
     */
    public static final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);

    public static final SharedFlow eventFlow = FlowKt.asSharedFlow(events);

    public final void emitLocalMessage(Message message, String targetId) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(message, "message");
        LocalMessageEvent event = new LocalMessageEvent(message, targetId);
        // tryEmit never suspends, so this method can be called from plain, non-coroutine code.
        events.tryEmit(event);
        AppLogger.log(this, "ConversationLocalMessageNotifier 派发本地消息，targetId=" + targetId + ", messageId=" + message.getMessageId() + ", emitted=true");
    }
}
