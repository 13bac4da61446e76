/*
 * Immutable value holding a snapshot of friend-list selection state taken before a refresh. It
 * records the kind of relation change, the selected id, the current position, the removed index
 * and whether the entry was selected. Equality, hashing and the text form all cover these five
 * fields.
 */
package com.app.yuni.mirror.fragment;

public final class FriendRelationRefreshState {
    public final MirrorFragment.FriendRelationChangeType changeType;
    public final int currentPositionBeforeRefresh;
    public final int removedIndexBeforeRefresh;
    public final long selectedIdBeforeRefresh;
    public final boolean wasSelectedBeforeRefresh;

    /**
     * The last argument is a bit mask of values to default. Bit 2 sets the id to 0, bit 4 the
     * position to 0, bit 8 the removed index to -1 and bit 16 the selected flag to false. No bit
     * is checked for the change type, so it is always stored as passed. For example, mask 24 (8 +
     * 16) gives a removed index of -1 and false, and keeps the id and position as given.
     */
    public FriendRelationRefreshState(MirrorFragment.FriendRelationChangeType friendRelationChangeType, long j, int i, int i2, boolean z, int i3) {
        j = (i3 & 2) != 0 ? 0L : j;
        i = (i3 & 4) != 0 ? 0 : i;
        i2 = (i3 & 8) != 0 ? -1 : i2;
        z = (i3 & 16) != 0 ? false : z;
        this.changeType = friendRelationChangeType;
        this.selectedIdBeforeRefresh = j;
        this.currentPositionBeforeRefresh = i;
        this.removedIndexBeforeRefresh = i2;
        this.wasSelectedBeforeRefresh = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendRelationRefreshState)) {
            return false;
        }
        FriendRelationRefreshState friendRelationRefreshState = (FriendRelationRefreshState) obj;
        // The change type is compared with == because it is an enum-like type of MirrorFragment;
        // the other four fields are primitives.
        return this.changeType == friendRelationRefreshState.changeType && this.selectedIdBeforeRefresh == friendRelationRefreshState.selectedIdBeforeRefresh && this.currentPositionBeforeRefresh == friendRelationRefreshState.currentPositionBeforeRefresh && this.removedIndexBeforeRefresh == friendRelationRefreshState.removedIndexBeforeRefresh && this.wasSelectedBeforeRefresh == friendRelationRefreshState.wasSelectedBeforeRefresh;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in order with factor 31 and the boolean hash is added last. Since
        // every field that equals compares is used, equal states always hash the same.
        return Boolean.hashCode(this.wasSelectedBeforeRefresh) + ((((this.changeType.hashCode() * 31) + Long.hashCode(this.selectedIdBeforeRefresh)) * 31 + this.currentPositionBeforeRefresh) * 31 + this.removedIndexBeforeRefresh) * 31;
    }

    @Override
    public final String toString() {
        return "FriendRelationRefreshState(changeType=" + this.changeType + ", selectedIdBeforeRefresh=" + this.selectedIdBeforeRefresh + ", currentPositionBeforeRefresh=" + this.currentPositionBeforeRefresh + ", removedIndexBeforeRefresh=" + this.removedIndexBeforeRefresh + ", wasSelectedBeforeRefresh=" + this.wasSelectedBeforeRefresh + ")";
    }
}
