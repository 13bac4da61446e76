/*
 * Immutable display state pairing an icon resource id with non-null text; equality and hashing use
 * both fields, so an unchanged state compares equal to the previous one.
 */
package app.message.list;

import kotlin.jvm.internal.Intrinsics;

public final class SparkUiState {
    public final int iconResId;
    public final String displayText;

    public SparkUiState(int iconResId, String displayText) {
        // Rejecting null here is what lets hashCode call displayText.hashCode without a check.
        Intrinsics.checkNotNullParameter(displayText, "displayText");
        this.iconResId = iconResId;
        this.displayText = displayText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparkUiState)) {
            return false;
        }
        SparkUiState other = (SparkUiState) obj;
        if (this.iconResId != other.iconResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayText, other.displayText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is iconResId*31 plus the text's hash; e.g. id 2 with text hash 5 gives 67.
        int result = Integer.hashCode(this.iconResId) * 31;
        return this.displayText.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SparkUiState(iconResId=" + this.iconResId + ", displayText=" + this.displayText + ")";
    }
}
