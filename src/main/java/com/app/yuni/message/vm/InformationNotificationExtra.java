/*
 * A value holder for a single scene type string; equality, hashing and the string form all depend
 * on that string alone.
 */
package com.app.yuni.message.vm;

import kotlin.jvm.internal.Intrinsics;

public final class InformationNotificationExtra {
    public final String sceneType;

    public InformationNotificationExtra() {
        // The no-argument form supplies an empty string, so sceneType is never null through this
        // constructor.
        this("");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InformationNotificationExtra)) {
            return false;
        }
        return Intrinsics.areEqual(this.sceneType, ((InformationNotificationExtra) other).sceneType);
    }

    public int hashCode() {
        return this.sceneType.hashCode();
    }

    public String toString() {
        return "InformationNotificationExtra(sceneType=" + this.sceneType + ")";
    }

    /**
     * Makes no null check. A null sceneType makes hashCode throw, while equals still works through
     * Intrinsics.areEqual.
     */
    public InformationNotificationExtra(String sceneType) {
        this.sceneType = sceneType;
    }
}
