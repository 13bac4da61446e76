/*
 * Collects static helpers: picking a readable message for a throwable, converting dp to pixels
 * with the system display density, and extracting the host of an http or https URL. It also runs a
 * Room query, optionally copying a partly windowed result into memory, and parses unsigned decimal
 * strings strictly. closeWithSuppressed and sneakyThrow support the query helper, which closes its
 * cursor on failure while keeping the original error. The class is abstract and declares two
 * abstract hooks, for a typeface and a text size, that subclasses must implement. The static
 * helpers share no state.
 */
package app.tools;

import android.content.Context;
import android.content.res.Resources;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;



import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;



public abstract class AppUtils {

    public static final int DEFAULT_MODE         = 0;
    public static final int DEFAULT_FLAG         = 0;


    /**
     * Applies the given color only when the attributes carry no android:textColor, so a color set
     * in layout XML wins. A null attribute set always gets this default.
     */
    public static final void setDefaultTextColor(
            @NonNull AppCompatTextView view,
            @Nullable android.util.AttributeSet attributeSet,
            @ColorInt int i
    ) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        String str = attributeSet != null ? attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") : null;
        if (str != null) {
            return;
        }
        view.setTextColor(i);
    }

    public abstract void applyTypeface(Typeface typeface, boolean enabled);

    public abstract void applyTextSize(int i);


    public static final void closeWithSuppressed(
            @Nullable Closeable closeable,
            @Nullable Throwable throwable
    ) {
        // With no pending throwable, a failure from close propagates to the caller. With one, a
        // close failure is attached to it as suppressed and swallowed, leaving the caller to
        // rethrow the original.
        try {
            if (closeable != null) {
                if (throwable == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable suppressed) {
                    kotlin.ExceptionsKt.addSuppressed(throwable, suppressed);
                }
            }
        } catch (Throwable e) {
            // Rethrows the caught throwable unchanged and unwrapped, so a checked IOException from
            // close reaches the caller as it is.
            throw sneakyThrow(e);
        }
    }




    @NonNull
    public static String getErrorMessage(@NonNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        // Only the throwable's own message and its direct cause's message are tried, in that
        // order. Deeper causes are never consulted.
        String[] candidates = {throwable.getMessage(), throwable.getCause() != null ? throwable.getCause().getMessage() : null};
        Sequence messages = SequencesKt.filter(ArraysKt.asSequence(candidates), (kotlin.jvm.functions.Function1<String, Boolean>) message -> message != null);
        String str = null;
        Iterator iterator = messages.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            // Null entries were already filtered out. Empty ones are skipped here, so the first
            // non-empty message wins.
            if (((String) next).length() > 0) {
                str = (String) next;
                break;
            }
        }
        if (str != null && str.length() != 0) {
            return str;
        }
        String str2 = throwable.toString();
        String whitespace = kotlin.text.StringsKt.trim(str2).toString();
        // A new RuntimeException() has no message, and its toString equals its full class name, so
        // it falls through. A message of "" gives the toString "java.lang.RuntimeException: ",
        // which trims to a colon-ended text that is returned here.
        if (whitespace.length() > 0 && !whitespace.equals(throwable.getClass().getName()) && !whitespace.equals(throwable.getClass().getSimpleName())) {
            return whitespace;
        }
        String simpleName = throwable.getClass().getSimpleName();
        String className = !kotlin.text.StringsKt.isBlank(simpleName) ? simpleName : null;
        // Anonymous classes have a blank simple name, so the full class name is used before the
        // fixed fallback text is appended.
        if (className == null) {
            className = throwable.getClass().getName();
        }
        return className + ", fallbackMessage=" + "请求失败，请稍后重试";
    }


    public static final float dpToPxFloat(float dp) {
        Resources system = Resources.getSystem();
        // The 0.5 is added but never truncated in this float version, so 10 dp at density 2.75
        // gives 28.0 rather than 27.5.
        return (system.getDisplayMetrics().density * dp) + 0.5f;
    }

    public static final int dpToPx(int i) {
        Resources system = Resources.getSystem();
        // The cast truncates after adding 0.5, which rounds positive values to the nearest whole
        // pixel. For example, 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
        return (int) ((system.getDisplayMetrics().density * i) + 0.5f);
    }
    public static String getHostFromUrl(String str) {
        // Null or empty input is logged and returned unchanged, so null stays null and "" stays
        // "".
        if (TextUtils.isEmpty(str)) {
            if (TextUtils.isEmpty("url is null")) {
                return str;
            }
            Log.i("UriUtil", "url is null");
            return str;
        }
        try {
            if (!URLUtil.isNetworkUrl(str)) {
                Log.i("UriUtil", "url don't starts with http or https");
                return "";
            }
            return new URL(str.replaceAll("[\\\\#]", "/")).getHost();

        } catch (MalformedURLException e) {
            // Input that is still malformed after the rewrite is logged and also yields "".
            Log.i("UriUtil", "getHostByURI error  MalformedURLException : " + e.getMessage());
            return "";
        }
    }


    @NonNull
    public static Cursor queryCursor(@NonNull RoomDatabase db, @NonNull SupportSQLiteQuery query, boolean copyToMemory) {
        Intrinsics.checkNotNullParameter(db, "db");
        Cursor cursor = db.query(query);
        // Without copyToMemory, or when the cursor is not windowed or its window already holds
        // every row, the original cursor is returned as it is.
        if (copyToMemory) {
            if (cursor instanceof AbstractWindowedCursor) {
                AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
                int count = windowedCursor.getCount();
                // The window holds fewer rows than the result: copy everything into memory.
                if ((windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : count) < count) {
                    MatrixCursor matrixCursor;
                    try {
                        // The copy starts from the fresh cursor's position before the first row,
                        // so moveToNext visits every row once.
                        matrixCursor = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
                        while (true) {
                            if (!cursor.moveToNext()) {
                                break;
                            }
                            Object[] row = new Object[cursor.getColumnCount()];
                            int columnCount = cursor.getColumnCount();
                            for (int i = 0; i < columnCount; i++) {
                                int type = cursor.getType(i);
                                // The type codes follow Cursor's FIELD_TYPE constants: 0 null, 1
                                // integer read as Long, 2 float read as Double, 3 string, 4 blob.
                                // Any other code aborts the copy.
                                if (type != 0) {
                                    if (type != 1) {
                                        if (type != 2) {
                                            if (type == 3) {
                                                row[i] = cursor.getString(i);
                                            } else if (type == 4) {
                                                row[i] = cursor.getBlob(i);
                                            } else {
                                                throw new IllegalStateException();
                                            }
                                        } else {
                                            row[i] = Double.valueOf(cursor.getDouble(i));
                                        }
                                    } else {
                                        row[i] = Long.valueOf(cursor.getLong(i));
                                    }
                                } else {
                                    row[i] = null;
                                }
                            }
                            matrixCursor.addRow(row);
                        }
                    } catch (Throwable e) {
                        // On any failure the cursor is closed, with a close failure added as
                        // suppressed, and the original error is rethrown.
                        closeWithSuppressed(cursor, e);
                        throw e;
                    }
                    // On success the original cursor is closed and only the in-memory copy is
                    // returned, so the caller owns just the MatrixCursor.
                    cursor.close();
                    return matrixCursor;
                }
            }
        }
        return cursor;
    }


    @Nullable
    public static final kotlin.UInt parseUIntOrNull(@NonNull String str) {
        int start;
        kotlin.text.CharsKt.checkRadix(10);
        int length = str.length();
        // An empty string gives null. A first character below '0' is allowed only if it is '+'
        // followed by at least one more character, so "-5" and "+" give null.
        if (length != 0) {
            char charAt = str.charAt(0);
            int compareChar = Intrinsics.compare(charAt, 48);
            int result = 0;
            if (compareChar < 0) {
                start = 1;
                if (length == 1 || charAt != '+') {
                    return null;
                }
            } else {
                start = 0;
            }
            // Starts at UINT_MAX / 36 and is narrowed to UINT_MAX / 10 once exceeded.
            int limit = 119304647;
            for (int index = start; index < length; index++) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // Before each multiply, a result above the limit triggers one narrowing to
                // 429496729, which is UINT_MAX / 10. If the result is still above, multiplying by
                // 10 cannot fit in 32 bits, so null is returned.
                if (Integer.compareUnsigned(result, limit) > 0) {
                    if (limit != 119304647) {
                        return null;
                    }
                    limit = Integer.divideUnsigned(-1, 10);
                    if (Integer.compareUnsigned(result, limit) > 0) {
                        return null;
                    }
                }
                int shifted = result * 10;
                result = digit + shifted;
                // Adding the digit can still wrap past UINT_MAX. For "4294967296", 429496729
                // passes the limit check, shifted is 4294967290, and adding 6 wraps to 0, which is
                // below shifted, so the result is null. "4294967295" stops exactly at UINT_MAX and
                // is accepted.
                if (Integer.compareUnsigned(result, shifted) < 0) {
                    return null;
                }
            }
            // The checked value becomes a kotlin.UInt by printing it as unsigned and parsing it
            // again with toUIntOrNull.
            return kotlin.text.UStringsKt.toUIntOrNull(Integer.toUnsignedString(result));
        }
        return null;
    }



    @Nullable
    public static kotlin.ULong parseULongOrNull(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        kotlin.text.CharsKt.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            int start = 0;
            char charAt = str.charAt(0);
            int compareChar = Intrinsics.compare(charAt, 48);
            if (compareChar < 0) {
                start = 1;
                if (length == 1 || charAt != '+') {
                    return null;
                }
            }
            long radix = 10;
            long result = 0L;
            // Starts at ULONG_MAX / 36 and is narrowed to ULONG_MAX / 10 once exceeded.
            long limit = 512409557603043100L;
            // Follows the same steps as parseUIntOrNull with 64-bit unsigned arithmetic.
            // "18446744073709551615" is accepted, while one more wraps to 0 on the last digit and
            // gives null.
            for (int i = start; i < length; i++) {
                int digit = Character.digit((int) str.charAt(i), 10);
                if (digit < 0) {
                    return null;
                }
                if (Long.compareUnsigned(result, limit) > 0) {
                    if (limit != 512409557603043100L) {
                        return null;
                    }
                    limit = Long.divideUnsigned(-1L, radix);
                    if (Long.compareUnsigned(result, limit) > 0) {
                        return null;
                    }
                }
                long shifted = result * radix;
                // digit is never negative at this point, so the mask only widens it to a long.
                result = (digit & 0xffffffffL) + shifted;
                if (Long.compareUnsigned(result, shifted) < 0) {
                    return null;
                }
            }
            return kotlin.text.UStringsKt.toULongOrNull(Long.toUnsignedString(result));
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type lets callers write throw sneakyThrow(e), so the compiler sees
        // that path end. The method itself never returns normally.
        throw (T) thrown;
    }
}
