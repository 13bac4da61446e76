package androidx.work;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.app.yuni.common.entity.UserInfoEntity;
import com.google.common.collect.ImmutableSet;

import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.AbstractCoroutine;

import assertions.StateChecks;
import components.ComponentLocator;
import continuations.ContinuationSupport;
import decoding.InputBuffer;
import di.ApplicationComponent;
import dispatch.Resumption;
import elements.Element;
import flags.ContextFixEntryPoint;
import guards.Guards;
import injection.EntryPointAccess;
import operations.OperationLauncher;
import reflection.ClassDescriptors;
import runtime.Checks;
import signature.ParameterDescriptors;
import text.StringBuilders;

public abstract class d0_2 {
    public static final int a_5 = 0;
    public static boolean b;
    public static final int c = 0;
    public static UserInfoEntity d;
    public static androidx.work.impl.model.n_2 e;

    // Builds the JVM signature of a method: name, parameter descriptors and return descriptor.
    public static final String a(Method method) {
        String name = method.getName();
        Class[] parameterTypes = method.getParameterTypes();
        Checks.checkExpressionNotNull(parameterTypes, "getParameterTypes(...)");
        String parameters = kotlin.collections.j_2.M(parameterTypes, "", "(", ")", ParameterDescriptors.TO_DESCRIPTOR, 24);
        Class returnType = method.getReturnType();
        Checks.checkExpressionNotNull(returnType, "getReturnType(...)");
        return name + parameters + ClassDescriptors.descriptorOf(returnType);
    }

    // Adds two longs, throwing on overflow.
    public static long b(long left, long right) {
        long sum = left + right;
        // Overflow can happen only when both operands have the same sign and the sum's sign
        // differs. For example, Long.MAX_VALUE + 1 wraps negative and throws.
        if ((((left ^ right) < 0L ? 1 : 0) | ((left ^ sum) >= 0L ? 1 : 0)) == 0) {
            throw new ArithmeticException(StringBuilders.appendLast(StringBuilders.surround(left, "overflow: checkedAdd(", ", "), right, ")"));
        }
        return sum;
    }

    // True if current equals expected, either directly or wrapped in one outer pair of parentheses.
    public static boolean e(String current, String expected) {
        Checks.checkParameterNotNull(current, "current");
        if (current.equals(expected)) {
            return true;
        }
        // An empty string matches only when expected is also empty, which the check above covers.
        if (current.length() == 0) {
            return false;
        }
        int depth = 0;
        int position = 0;
        for (int i = 0; i < current.length(); i++) {
            char charAt = current.charAt(i);
            int nextPosition = position + 1;
            // Every character must sit inside one outer pair. The first character must be '(' and
            // the depth may go back to 0 only at the last character, so "(a)(b)" is rejected.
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
        // An unclosed pair fails, for example "((a)" ends at depth 1.
        if (depth != 0) {
            return false;
        }
        String substring = current.substring(1, current.length() - 1);
        Checks.checkExpressionNotNull(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return Checks.areEqual(kotlin.text.h_2.r0(substring).toString(), expected);
    }

    // Divides, rounding the quotient according to the given mode.
    public static long f(long dividend, long divisor, RoundingMode mode) {
        mode.getClass();
        // Java division truncates toward zero. A nonzero remainder is then fixed by moving at most
        // one step toward the sign of the exact quotient. A divisor of zero throws
        // ArithmeticException here.
        long quotient = dividend / divisor;
        long remainder = dividend - divisor * quotient;
        if (remainder != 0L) {
            // signum is -1 when the operands differ in sign and +1 otherwise. For example, -7/2
            // gives quotient -3, remainder -1 and signum -1, so FLOOR returns -4.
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
                        // This compares the remainder with the rest of the divisor, which avoids
                        // halving an odd divisor. Zero means an exact tie. For example, 7/2 has
                        // remainder 1 and 1-(2-1)=0; HALF_EVEN sees the odd quotient 3 and returns
                        // 4.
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
            return quotient + signum;
        }
        return quotient;
    }

    // Binary greatest common divisor of two non-negative longs.
    public static long h(long a, long b) {
        androidx.work.impl.model.f.c(a, "a");
        androidx.work.impl.model.f.c(b, "b");
        if (a == 0L) {
            return b;
        }
        if (b == 0L) {
            return a;
        }
        int aTwos = Long.numberOfTrailingZeros(a);
        long oddA = a >> aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        long minDeltaOrZero;
        long absDelta;
        // Both values stay odd. Their difference is even, so its trailing zeros are shifted out.
        // oddB takes the smaller value and oddA the reduced absolute difference.
        for (long oddB = b >> bTwos; oddA != oddB; oddB += minDeltaOrZero, oddA = absDelta >> Long.numberOfTrailingZeros(absDelta)) {
            long delta = oddA - oddB;
            minDeltaOrZero = delta >> 63 & delta;
            absDelta = delta - minDeltaOrZero - minDeltaOrZero;
        }
        // Puts back the shared power of two. For example, gcd(12, 18): the odd parts are 3 and 9,
        // the loop ends at 3, and 3<<min(2,1) gives 6.
        return oddA << Math.min(aTwos, bTwos);
    }

    // Resolves once the reflective methods for sealed classes and records, or empty ones when absent.
    public static androidx.work.impl.model.n_2 i() {
        // This is not synchronized. Racing callers may each do the lookup, but each stores the
        // same outcome.
        androidx.work.impl.model.n_2 cached = d0_2.e;
        if (cached == null) {
            androidx.work.impl.model.n_2 support;
            try {
                support = new androidx.work.impl.model.n_2(Class.class.getMethod("isSealed", null),
                        Class.class.getMethod("getPermittedSubclasses", null), Class.class.getMethod("isRecord", null),
                        Class.class.getMethod("getRecordComponents", null));
            } catch (NoSuchMethodException ignored) {
                // If any one method is missing, all four are stored as null, so callers see either
                // all of them or none.
                support = new androidx.work.impl.model.n_2((Object) null, (Object) null, (Object) null, (Object) null);
            }
            d0_2.e = support;
            return support;
        }
        return cached;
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

    public static boolean o(Context context) {
        Checks.checkParameterNotNull(context, "context");
        ((ApplicationComponent) (ContextFixEntryPoint) EntryPointAccess.get(ContextFixEntryPoint.class, ComponentLocator.locate(context.getApplicationContext()))).getClass();
        ImmutableSet set = ImmutableSet.of();
        StateChecks.check(set.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (set.isEmpty()) {
            return true;
        }
        return (Boolean) set.iterator().next();
    }

    public static final boolean p(Element element) {
        Checks.checkParameterNotNull(element, "<this>");
        return element.getOwner() == null;
    }

    // Multiplies two longs, saturating at Long.MAX_VALUE or Long.MIN_VALUE on overflow.
    public static long q(long a, long b) {
        int leadingZeros = Long.numberOfLeadingZeros(a);
        int zerosA = Long.numberOfLeadingZeros(~a) + leadingZeros;
        int zerosAB = Long.numberOfLeadingZeros(b) + zerosA;
        int totalZeros = Long.numberOfLeadingZeros(~b) + zerosAB;
        // Over 65 combined leading zeros means the product fits in 64 bits, so no overflow check
        // is needed.
        if (totalZeros > 65) {
            return a * b;
        }
        // This is Long.MAX_VALUE when the signs match. When they differ it wraps to
        // Long.MIN_VALUE.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        // Fewer than 64 zeros, or MIN_VALUE times a negative, always overflows. Otherwise the
        // division test confirms the result. For example, q(Long.MAX_VALUE, 2) returns
        // Long.MAX_VALUE.
        if (((totalZeros < 64 ? 1 : 0) | (b == Long.MIN_VALUE ? 1 : 0) & (a < 0L ? 1 : 0)) == 0) {
            long product = a * b;
            if (a == 0L || product / a == b) {
                return product;
            }
        }
        return limit;
    }

    public static final void r(Continuation continuation, AbstractCoroutine coroutine) {
        try {
            Continuation intercepted = ContinuationSupport.intercepted(continuation);
            Resumption.resumeCancellable(kotlin.p_2.a, intercepted);
            return;
        } catch (Throwable e) {
            // The coroutine is resumed with a value built from the error before the error is
            // rethrown, so both the coroutine and the caller receive it.
            coroutine.resumeWith(kotlin.f.a(e));
            throw e;
        }
    }

    // Requires a heap buffer read from its start before decoding.
    public androidx.media3.common.e0_2 c(InputBuffer input) {
        ByteBuffer data = input.data;
        data.getClass();
        Guards.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
        return d(input, data);
    }

    public void g(w_2 request) {
        List list = kotlin.collections.o_2.s(request);
        // Only this subclass is supported. Any other subclass throws ClassCastException here,
        // before the empty-list check.
        androidx.work.impl.s_2 impl = (androidx.work.impl.s_2) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        androidx.work.impl.o_2 workContinuation = new androidx.work.impl.o_2(impl, list);
        // When the h flag is set, the ids are only logged and nothing is launched again.
        if (!workContinuation.h) {
            OperationLauncher.launch(impl.g.m, "EnqueueRunnable_KEEP", impl.i.a, new androidx.work.impl.n_2(0, workContinuation));
        } else {
            v_2.e().h(androidx.work.impl.o_2.i, "Already enqueued work ids (" + TextUtils.join(", ", workContinuation.f_3) + ")");
        }
    }

    public abstract androidx.media3.common.e0_2 d(InputBuffer input, ByteBuffer data);
}
