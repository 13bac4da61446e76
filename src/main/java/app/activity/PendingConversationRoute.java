package app.activity;

import ad.HashUtils;
import bi.EqualityUtil;

public final class PendingConversationRoute {
    public final String idolAvatar;
    public final long idolId;
    public final long idolInstanceId;
    public final String idolName;
    public final String targetId;

    /**
     * All three strings are rejected when null, so equals, hashCode and toString never meet a null
     * field.
     */
    public PendingConversationRoute(long idolId, long idolInstanceId, String targetId, String idolName, String idolAvatar) {
        EqualityUtil.checkNotNullParameter(targetId, "targetId");
        EqualityUtil.checkNotNullParameter(idolName, "idolName");
        EqualityUtil.checkNotNullParameter(idolAvatar, "idolAvatar");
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
        // Equality covers all five fields.
        return EqualityUtil.areEqual(this.targetId, pendingConversationRoute.targetId) && this.idolId == pendingConversationRoute.idolId && this.idolInstanceId == pendingConversationRoute.idolInstanceId && EqualityUtil.areEqual(this.idolName, pendingConversationRoute.idolName) && EqualityUtil.areEqual(this.idolAvatar, pendingConversationRoute.idolAvatar);
    }

    @Override
    public final int hashCode() {
        // Mixes every field that equals compares, so equal routes always hash alike.
        return this.idolAvatar.hashCode() + HashUtils.combineString(HashUtils.combineLong(this.idolInstanceId, HashUtils.combineLong(this.idolId, this.targetId.hashCode() * 31, 31), 31), 31, this.idolName);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PendingConversationRoute(targetId=");
        sb2.append(this.targetId);
        sb2.append(", idolId=");
        sb2.append(this.idolId);
        HashUtils.appendField(sb2, ", idolInstanceId=", this.idolInstanceId, ", idolName=");
        sb2.append(this.idolName);
        sb2.append(", idolAvatar=");
        return sb2.append(this.idolAvatar).append(")").toString();
    }
}
