/*
 * Carries an image or video make result received over IM, with the target id, media type, payload
 * and send time, for subscribers of the mirror make flow. The constructor rejects a null payload
 * through Kotlin's parameter check, and equality covers all four fields.
 */
package com.app.yuni.libim;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.rong.MakeMediaPayload;

public final class MirrorMakeImEvent {
    public final String targetId;
    public final MirrorMakeType type;
    public final MakeMediaPayload payload;
    public final long sentTime;

    public MirrorMakeImEvent(String targetId, MirrorMakeType type, MakeMediaPayload payload, long sentTime) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.targetId = targetId;
        this.type = type;
        this.payload = payload;
        this.sentTime = sentTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MirrorMakeImEvent)) {
            return false;
        }
        MirrorMakeImEvent other = (MirrorMakeImEvent) o;
        if (!Intrinsics.areEqual(this.targetId, other.targetId)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, other.payload)) {
            return false;
        }
        return this.sentTime == other.sentTime;
    }

    @Override
    public final int hashCode() {
        // Computes ((targetId.hashCode()*31 + type)*31 + payload)*31 + Long.hashCode(sentTime),
        // following the field order used by equals; targetId and type must be non-null here.
        return Long.hashCode(this.sentTime) + (this.payload.hashCode() + ((this.type.hashCode() + (this.targetId.hashCode() * 31)) * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "MirrorMakeImEvent(targetId=" + this.targetId + ", type=" + this.type + ", payload=" + this.payload
                + ", sentTime=" + this.sentTime + ")";
    }
}
