/*
 * Pairs a received private-chat message with its non-blank target id so subscribers of the
 * conversation message flow can route it to the right conversation; equality and hashing cover
 * both fields.
 */
package com.app.yuni.libim;

import kotlin.jvm.internal.Intrinsics;

import io.rong.imlib.model.Message;

public final class ConversationMessageImEvent {
    public final String targetId;
    public final Message message;

    public ConversationMessageImEvent(Message message, String targetId) {
        this.targetId = targetId;
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationMessageImEvent)) {
            return false;
        }
        ConversationMessageImEvent other = (ConversationMessageImEvent) o;
        if (!Intrinsics.areEqual(this.targetId, other.targetId)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, other.message);
    }

    @Override
    public final int hashCode() {
        // Equals targetId.hashCode()*31 + message.hashCode(), the same field order that equals
        // checks; both fields must be non-null here.
        return this.message.hashCode() + (this.targetId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConversationMessageImEvent(targetId=" + this.targetId + ", message=" + this.message + ")";
    }
}
