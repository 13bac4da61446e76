/*
 * Immutable value carrying a Message and the ID of the conversation it targets; the constructor
 * null-checks both. equals, hashCode and toString are all built from both fields, so two events
 * with the same target and equal messages compare equal.
 */
package app.conversation.event;

import io.rong.imlib.model.Message;

import kotlin.jvm.internal.Intrinsics;

/**
 * 本地消息事件，携带目标会话 ID 与 Message 对象。
 */
public final class LocalMessageEvent {
    public final String targetId;
    public final Message message;

    public LocalMessageEvent(Message message, String targetId) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(message, "message");
        this.targetId = targetId;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalMessageEvent)) {
            return false;
        }
        LocalMessageEvent localMessageEvent = (LocalMessageEvent) obj;
        if (!Intrinsics.areEqual(this.targetId, localMessageEvent.targetId)) {
            return false;
        }
        // Message equality is delegated to Message.equals.
        return Intrinsics.areEqual(this.message, localMessageEvent.message);
    }

    @Override
    public final int hashCode() {
        // Equals 31 * targetId.hashCode() + message.hashCode(), using the same two fields as
        // equals so that equal events hash alike.
        return this.message.hashCode() + (this.targetId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LocalMessageEvent(targetId=" + this.targetId + ", message=" + this.message + ")";
    }
}
