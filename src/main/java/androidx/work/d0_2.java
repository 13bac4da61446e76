/*
 * Static helpers: overflow-checked long addition, a check that a string equals an expected value
 * possibly inside one outer pair of parentheses, long division under a RoundingMode, saturating
 * long multiplication, and checks that the device SDK is at least 29, 30, 31, 33 or 34. The
 * helpers are independent and share no state, and none of them reads or writes the mutable static
 * fields.
 */
package androidx.work;

import android.os.Build;
import com.app.yuni.common.entity.UserInfoEntity;
import java.math.RoundingMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class d0_2 {
    public static final int a_5 = 0;
    public static boolean b;
    public static final int c = 0;
    public static UserInfoEntity d;

    // Adds two longs, throwing on overflow.
    public static long b(long left, long right) {
        long sum = left + right;
        // Overflow is possible only when the operands share a sign and the sum's sign differs from
        // left. For example, MAX_VALUE + 1 wraps to MIN_VALUE, both tests fail, and it throws.
        if ((((left ^ right) < 0L ? 1 : 0) | ((left ^ sum) >= 0L ? 1 : 0)) == 0) {
            throw new ArithmeticException("overflow: checkedAdd(" + left + ", " + right + ")");
        }
        return sum;
    }

    // True if current equals expected, either directly or wrapped in one outer pair of parentheses.
    public static boolean e(String current, String expected) {
        Intrinsics.checkNotNullParameter(current, "current");
        if (current.equals(expected)) {
            return true;
        }
        if (current.length() == 0) {
            return false;
        }
        // The first char must be '(' and depth may return to zero only at the last char. For
        // example, "(a)(b)" closes at index 2, not 5, so the result is false.
        int depth = 0;
        int position = 0;
        for (int i = 0; i < current.length(); i++) {
            char charAt = current.charAt(i);
            int nextPosition = position + 1;
            if (position == 0 && charAt != '(') {
                return false;
            }
            if (charAt == '(') {
                depth++;
            } else if (charAt == ')' && --depth == 0 && position != current.length() - 1) {
                return false;
            }
            position = nextPosition;
        }
        // Unbalanced input such as "((a)" ends at depth 1 and fails here.
        if (depth != 0) {
            return false;
        }
        // Strips the outer pair and trims, so "( x )" matches "x".
        String substring = current.substring(1, current.length() - 1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return Intrinsics.areEqual(StringsKt.trim((CharSequence) substring).toString(), expected);
    }

    // Divides, rounding the quotient according to the given mode.
    public static long f(long dividend, long divisor, RoundingMode mode) {
        mode.getClass();
        // A zero divisor throws ArithmeticException here.
        long quotient = dividend / divisor;
        // Java division truncates toward zero, so the remainder carries the dividend's sign.
        long remainder = dividend - divisor * quotient;
        if (remainder != 0L) {
            // This is -1 when exactly one operand is negative and 1 otherwise, which is the
            // direction that moves the truncated quotient away from zero.
            int signum = (int) ((dividend ^ divisor) >> 63) | 1;
            switch (mode) {
                case UNNECESSARY:
                    if (remainder != 0L) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        long absRemainder = Math.abs(remainder);
                        // The result is positive when |remainder| exceeds half of |divisor| and
                        // zero at exactly half. For 7/2 the remainder is 1, so 1 - (2 - 1) = 0, a
                        // tie: HALF_UP gives 4, HALF_DOWN gives 3, and HALF_EVEN gives 4 because 3
                        // is odd.
                        long cmpRemToHalfDivisor = absRemainder - (Math.abs(divisor) - absRemainder);
                        if (cmpRemToHalfDivisor == 0L ? mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (1L & quotient) != 0L
                                : cmpRemToHalfDivisor > 0L) {
                            break;
                        }
                        return quotient;
                    }
                default:
                    throw new AssertionError();
            }
            // Reached by break, this step goes one unit away from zero. For example, FLOOR on -7/2
            // gives -3 + -1 = -4.
            return quotient + signum;
        }
        return quotient;
    }

    public static boolean j() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean k() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean l() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean m() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean n() {
        return Build.VERSION.SDK_INT >= 34;
    }

    // Multiplies two longs, saturating at Long.MAX_VALUE or Long.MIN_VALUE on overflow.
    public static long q(long a, long b) {
        // The summed leading zeros of a, ~a, b and ~b measure how small both magnitudes are. Above
        // 65 the product is sure to fit in a long and is returned directly.
        int leadingZeros = Long.numberOfLeadingZeros(a);
        int zerosA = Long.numberOfLeadingZeros(~a) + leadingZeros;
        int zerosAB = Long.numberOfLeadingZeros(b) + zerosA;
        int totalZeros = Long.numberOfLeadingZeros(~b) + zerosAB;
        if (totalZeros > 65) {
            return a * b;
        }
        // The value is MAX_VALUE when the signs agree; otherwise MAX_VALUE + 1 wraps to MIN_VALUE.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        // Below 64 total zeros overflow is certain, and MIN_VALUE times a negative also overflows.
        // Otherwise the code multiplies and verifies the result by dividing back.
        if (((totalZeros < 64 ? 1 : 0) | (b == Long.MIN_VALUE ? 1 : 0) & (a < 0L ? 1 : 0)) == 0) {
            long product = a * b;
            // The a == 0 test avoids dividing by zero, since a zero product is always exact.
            if (a == 0L || product / a == b) {
                return product;
            }
        }
        return limit;
    }
}
