/*
 * Signals that unread counts for one target id may have changed; the reason is fixed and not
 * stored, so equality depends only on targetId.
 */
package com.app.yuni.libim;

public final class ImUnreadDirtyEvent {
    public final String targetId;

    public ImUnreadDirtyEvent(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImUnreadDirtyEvent) {
                ImUnreadDirtyEvent other = (ImUnreadDirtyEvent) o;
                // targetId must be non-null here since equals is called on it, and hashCode has
                // the same requirement.
                if (this.targetId.equals(other.targetId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant stands for the fixed reason "receive_message"
        return this.targetId.hashCode() * 31 + 1444513451;
    }

    @Override
    public final String toString() {
        return "ImUnreadDirtyEvent(targetId=" + this.targetId + ", reason=receive_message)";
    }
}
