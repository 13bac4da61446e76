/*
 * Mutable holder pairing a View with an optional tag; it is compared and hashed by both fields.
 */
package app.view.throttle;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 状态信息：View 及可选的 tag 值。
 */
public final class StatusInfo {

    public View view;
    public Object tag;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StatusInfo)) return false;
        StatusInfo other = (StatusInfo) obj;
        if (!Intrinsics.areEqual(view, other.view)) return false;
        return Intrinsics.areEqual(tag, other.tag);
    }

    @Override
    public final int hashCode() {
        // Dereferences view, so hashCode throws NullPointerException while view is null, even
        // though equals accepts null. Both fields are public and mutable, so changing them alters
        // the hash of an instance already stored in a hash set or map.
        int result = view.hashCode();
        result = 31 * result + (tag == null ? 0 : tag.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "StatusInfo(view=" + view + ", tag=" + tag + ")";
    }
}
