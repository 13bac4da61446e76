/*
 * Immutable value for one voice gateway event, with equality, hashing and text form over all six
 * fields.
 */
package com.app.yuni.message.activity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceGatewayEvent {
    public final String type;

    public final String sessionId;

    public final String content;

    public final String reason;

    public final int remainingSeconds;
    public final long timestamp;

    /**
     * The timestamp is the third parameter but the last field, so callers pass it between the
     * session id and the content.
     */
    public VoiceGatewayEvent(String type, String sessionId, long timestamp, String content, String reason, int remainingSeconds) {
        this.type = type;
        this.sessionId = sessionId;
        this.content = content;
        this.reason = reason;
        this.remainingSeconds = remainingSeconds;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceGatewayEvent)) {
            return false;
        }
        VoiceGatewayEvent voiceGatewayEvent = (VoiceGatewayEvent) obj;
        if (!Intrinsics.areEqual(this.type, voiceGatewayEvent.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, voiceGatewayEvent.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, voiceGatewayEvent.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, voiceGatewayEvent.reason)) {
            return false;
        }
        if (this.remainingSeconds != voiceGatewayEvent.remainingSeconds) {
            return false;
        }
        // Two events are equal only if all six fields match, with the strings compared
        // null-safely.
        return this.timestamp == voiceGatewayEvent.timestamp;
    }

    @Override
    public final int hashCode() {
        // type is hashed directly and must be non-null, while the other strings may be null and
        // hash as 0. Each step multiplies by 31 before adding the next field, and the int
        // arithmetic may wrap.
        int stringsHash = (((((this.type.hashCode() * 31) + Objects.hashCode(this.sessionId)) * 31 + Objects.hashCode(this.content)) * 31) + Objects.hashCode(this.reason)) * 31;
        int combinedHash = (stringsHash + Integer.hashCode(this.remainingSeconds)) * 31;
        // Long.hashCode folds the timestamp's high and low 32 bits together before the result is
        // added to the combined hash.
        return Long.hashCode(this.timestamp) + combinedHash;
    }

    @Override
    public final String toString() {
        // Prints type, session id, content, reason, remaining seconds and timestamp in that order,
        // with null strings shown as null.
        StringBuilder builder = new StringBuilder("VoiceGatewayEvent(type=" + this.type + ", sessionId=" + this.sessionId + ", content=");
        builder.append(this.content).append(", reason=").append(this.reason).append(", remainingSeconds=");
        builder.append(this.remainingSeconds);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(")");
        return builder.toString();
    }
}
