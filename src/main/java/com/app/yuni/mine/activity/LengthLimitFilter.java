/*
 * Text input filter with three modes chosen by the type code. Types 0 and 1 cap the field at a
 * width of 12 and trim an insertion to the longest prefix that fits. Any other type keeps only
 * letters and digits and upper-cases them. Following the InputFilter contract, a null return
 * accepts the insertion unchanged, an empty string drops it, and any other string replaces it.
 */
package com.app.yuni.mine.activity;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class LengthLimitFilter implements InputFilter {
    public final int type;

    public LengthLimitFilter(int type) {
        this.type = type;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int type = this.type;
        int index = 0;
        // Returning this empty string makes the framework discard the whole insertion.
        CharSequence rejected = "";
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(dest, "dest");
                // An empty source range, such as a pure deletion, skips the width check and
                // returns null, so deletions are always accepted.
                if (start < end) {
                    // This is the text that stays in the field once dstart..dend is replaced.
                    // Measuring it excludes the replaced characters from the budget.
                    String remaining = new StringBuilder().append(dest.subSequence(0, dstart))
                            .append(dest.subSequence(dend, dest.length())).toString();
                    // Han characters count as two units, everything else as one, within a limit of 12
                    int usedWidth = 0;
                    for (; index < remaining.length(); index++) {
                        usedWidth += Character.UnicodeScript.of(remaining.charAt(index)) == Character.UnicodeScript.HAN ? 2 : 1;
                    }
                    // Worked example: kept text with 4 Han and 3 other characters uses 11, leaving
                    // 1. Pasting two Han characters fails on the first one (2 > 1), so the builder
                    // stays empty and "" rejects the whole paste.
                    int available = 12 - usedWidth;
                    if (available <= 0) {
                        return rejected;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int position = start; position < end; position++) {
                        char charAt = source.charAt(position);
                        int width;
                        if (Character.UnicodeScript.of(charAt) == Character.UnicodeScript.HAN) {
                            width = 2;
                        } else {
                            width = 1;
                        }
                        // The loop stops at the first character that does not fit. Narrower
                        // characters after it are dropped even if they would fit.
                        if (width > available) {
                            break;
                        }
                        builder.append(charAt);
                        available -= width;
                    }
                    // The trimmed prefix is returned only when something was cut. If every
                    // character fits, the code falls through to null and the original insertion is
                    // kept.
                    if (builder.length() != end - start) {
                        return builder.toString();
                    }
                }
                return null;
            // Same width budget of 12 and the same trimming as type 0.
            case 1:
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(dest, "dest");
                if (start < end) {
                    String remaining = new StringBuilder().append(dest.subSequence(0, dstart))
                            .append(dest.subSequence(dend, dest.length())).toString();
                    Intrinsics.checkNotNullParameter(remaining, "value");
                    int usedWidth = 0;
                    for (; index < remaining.length(); index++) {
                        usedWidth += Character.UnicodeScript.of(remaining.charAt(index)) == Character.UnicodeScript.HAN ? 2 : 1;
                    }
                    int available = 12 - usedWidth;
                    if (available <= 0) {
                        return rejected;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int position = start; position < end; position++) {
                        char charAt = source.charAt(position);
                        int width;
                        if (Character.UnicodeScript.of(charAt) == Character.UnicodeScript.HAN) {
                            width = 2;
                        } else {
                            width = 1;
                        }
                        if (width > available) {
                            break;
                        }
                        builder.append(charAt);
                        available -= width;
                    }
                    if (builder.length() != end - start) {
                        return builder.toString();
                    }
                }
                return null;
            default:
                // Keeps only letters and digits, upper-cased
                if (source != null && source.length() != 0) {
                    StringBuilder builder = new StringBuilder(end - start);
                    for (int position = start; position < end; position++) {
                        char charAt = source.charAt(position);
                        if (Character.isLetterOrDigit(charAt)) {
                            builder.append(Character.toUpperCase(charAt));
                        }
                    }
                    CharSequence filtered = builder.toString();
                    // If no letters or digits remain, the insertion is rejected entirely. For
                    // example, pasting "--" inserts nothing.
                    if (filtered.length() == 0) {
                        return rejected;
                    }
                    // The filtered text replaces the insertion only when it differs. For example,
                    // "ab-1" becomes "AB1", while "AB1" already matches and returns null.
                    if (!Intrinsics.areEqual(filtered, source.subSequence(start, end).toString())) {
                        return filtered;
                    }
                }
                return null;
        }
    }
}
