/*
 * Value object describing a refresh request: a required reason plus an optional conversation type
 * and target ID. Equality and hashing cover all three fields and treat a null type or ID as an
 * ordinary value.
 */
package app.conversation.event;

import io.rong.imlib.model.Conversation;

import kotlin.jvm.internal.Intrinsics;

/**
 * 刷新事件数据类。
 */
public final class RefreshEvent {
    public final String reason;
    public final Conversation.ConversationType conversationType;
    public final String targetId;

    public RefreshEvent(Conversation.ConversationType conversationType, String reason, String targetId) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshEvent)) {
            return false;
        }
        RefreshEvent refreshEvent = (RefreshEvent) obj;
        if (!Intrinsics.areEqual(this.reason, refreshEvent.reason)) {
            return false;
        }
        // Conversation types are compared by reference; two nulls match.
        if (this.conversationType != refreshEvent.conversationType) {
            return false;
        }
        return Intrinsics.areEqual(this.targetId, refreshEvent.targetId);
    }

    @Override
    public final int hashCode() {
        // Folds the three fields left to right with multiplier 31, counting a null field as 0. For
        // example, reason "a" (hash 97) with null type and null targetId gives (97 * 31 + 0) * 31
        // + 0 = 93217.
        int hashCode = this.reason.hashCode() * 31;
        Conversation.ConversationType conversationType = this.conversationType;
        int i = (hashCode + (conversationType == null ? 0 : conversationType.hashCode())) * 31;
        String targetId = this.targetId;
        return i + (targetId != null ? targetId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text such as RefreshEvent(reason=x, conversationType=null, targetId=null); null
        // fields print as "null".
        StringBuilder sb = new StringBuilder("RefreshEvent(reason=");
        sb.append(this.reason);
        sb.append(", conversationType=");
        sb.append(this.conversationType);
        sb.append(", targetId=");
        return sb.append(this.targetId).append(")").toString();
    }
}
