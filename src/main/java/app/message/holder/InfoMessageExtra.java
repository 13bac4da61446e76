/*
 * Immutable pair of a scene type and a link text, compared and hashed by value over both fields;
 * the no-argument form gives two empty strings.
 */
package app.message.holder;

import kotlin.jvm.internal.Intrinsics;

public final class InfoMessageExtra {
    public final String sceneType;
    public final String linkText;

    public InfoMessageExtra() {
        this("", "");
    }

    public InfoMessageExtra(String sceneType, String linkText) {
        this.sceneType = sceneType;
        this.linkText = linkText;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof InfoMessageExtra)) return false;
        else {
            InfoMessageExtra that = (InfoMessageExtra) other;
            if (!Intrinsics.areEqual(sceneType, that.sceneType)) return false;
            else if (!Intrinsics.areEqual(linkText, that.linkText)) return false;

            return true;
        }
    }

    public int hashCode() {
        // Dereferences both fields, so they must be non-null here even though equals accepts
        // nulls. The result is 31 * sceneType hash + linkText hash.
        int result = sceneType.hashCode() * 31;
        int linkHash = linkText.hashCode();
        return linkHash + result;
    }

    public String toString() {
        return "InfoMessageExtra(sceneType=" + sceneType + ", linkText=" + linkText + ")";
    }
}
