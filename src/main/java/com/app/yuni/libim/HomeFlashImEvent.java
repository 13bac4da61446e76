/*
 * Carries one idol flash decision made by the receive listener: which idol, the conversation it
 * came from, the raw payload, the message send time and whether the flash is upserted or removed.
 * Equality compares all five fields, so two otherwise identical messages with different send times
 * stay distinct.
 */
package com.app.yuni.libim;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.rong.IdolFlashPayload;

public final class HomeFlashImEvent {
    public final long idolId;
    public final String targetId;
    public final IdolFlashPayload payload;
    public final long sentTime;
    public final HomeFlashAction action;

    public HomeFlashImEvent(long idolId, String targetId, IdolFlashPayload payload, long sentTime, HomeFlashAction action) {
        this.idolId = idolId;
        this.targetId = targetId;
        this.payload = payload;
        this.sentTime = sentTime;
        this.action = action;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeFlashImEvent)) {
            return false;
        }
        HomeFlashImEvent other = (HomeFlashImEvent) o;
        if (this.idolId != other.idolId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetId, other.targetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, other.payload)) {
            return false;
        }
        if (this.sentTime != other.sentTime) {
            return false;
        }
        return this.action == other.action;
    }

    @Override
    public final int hashCode() {
        // Builds ((((Long.hashCode(idolId)*31 + targetId)*31 + payload)*31 +
        // Long.hashCode(sentTime))*31 + action); targetId, payload and action must be non-null
        // here.
        return this.action.hashCode() + ((((this.payload.hashCode() + (((Long.hashCode(this.idolId) * 31) + this.targetId.hashCode()) * 31)) * 31) + Long.hashCode(this.sentTime)) * 31);
    }

    @Override
    public final String toString() {
        return "HomeFlashImEvent(idolId=" + this.idolId + ", targetId=" + this.targetId + ", payload=" + this.payload
                + ", sentTime=" + this.sentTime + ", action=" + this.action + ")";
    }
}
