/*
 * Describes a value event saying the conversation list for one target should be refreshed. It
 * carries an optional conversation type and a free-text reason. The receive listener emits it with
 * reason receive_message, and markConversationDirty emits it with a null type; events compare and
 * hash by all three fields.
 */
package com.app.yuni.libim;

import kotlin.jvm.internal.Intrinsics;

import io.rong.imlib.model.Conversation;

public final class ConversationListDirtyImEvent {
    public final String targetId;
    public final Conversation.ConversationType conversationType;
    public final String reason;

    public ConversationListDirtyImEvent(Conversation.ConversationType conversationType, String targetId, String reason) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationListDirtyImEvent)) {
            return false;
        }
        ConversationListDirtyImEvent other = (ConversationListDirtyImEvent) o;
        if (!Intrinsics.areEqual(this.targetId, other.targetId)) {
            return false;
        }
        if (this.conversationType != other.conversationType) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, other.reason);
    }

    @Override
    public final int hashCode() {
        // targetId and reason must be non-null here, while a null conversationType counts as 0, so
        // an event from markConversationDirty hashes as (targetId.hashCode()*31 + 0)*31 +
        // reason.hashCode().
        int hashCode = this.targetId.hashCode() * 31;
        Conversation.ConversationType conversationType = this.conversationType;
        return ((hashCode + (conversationType == null ? 0 : conversationType.hashCode())) * 31) + this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ConversationListDirtyImEvent(targetId=").append(this.targetId)
                .append(", conversationType=").append(this.conversationType).append(", reason=").append(this.reason).append(')').toString();
    }
}
