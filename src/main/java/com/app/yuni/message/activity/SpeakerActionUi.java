/*
 * Holds an icon resource and a label for a speaker action, with value equality, hashing and text
 * form over both fields.
 */
package com.app.yuni.message.activity;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerActionUi {
    public final int iconResId;

    public final String label;


    public SpeakerActionUi(int iconResId, String label) {
        this.iconResId = iconResId;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeakerActionUi)) {
            return false;
        }
        SpeakerActionUi speakerActionUi = (SpeakerActionUi) obj;
        if (this.iconResId != speakerActionUi.iconResId) {
            return false;
        }

        if (!Intrinsics.areEqual(this.label, speakerActionUi.label)) {
            return false;
        }
        return true;

    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the icon hash plus the label hash, so icon 2 with label
        // "a" gives 2 × 31 + 97 = 159. The label must be non-null for this to work.
        int iconHash = Integer.hashCode(this.iconResId) * 31;

        return this.label.hashCode() + iconHash;
    }

    @Override
    public final String toString() {
        return "SpeakerActionUi(iconResId=" + this.iconResId + ", label=" + this.label + ")";
    }
}
