package app.conversation.event;

import io.rong.imlib.model.Message;

import com.core.base.ktx.AppLogger;

import checks.EqualityUtil;

import kotlinx.coroutines.flow.c2_2;
import kotlinx.coroutines.flow.h2_2;
import kotlinx.coroutines.flow.i_2;

/**
 * 本地消息事件通知器，通过共享流派发 LocalMessageEvent。
 */
public final class ConversationLocalMessageNotifier {

    /**
     * There is one shared instance. events and eventFlow are static, so every caller writes to and
     * reads from the same stream.
     */
    public static final ConversationLocalMessageNotifier INSTANCE = new ConversationLocalMessageNotifier();

    public static final h2_2 events = i_2.a(8);

    /**
     * eventFlow is built over the same events object that emitLocalMessage writes to.
     */
    public static final c2_2 eventFlow = new c2_2(events);

    /**
     * The arguments are checked here, and the LocalMessageEvent constructor checks them again.
     */
    public final void emitLocalMessage(Message message, String targetId) {
        EqualityUtil.checkParameterNotNull(targetId, "targetId");
        EqualityUtil.checkParameterNotNull(message, "message");
        LocalMessageEvent event = new LocalMessageEvent(message, targetId);
        events.k(event);
        AppLogger.log(this, "ConversationLocalMessageNotifier 派发本地消息，targetId=" + targetId + ", messageId=" + message.getMessageId() + ", emitted=true");
    }
}
