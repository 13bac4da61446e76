/*
 * Immutable value holding the target and idol data needed to open a conversation later. The
 * constructor rejects null strings, and equals, hashCode and toString all cover the same five
 * fields, so two routes with equal values compare equal and hash alike.
 */
package app.activity;

import kotlin.jvm.internal.Intrinsics;

public final class PendingConversationRoute {
    public final String idolAvatar;
    public final long idolId;
    public final long idolInstanceId;
    public final String idolName;
    public final String targetId;

    /**
     * All three strings are null-checked before any field is set, so a null throws and no
     * half-built object is returned. The two ids are primitives and accept any long.
     */
    public PendingConversationRoute(long idolId, long idolInstanceId, String targetId, String idolName, String idolAvatar) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(idolName, "idolName");
        Intrinsics.checkNotNullParameter(idolAvatar, "idolAvatar");
        this.targetId = targetId;
        this.idolId = idolId;
        this.idolInstanceId = idolInstanceId;
        this.idolName = idolName;
        this.idolAvatar = idolAvatar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingConversationRoute)) {
            return false;
        }
        PendingConversationRoute pendingConversationRoute = (PendingConversationRoute) obj;
        return Intrinsics.areEqual(this.targetId, pendingConversationRoute.targetId) && this.idolId == pendingConversationRoute.idolId && this.idolInstanceId == pendingConversationRoute.idolInstanceId && Intrinsics.areEqual(this.idolName, pendingConversationRoute.idolName) && Intrinsics.areEqual(this.idolAvatar, pendingConversationRoute.idolAvatar);
    }

    @Override
    public final int hashCode() {
        // A base-31 polynomial over targetId, idolId, idolInstanceId, idolName and then
        // idolAvatar, with the avatar hash added last without scaling. Every field that equals
        // compares is included here.
        return this.idolAvatar.hashCode() + (((((this.targetId.hashCode() * 31) + Long.hashCode(this.idolId)) * 31 + Long.hashCode(this.idolInstanceId)) * 31 + this.idolName.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PendingConversationRoute(targetId=");
        sb2.append(this.targetId);
        sb2.append(", idolId=");
        sb2.append(this.idolId);
        sb2.append(", idolInstanceId=").append(this.idolInstanceId).append(", idolName=");
        sb2.append(this.idolName);
        sb2.append(", idolAvatar=");
        return sb2.append(this.idolAvatar).append(")").toString();
    }
}
