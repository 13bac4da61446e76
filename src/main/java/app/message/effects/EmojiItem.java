/*
 * Value type for one emoji string. Equality and the hash code depend only on that string, so two
 * items with the same text compare equal and collide in sets or maps.
 */
package app.message.effects;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiItem {
    public final String value;

    public EmojiItem(String str) {
        // A null value is rejected at construction, which lets hashCode call value.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((EmojiItem) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "EmojiItem(value=" + this.value + ")";
    }
}
