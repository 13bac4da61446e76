/*
 * Static helpers for a push module, kept behind an abstract type whose toString defers to
 * describe(). mergeServices and refreshServices/registerServiceOnce handle "services" JSON lists:
 * the last two share the class lock, and a successful registration removes the record that
 * refreshServices added. decodeBase64 and encodeBase64 convert through the shared Base64Tables.
 * The trace helpers call Trace through reflection below API 29, caching Method objects and
 * appTraceTag in static fields; only isTraceEnabled loads appTraceTag, so until it runs the
 * reflective begin/end calls pass 0. The rest covers index checks, dp conversion, annotated-method
 * discovery and animator grouping.
 */
package app.push;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import runtime.TypeNameHelper;

import com.core.base.network.enums.NetworkState;

import service.ServiceLookup;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import sync.ServiceSyncTask;

import network.ServiceCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repo.IntimacyRepo;

import app.network.monitor.NetworkMonitorEntry;

import app.text.Base64Tables;

import config.AppConfig;

import model.IntRange;
import model.VipRepo;

import request.ServiceRequest;

import annotations.MonitorAnnotation;

import util.FloatRounder;
import util.RangeFactory;

public abstract class AbstractTraceUtils {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_MODE = 0;

    public static Method asyncTraceBeginMethod;
    public static Method asyncTraceEndMethod;
    public static Method isTagEnabledMethod;
    public static long appTraceTag;

    public abstract String describe();

    /**
     * Both inputs must be JSON objects holding a "services" array, and existingServices must be
     * non-null because equals is called on it. The union goes through a HashSet, so duplicates
     * collapse and the output order is the set's iteration order. For example, ["a","b"] merged
     * with ["b","c"] gives one array of a, b and c.
     */
    public static String mergeServices(String existingServices, String newServices) throws JSONException {
        if (existingServices.equals(newServices)) {
            return existingServices;
        }
        String current = existingServices;
        Set<String> servicesSet = new HashSet<>();
        if (!TextUtils.isEmpty(current)) {
            JSONObject rawServicesArray = new JSONObject(current);
            JSONArray servicesArray = rawServicesArray.getJSONArray("services");
            for (int i = 0; i < servicesArray.length(); ++i) {
                servicesSet.add(servicesArray.getString(i));
            }
        }
        if (!TextUtils.isEmpty(newServices)) {
            JSONObject rawServicesArray = new JSONObject(newServices);
            JSONArray servicesArray = rawServicesArray.getJSONArray("services");
            for (int i = 0; i < servicesArray.length(); ++i) {
                servicesSet.add(servicesArray.getString(i));
            }
        }
        // Reached when both inputs are empty or both arrays are empty, so no "services" object is
        // built.
        if (servicesSet.isEmpty()) {
            return "";
        }
        JSONObject newServicesJson = new JSONObject();
        JSONArray newServicesArray = new JSONArray();
        for (String serviceName : servicesSet) {
            newServicesArray.put(serviceName);
        }
        newServicesJson.put("services", newServicesArray);
        return newServicesJson.toString();
    }

    /**
     * Returns silently if context, pushIdManager or servicesWrap is null. The record is written
     * only for a non-empty resolved value, but the ServiceSyncTask thread starts in every case,
     * even when the resolved string is empty or null. The method is static synchronized, so the
     * inner block re-enters a class lock it already holds.
     */
    public static synchronized void refreshServices(Context context, ServiceLookup pushIdManager, String servicesWrap, String PackageName) {
        if (context == null || pushIdManager == null || servicesWrap == null) {
            return;
        }
        String services = pushIdManager.resolve(servicesWrap);
        synchronized (AbstractTraceUtils.class) {
            if (!TextUtils.isEmpty(services)) {
                HomeHelper.addCashierRecord(context, services, PackageName);
            }
            new Thread(new ServiceSyncTask(services, context)).start();
        }
    }

    /**
     * Holding the class lock runs this one at a time with refreshServices. The AppConfig flag
     * picks request kind 2 or 3. A non-null result from execute removes the record and returns
     * true. Any Throwable is caught and handed to c_2.b, and the method then returns false.
     */
    public static boolean registerServiceOnce(Context context, String services) {
        synchronized (AbstractTraceUtils.class) {
            FloatRounder registry;
            if (AppConfig.getInstance().enabled) {
                registry = new ServiceRequest(2);
            } else {
                registry = new ServiceRequest(3);
            }
            try {
                if (registry.execute(null, context, services) != null) {
                    HomeHelper.removeCashierRecord(context, services);
                    return true;
                }
            } catch (Throwable e) {
                com.bumptech.glide.c_2.b(e);
            }
        }
        return false;
    }

    /**
     * Decodes Base64 data into octects
     *
     * @param base64Data Byte array containing Base64 data
     * @return Array containing decoded data.
     */
    public static byte[] decodeBase64(byte[] base64Data) {
        // byteLen is an upper bound of three bytes per four characters, e.g. 8 characters give 6.
        // The array is trimmed at the end when skipped characters or padding produce fewer bytes.
        int len = base64Data.length;
        int byteLen = len * 3 / 4;
        byte[] data = new byte[byteLen];
        int[] decodeTable = Base64Tables.decodeTable;

        int i = 0;
        // state counts the sextets already held in reg (0 to 3). State 4 means one '=' came after
        // two sextets, and state 5 means padding is complete and only skippable characters may
        // follow.
        int state = 0;
        int reg = 0;
        int l2 = 0;

        while (i < len) {
            // Fast path: decode whole quadruples as long as they hold only Base64 characters
            if (state == 0) {
                while (i + 4 <= len) {
                    reg = decodeTable[base64Data[i] & 0xff] << 18
                            | decodeTable[base64Data[i + 1] & 0xff] << 12
                            | decodeTable[base64Data[i + 2] & 0xff] << 6
                            | decodeTable[base64Data[i + 3] & 0xff];
                    // Table entries for skipped or padding characters are negative and stay
                    // negative after shifting, so ORing them sets the sign bit. The fast path then
                    // hands this quadruple to the per-character state machine.
                    if (reg < 0) {
                        break;
                    }
                    data[l2 + 2] = (byte) reg;
                    data[l2 + 1] = (byte) (reg >> 8);
                    data[l2] = (byte) (reg >> 16);
                    l2 += 3;
                    i += 4;
                }
                if (i >= len) {
                    break;
                }
            }

            // -1 marks a skipped character, -2 the padding character
            int d = decodeTable[base64Data[i++] & 0xff];

            switch (state) {
                case 0:
                    if (d >= 0) {
                        reg = d;
                        state++;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 1:
                    if (d >= 0) {
                        reg = reg << 6 | d;
                        state++;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 2:
                    if (d >= 0) {
                        reg = reg << 6 | d;
                        state++;
                    } else if (d == -2) {
                        // Two sextets are 12 bits, and the top 8 form the single output byte, so
                        // the 4 low bits are dropped.
                        data[l2++] = (byte) (reg >> 4);
                        state = 4;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 3:
                    if (d >= 0) {
                        reg = reg << 6 | d;
                        data[l2 + 2] = (byte) reg;
                        data[l2 + 1] = (byte) (reg >> 8);
                        data[l2] = (byte) (reg >> 16);
                        l2 += 3;
                        state = 0;
                    } else if (d == -2) {
                        // Three sextets are 18 bits, giving two bytes from bits 17..10 and 9..2.
                        data[l2 + 1] = (byte) (reg >> 2);
                        data[l2] = (byte) (reg >> 10);
                        l2 += 2;
                        state = 5;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 4:
                    if (d == -2) {
                        state++;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 5:
                    if (d != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
            }
        }

        // Input may end without padding. Two leftover sextets give one byte and three give two. A
        // lone sextet, or a single '=' after two sextets, cannot be decoded.
        switch (state) {
            case 1:
            case 4:
                throw new IllegalArgumentException("bad base-64");
            case 2:
                data[l2++] = (byte) (reg >> 4);
                break;
            case 3:
                data[l2++] = (byte) (reg >> 10);
                data[l2++] = (byte) (reg >> 2);
                break;
        }

        // Example: 4 characters ending in one '=' allocate 3 bytes but fill 2, so a 2-byte copy is
        // returned.
        if (l2 == byteLen)
            return data;
        byte[] temp = new byte[l2];
        System.arraycopy(data, 0, temp, 0, l2);
        return temp;
    }

    public static byte[] encodeBase64(byte[] data) {
        int len = data.length;
        byte[] encodeTable = Base64Tables.encodeTable;
        int outLen = (len / 3) * 4;
        // Each started group of three bytes takes four characters, e.g. 4 input bytes give 4 + 4 =
        // 8 output bytes.
        byte[] out = new byte[(len % 3) > 0 ? (outLen + 4) : (outLen)];
        int i, j;
        int a;
        int ct = -1;

        // Encode most of the data
        for (i = 0, j = 0; i + 3 <= len; ) {
            a = (data[i++] & 0xff) << 16;
            a |= (data[i++] & 0xff) << 8;
            a |= data[i++] & 0xff;
            out[j++] = encodeTable[(a >> 18) & 0x3f];
            out[j++] = encodeTable[(a >> 12) & 0x3f];
            out[j++] = encodeTable[(a >> 6) & 0x3f];
            out[j++] = encodeTable[a & 0x3f];
            if (--ct == 0) {
                out[j++] = (byte) '\n';
                ct = 19;
            }
        }

        // Encode remaining data
        if (i == len - 1) {
            a = (data[i++] & 0xff) << 4;
            out[j++] = encodeTable[(a >> 6) & 0x3f];
            out[j++] = encodeTable[a & 0x3f];
            out[j++] = (byte) '=';
            out[j++] = (byte) '=';

        } else if (i == len - 2) {
            a = (data[i++] & 0xff) << 10;
            a |= (data[i++] & 0xff) << 2;
            out[j++] = encodeTable[(a >> 12) & 0x3f];
            out[j++] = encodeTable[(a >> 6) & 0x3f];
            out[j++] = encodeTable[a & 0x3f];
            out[j++] = (byte) '=';
        }

        return out;
    }

    /**
     * The name is cut to 127 characters on both paths. Below API 29 the reflective Method is
     * looked up once and cached. Failures go to logReflectionError, which rethrows the cause of an
     * InvocationTargetException and only logs other exceptions.
     */
    public static void asyncTraceBegin(String sectionName, int cookie) {
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.a_2.a(truncateTraceName(sectionName), cookie);
        } else {
            sectionName = truncateTraceName(sectionName);
            try {
                if (asyncTraceBeginMethod == null) {
                    Class[] parameterTypes = new Class[] { long.class, String.class, int.class };
                    asyncTraceBeginMethod = Trace.class.getMethod("asyncTraceBegin", parameterTypes);
                }
                asyncTraceBeginMethod.invoke(null, new Object[] { appTraceTag, sectionName, cookie });
            } catch (Exception exc) {
                logReflectionError("asyncTraceBegin", exc);
            }
        }
    }

    /**
     * Encodes data as Base64 and returns it in a string.
     *
     * @param base64Data Data array to encode
     * @return result Data in a string.
     */
    public static String encodeBase64String(byte[] base64Data) {
        String result;
        try {
            // US-ASCII is one of the charsets every Java platform must support, so the
            // AssertionError branch exists only to satisfy the checked exception.
            result = new String(encodeBase64(base64Data),"US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return result;
    }

    /**
     * Bounds are checked before order: (2, 5, 4) throws IndexOutOfBoundsException, while (3, 1, 4)
     * throws IllegalArgumentException. Equal start and end is an accepted empty range.
     */
    public static void checkStartIndex(int startIndex, int endIndex, int size) {
        if (startIndex < 0 || endIndex > size) {
            throw new IndexOutOfBoundsException("startIndex: " + startIndex + ", endIndex: " + endIndex + ", size: " + size);
        }
        if (startIndex > endIndex) {
            throw new IllegalArgumentException("startIndex: " + startIndex + " > endIndex: " + endIndex);
        }
    }

    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results, e.g. 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.0, so 28 px.
     */
    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Mirrors asyncTraceBegin and must get the same truncated name and cookie so the begin and end
     * calls pair up.
     */
    public static void asyncTraceEnd(String sectionName, int cookie) {
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.tracing.a_2.b(truncateTraceName(sectionName), cookie);
        } else {
            sectionName = truncateTraceName(sectionName);
            try {
                if (asyncTraceEndMethod == null) {
                    Class[] parameterTypes = new Class[] { long.class, String.class, int.class };
                    asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", parameterTypes);
                }
                asyncTraceEndMethod.invoke(null, new Object[] { appTraceTag, sectionName, cookie });
            } catch (Exception exc) {
                logReflectionError("asyncTraceEnd", exc);
            }
        }
    }

    /**
     * Only declared methods of each class are scanned, including private ones. The call then
     * recurses through every superclass until getSuperclass returns null. A method qualifies when
     * its only parameter has the NetworkState type.
     */
    public static ArrayList<NetworkMonitorEntry> collectAnnotatedMethods(
            ServiceCallback callback,
            Class<?> serviceClass
    ) {
        NetworkState[] annotationRegister;
        Class superClass;

        ArrayList<NetworkMonitorEntry> monitorEntries = new ArrayList<>();
        Method[] methods = serviceClass.getDeclaredMethods();
        Intrinsics.checkNotNull(methods);
        for (Method method : methods) {
            Class<?>[] methodParams = method.getParameterTypes();
            boolean isValidMethod = 1 == methodParams.length
                    && methodParams[0].getName().equals(NetworkState.class.getName());
            if (!isValidMethod) continue;

            Annotation[] annotations = method.getAnnotations();
            Intrinsics.checkNotNullExpressionValue(annotations, "getAnnotations(...)");
            for (Annotation annotation : annotations) {
                // The value k returns for the annotation is compared with TypeNameHelper's value
                // for MonitorAnnotation. One entry is added for each matching annotation found.
                Object annotationType = com.wyjson.router.core.a_2.k(annotation);
                if (!annotationType.equals(TypeNameHelper.INSTANCE.typeOf(MonitorAnnotation.class))) {
                    continue;
                }
                MonitorAnnotation statusAnnotation = method.getAnnotation(MonitorAnnotation.class);
                if (null != statusAnnotation) {
                    annotationRegister = statusAnnotation.monitorFilter();
                } else {
                    annotationRegister = null;
                }
                NetworkMonitorEntry entry = new NetworkMonitorEntry();
                entry.callback = callback;
                entry.method = method;
                entry.states = annotationRegister;
                monitorEntries.add(entry);
            }
        }
        superClass = serviceClass.getSuperclass();
        if (null != superClass) {
            monitorEntries.addAll(collectAnnotatedMethods(callback, superClass));
        }
        return monitorEntries;
    }

    /**
     * checkNotNullParameter throws if repo is null. The "<this>" label names repo as the receiver.
     * The range spans getStart to getEnd for the same resource.
     */
    public static final IntRange toRange(IntimacyRepo repo, int resourceId) {
        Intrinsics.checkNotNullParameter(repo, "<this>");
        return RangeFactory.create(repo.getStart(resourceId), repo.getEnd(resourceId));
    }

    public static final VipRepo toParsedValue(IntimacyRepo repo, int resourceId) {
        Intrinsics.checkNotNullParameter(repo, "<this>");
        String data = repo.getString(resourceId);
        return VipRepo.parse(data);
    }

    /**
     * Despite the name, an InvocationTargetException is not logged: its cause is rethrown as is
     * when unchecked, and wrapped otherwise. Only lookup or access failures reach the verbose log.
     */
    public static void logReflectionError(String msg, Exception exc) {
        if (exc instanceof InvocationTargetException) {
            Throwable cause = exc.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
        Log.v("Trace", "Unable to call " + msg + " via reflection", exc);
    }

    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return androidx.tracing.a_2.c();
        }
        try {
            // appTraceTag and the Method are loaded together, and the null check on
            // isTagEnabledMethod decides whether either load runs. A failed lookup leaves the
            // check true, so the next call tries again.
            if (isTagEnabledMethod == null) {
                appTraceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                Class[] parameterTypes = new Class[] { long.class };
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", parameterTypes);
            }
            return (Boolean) isTagEnabledMethod.invoke(null, appTraceTag);
        } catch (Exception exc) {
            logReflectionError("isTagEnabled", exc);
            return false;
        }
    }

    /**
     * The dummy animator's duration is the latest delay + duration, e.g. animators of 100 + 300
     * and 0 + 500 give 500, so the set lasts at least that long. It is inserted at index 0 of the
     * caller's list, which changes that list. An empty list gets a dummy of duration 0.
     */
    public static void playAnimatorsTogether(AnimatorSet result, ArrayList<Animator> animators) {
        int count = animators.size();
        long maxDuration = 0;
        for (int i = 0; i < count; i++) {
            Animator anim = animators.get(i);
            long finishTime = anim.getStartDelay() + anim.getDuration();
            maxDuration = Math.max(maxDuration, finishTime);
        }
        // dummy animator
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(maxDuration);
        animators.add(0, animator);
        result.playTogether(animators);
    }

    public final int kind;

    /**
     * kind is final and set to 10 here, so toString returns describe().
     */
    public AbstractTraceUtils() {
        this.kind = 10;
    }

    /**
     * Names longer than 127 characters keep their first 127, e.g. a 200-character name is cut to
     * 127. A null name throws.
     */
    public static String truncateTraceName(String str) {
        if (str.length() > 127) {
            return str.substring(0, 127);
        }
        return str;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 10: {
                String s = describe();
                return s;
            }
            default: {
                return super.toString();
            }
        }
    }
}
