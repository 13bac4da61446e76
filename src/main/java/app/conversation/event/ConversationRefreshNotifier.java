package app.conversation.event;

import io.rong.imlib.model.Conversation;

import com.core.base.ktx.AppLogger;

import checks.EqualityUtil;

import kotlinx.coroutines.flow.c2_2;
import kotlinx.coroutines.flow.h2_2;
import kotlinx.coroutines.flow.i_2;

/**
 * 刷新事件通知器，通过共享流派发 RefreshEvent。
 */
public final class ConversationRefreshNotifier {

    /**
     * There is one shared instance. events and eventFlow are static, so all callers use the same
     * stream.
     */
    public static final ConversationRefreshNotifier INSTANCE = new ConversationRefreshNotifier();

    public static final h2_2 events = i_2.a(16);

    public static final c2_2 eventFlow = new c2_2(events);

    /**
     * reason is checked here and again by RefreshEvent. conversationType and targetId may be null.
     */
    public final void emitRefresh(Conversation.ConversationType conversationType, String reason, String targetId) {
        EqualityUtil.checkParameterNotNull(reason, "reason");
        RefreshEvent event = new RefreshEvent(conversationType, reason, targetId);
        events.k(event);
        AppLogger.log(this, "ConversationRefreshNotifier 发送刷新通知，reason=" + reason + ", conversationType=" + conversationType + ", targetId=" + targetId + ", emitted=true");
    }
}
