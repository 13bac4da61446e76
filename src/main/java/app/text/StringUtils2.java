/*
 * Static string helpers: a null-or-empty check and a polynomial hash with multiplier 31.
 */
package app.text;

import java.util.regex.Pattern;

public abstract class StringUtils2 {
    public static final int DEFAULT_HASH = 0;

    static {
        // The compiled pattern is not kept.
        Pattern.compile("([\t\r\n])+");
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() <= 0;
    }

    public static int computeHash(String string) {
        // An empty string gives 0, and a null string throws NullPointerException.
        if (string.length() <= 0) {
            return 0;
        }
        char[] charArray = string.toCharArray();
        int hashCode = 0;
        for (char c : charArray) {
            // For example, "ab" gives 97 * 31 + 98 = 3105. Long strings wrap on int overflow,
            // matching String.hashCode.
            hashCode = (hashCode * 31) + c;
        }
        return hashCode;
    }
}
