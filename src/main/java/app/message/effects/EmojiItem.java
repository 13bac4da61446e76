package app.message.effects;

import checks.EqualityUtil;
import strings.StringBuilderUtils;

/**
 * Equality and hash depend only on value, so items with the same string are equal. The constructor
 * rejects a null value.
 */
public final class EmojiItem {
    public final String value;

    public EmojiItem(String str) {
        EqualityUtil.checkParameterNotNull(str, "value");
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiItem)) {
            return false;
        }
        return EqualityUtil.areEqual(this.value, ((EmojiItem) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return StringBuilderUtils.concat("EmojiItem(value=", this.value, ")");
    }
}
