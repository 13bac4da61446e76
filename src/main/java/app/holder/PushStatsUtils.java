/*
 * Static helpers for push connection statistics: four mappings from exceptions to ej_2 codes in a
 * ResultHolder, string utilities, grouping and queuing of gk_2 items, and a disconnect log kept in
 * the "sp_disconnect_stats" preferences. The log stores each field as a ';'-separated list built
 * by appendValue, one entry per event, and all lists must stay the same length. recordDisconnect
 * appends a disconnect entry only while the disconnect and connect counters are equal.
 * resetDailyStatsIfNeeded appends the matching connect time and calls uploadDisconnectStats, which
 * parses the lists into DisconnectRecord objects and then clears them. Both entry points lock on
 * the class object because they read, change and write the shared counters.
 */
package app.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.push.ej_2;
import com.xiaomi.push.fj_2;
import com.xiaomi.push.gk_2;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.h1_2;
import com.xiaomi.push.service.w1_2;
import com.xiaomi.push.service.x1_2;
import com.xiaomi.push.service.z1_2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import logging.Logger;

public abstract class PushStatsUtils {
    /**
     * Filled by saveDisconnectStats on first need; a value of 0 or below causes a fresh read.
     */
    public static int xmsfVersionCode;
    /**
     * Last value read from the system UI meta data; together with systemUiCheckTime it persists
     * across calls so the package lookup runs at most once per day after a success.
     */
    public static int systemUiPushVersion;
    public static long systemUiCheckTime;

    public static int getSystemUiPushVersion(Context context) {
        if (context != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // The system UI meta data is re-read at most once a day.
            if (Math.abs(currentTimeMillis - systemUiCheckTime) > 86400000L) {
                try {
                    // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled. The
                    // check time advances only when meta data is found, so a missing bundle or a
                    // failure retries on the next call.
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.android.systemui", 128);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle != null) {
                            systemUiPushVersion = bundle.getInt("SupportForPushVersionCode");
                            systemUiCheckTime = currentTimeMillis;
                        }
                    }
                } catch (Throwable th) {
                    Logger.error("exception occurred in getting systemui support version, exception: " + th);
                }
            }
        }
        // Returns the last cached value, 0 before any successful read, for a null context and
        // after a failed lookup.
        return systemUiPushVersion;
    }

    public static ResultHolder generalErrorInfo(Exception exc) {
        // fj_2 wraps another throwable in its b field; classification uses that inner exception
        // when present.
        if (exc instanceof fj_2) {
            Throwable th = ((fj_2) exc).b;
            if (th != null) {
                exc = (Exception) th;
            }
        }
        ResultHolder GslbTcpHttpFailure = new ResultHolder(4);
        String message = exc.getMessage();
        // When a cause exists, its message replaces the exception's own in the detail text.
        if (exc.getCause() != null) {
            message = exc.getCause().getMessage();
        }
        String str = exc.getClass().getSimpleName() + ":" + message;
        int code = ErrorCodes.fromException(exc);
        if (code != 0) {
            // Nonzero codes are offset by 10000 before being passed to ej_2.a, so code 105 becomes
            // 10105.
            GslbTcpHttpFailure.value = ej_2.a(code + 10000);
        }
        // When value is still null at this point, the catch-all GSLB_TCP_ERR_OTHER is used.
        if (((ej_2) GslbTcpHttpFailure.value) == null) {
            GslbTcpHttpFailure.value = ej_2.GSLB_TCP_ERR_OTHER;
        }
        // Only the catch-all code carries the class-and-message text, for example
        // "SocketException:Connection reset".
        if (((ej_2) GslbTcpHttpFailure.value) == ej_2.GSLB_TCP_ERR_OTHER) {
            GslbTcpHttpFailure.detail = str;
        }
        return GslbTcpHttpFailure;
    }

    /**
     * Draws each of i characters uniformly from the 62 letters and digits; an i of 0 or less gives
     * an empty string.
     */
    public static String randomString(int i) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < i; i2++) {
            stringBuffer.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
        }
        return stringBuffer.toString();
    }

    /**
     * The int value comes first and the existing list second, the reverse of appendValue's order.
     */
    public static String appendIntValue(int i, String str) {
        return appendValue(str, String.valueOf(i));
    }

    public static String md5(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                try {
                    // The platform charset is used only if UTF-8 is reported unsupported.
                    byte[] bytes = str.getBytes("UTF-8");
                    messageDigest.update(bytes);
                } catch (UnsupportedEncodingException unused) {
                    byte[] bytes2 = str.getBytes();
                    messageDigest.update(bytes2);
                }
                // %1$032X prints the digest as 32 uppercase hex digits, left-padded with zeros so
                // leading zero bytes are kept.
                return String.format("%1$032X", new BigInteger(1, messageDigest.digest()));
            } catch (NoSuchAlgorithmException unused2) {
                // Without an MD5 provider the input is returned unhashed; null or empty input
                // gives an empty string.
                return str;
            }
        }
        return "";
    }

    /** Appends a value to a ';'-separated list, writing "null" for a missing value. */
    public static String appendValue(String str, String str2) {
        // Writing a word instead of an empty value keeps every event as one entry, since
        // split(";") drops trailing empty entries; appendValue("a", "") gives "a;null" and
        // appendValue(null, "b") gives "b".
        if (str2 == null || str2.length() == 0) {
            str2 = "null";
        }
        if (str == null || str.length() <= 0) {
            return str2;
        }
        return str + ";" + str2;
    }

    /**
     * A null collection gives null and an empty one gives an empty string; with several elements,
     * null elements leave empty slots, so [a, null, b] gives "a,,b".
     */
    public static String joinWithComma(Collection collection) {
        Iterator it;
        if (collection != null && (it = collection.iterator()) != null) {
            if (!it.hasNext()) {
                return "";
            }
            Object next = it.next();
            if (!it.hasNext()) {
                return next.toString();
            }
            StringBuffer stringBuffer = new StringBuffer(256);
            if (next != null) {
                stringBuffer.append(next);
            }
            while (it.hasNext()) {
                stringBuffer.append(",");
                Object next2 = it.next();
                if (next2 != null) {
                    stringBuffer.append(next2);
                }
            }
            return stringBuffer.toString();
        }
        return null;
    }

    public static void uploadDisconnectStats(XMPushService xMPushService) {
        List suffixes = SamplingHelper.sampleSuffixes;
        SharedPreferences prefs = xMPushService.getSharedPreferences("sp_disconnect_stats", 0);
        // The host list is the reference: every other key must split into the same number of
        // entries, or the whole cache is dropped, because entries are matched by index.
        String[] split = splitNonEmpty(prefs.getString("host", null));
        ArrayList list;
        int size;
        if (split != null && split.length > 0) {
            String[] split2 = splitNonEmpty(prefs.getString("network_state", null));
            String[] split3 = splitNonEmpty(prefs.getString("reason", null));
            String[] split4 = splitNonEmpty(prefs.getString("ping_interval", null));
            String[] split5 = splitNonEmpty(prefs.getString("network_type", null));
            String[] split6 = splitNonEmpty(prefs.getString("wifi_digest", null));
            String[] split7 = splitNonEmpty(prefs.getString("connected_network_type", null));
            String[] split8 = splitNonEmpty(prefs.getString("disconnect_time", null));
            String[] split9 = splitNonEmpty(prefs.getString("connected_time", null));
            String[] split10 = splitNonEmpty(prefs.getString("xmsf_vc", null));
            String[] split11 = splitNonEmpty(prefs.getString("android_vc", null));
            if (split2 == null || split3 == null || split4 == null || split5 == null || split6 == null || split7 == null || split8 == null || split9 == null || split10 == null || split11 == null || split.length != split2.length || split.length != split3.length || split.length != split4.length || split.length != split5.length || split.length != split6.length || split.length != split7.length || split.length != split8.length || split.length != split9.length || split.length != split10.length || split.length != split11.length) {
                Logger.d("DisconnectStatsSP Cached data incorrect,drop.");
                list = null;
            } else {
                list = new ArrayList(split.length);
                for (int i = 0; i < split.length; i++) {
                    DisconnectRecord record = new DisconnectRecord();
                    record.host = split[i];
                    record.networkState = AudioRouteManager.parseInt(split2[i], -1);
                    record.reason = AudioRouteManager.parseInt(split3[i], -1);
                    // The long fields below use -1 when an entry is empty or unparsable, including
                    // the literal "null" written by appendValue.
                    long j = -1;
                    if (!TextUtils.isEmpty(split4[i])) {
                        try {
                            j = Long.parseLong(split4[i]);
                        } catch (Exception unused) {
                        }
                    }
                    record.pingInterval = j;
                    record.networkType = AudioRouteManager.parseInt(split5[i], -1);
                    record.wifiDigest = split6[i];
                    record.connectedNetworkType = AudioRouteManager.parseInt(split7[i], -1);
                    long parseLong = -1L;
                    if (!TextUtils.isEmpty(split8[i])) {
                        try {
                            parseLong = Long.parseLong(split8[i]);
                        } catch (Exception unused) {
                        }
                    }
                    long parseLong2 = -1L;
                    if (!TextUtils.isEmpty(split9[i])) {
                        try {
                            parseLong2 = Long.parseLong(split9[i]);
                        } catch (Exception unused) {
                        }
                    }
                    // Duration is connect time minus disconnect time, for example 1700000060000 -
                    // 1700000000000 = 60000 ms; a -1 on either side flows into the difference.
                    record.duration = parseLong2 - parseLong;
                    record.disconnectTime = parseLong;
                    record.connectTime = parseLong2;
                    record.xmsfVersionCode = AudioRouteManager.parseInt(split10[i], -1);
                    record.androidVersionCode = AudioRouteManager.parseInt(split11[i], -1);
                    list.add(record);
                }
            }
        } else {
            Logger.d("DisconnectStatsSP Cached hosts data is empty,drop.");
            list = null;
        }
        if (list != null && (size = list.size()) != 0) {
            list.size();
            List sampled = SamplingHelper.sampleSuffixes;
            String str = z1_2.g(xMPushService);
            for (int i = 0; i < size; i++) {
                DisconnectRecord record = (DisconnectRecord) list.get(i);
                // Builds one map per record from its parsed fields, a count of 1 and the z1_2.g
                // value under "uuid".
                HashMap hashMap2 = new HashMap();
                hashMap2.put("count", 1);
                hashMap2.put("host", record.host);
                hashMap2.put("network_state", record.networkState);
                hashMap2.put("reason", record.reason);
                hashMap2.put("ping_interval", Long.valueOf(record.pingInterval));
                hashMap2.put("network_type", record.networkType);
                hashMap2.put("wifi_digest", record.wifiDigest);
                hashMap2.put("connected_network_type", record.connectedNetworkType);
                hashMap2.put("duration", Long.valueOf(record.duration));
                hashMap2.put("disconnect_time", Long.valueOf(record.disconnectTime));
                hashMap2.put("connect_time", Long.valueOf(record.connectTime));
                hashMap2.put("xmsf_vc", record.xmsfVersionCode);
                hashMap2.put("android_vc", record.androidVersionCode);
                hashMap2.put("uuid", str);
            }
        }
        List cleared = SamplingHelper.sampleSuffixes;
        // All lists and the disconnect and connect counters are cleared whether or not parsing
        // succeeded, so a malformed cache is not retried; start_time_for_day and
        // discnt_count_in_day are left as they are.
        xMPushService.getSharedPreferences("sp_disconnect_stats", 0).edit().putString("host", null).putString("network_state", null).putString("reason", null).putString("ping_interval", null).putString("network_type", null).putString("wifi_digest", null).putString("connected_network_type", null).putString("disconnect_time", null).putString("connected_time", null).putLong("last_discnt_time", 0L).putInt("discnt_count", 0).putInt("cnt_count", 0).putString("xmsf_vc", null).putString("android_vc", null).apply();
    }

    public static void uploadTinyData(XMPushService xMPushService, x1_2 uploader, ArrayList arrayList) {
        HashMap hashMap;
        // After filling defaults, the items are grouped by their h field, and each non-empty group
        // is handed to uploader's a field as a new w1_2 built from uploader, the first item's k,
        // the group and the key.
        if (arrayList.size() == 0) {
            hashMap = null;
        } else {
            hashMap = new HashMap();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                gk_2 item = (gk_2) it.next();
                // Items with f set get the "push_sdk_channel" value in a.
                if (item.f) {
                    item.a = "push_sdk_channel";
                }
                if (TextUtils.isEmpty(item.i)) {
                    item.i = h1_2.a();
                }
                item.d(System.currentTimeMillis());
                // When k is empty, h becomes the service's package name; when h is still empty, it
                // takes k. After these two steps, h is empty only if the package name is.
                if (TextUtils.isEmpty(item.k)) {
                    item.h = xMPushService.getPackageName();
                }
                if (TextUtils.isEmpty(item.h)) {
                    item.h = item.k;
                }
                ArrayList arrayList2 = (ArrayList) hashMap.get(item.h);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList();
                    hashMap.put(item.h, arrayList2);
                }
                arrayList2.add(item);
            }
        }
        if (hashMap == null || hashMap.size() == 0) {
            Logger.d("TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" + System.currentTimeMillis());
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // A failure for one group is swallowed so the remaining groups are still queued.
            try {
                ArrayList arrayList3 = (ArrayList) entry.getValue();
                if (arrayList3 != null && arrayList3.size() != 0) {
                    uploader.a.a(new w1_2(uploader, ((gk_2) arrayList3.get(0)).k, arrayList3, (String) entry.getKey()));
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Appends one entry to each of ten lists in a single edit, with j as the disconnect time and
     * j2 as the ping interval. connected_time is not written here; resetDailyStatsIfNeeded adds it
     * on the next connect, which keeps the lists the same length for uploadDisconnectStats.
     */
    public static void saveDisconnectStats(XMPushService xMPushService, String str, int i, long j, int i2, long j2, int i3, String str2, int i4) {
        Locale locale = Locale.US;
        List suffixes = SamplingHelper.sampleSuffixes;
        SharedPreferences prefs = xMPushService.getSharedPreferences("sp_disconnect_stats", 0);
        String string = prefs.getString("host", null);
        String string2 = prefs.getString("network_state", null);
        String string3 = prefs.getString("reason", null);
        String string4 = prefs.getString("ping_interval", null);
        String string5 = prefs.getString("network_type", null);
        String string6 = prefs.getString("wifi_digest", null);
        String string7 = prefs.getString("connected_network_type", null);
        String string8 = prefs.getString("disconnect_time", null);
        String string9 = prefs.getString("xmsf_vc", null);
        String string10 = prefs.getString("android_vc", null);
        // The app version code is read once and then reused from the static field.
        if (xmsfVersionCode <= 0) {
            xmsfVersionCode = AppContextHolder.getVersionCode(xMPushService);
        }
        prefs.edit().putString("host", appendValue(string, str)).putString("network_state", appendIntValue(i, string2)).putString("reason", (String) appendIntValue(i2, string3)).putString("ping_interval", appendValue(string4, String.valueOf(j2))).putString("network_type", (String) appendIntValue(i3, string5)).putString("wifi_digest", appendValue(string6, str2)).putString("connected_network_type", (String) appendIntValue(i4, string7)).putString("disconnect_time", appendValue(string8, String.valueOf(j))).putString("xmsf_vc", appendIntValue(xmsfVersionCode, string9)).putString("android_vc", appendValue(string10, String.valueOf(Build.VERSION.SDK_INT))).apply();
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static String maskString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int length = str.length();
        // Every third character is masked; strings shorter than three are masked entirely.
        int step = 3;
        if (length < 3) {
            int shortStep = length / 3;
            if (shortStep <= 1) {
                shortStep = 1;
            }
            if (shortStep <= 3) {
                step = shortStep;
            }
        }
        for (int i = 0; i < length; i++) {
            // With step 3, positions 3, 6 and 9 are masked, so "abcdefg" gives "ab*de*g"; with
            // step 1 every character is masked.
            if ((i + 1) % step == 0) {
                builder.append("*");
            } else {
                builder.append(str.charAt(i));
            }
        }
        return builder.toString();
    }

    public static ResultHolder connectionErrorInfo(Exception exc) {
        ej_2 type;
        if (exc instanceof fj_2) {
            Throwable th = ((fj_2) exc).b;
            if (th != null) {
                exc = (Exception) th;
            }
        }
        ResultHolder result = new ResultHolder(4);
        String message = exc.getMessage();
        if (exc.getCause() != null) {
            message = exc.getCause().getMessage();
        }
        int code = ErrorCodes.fromException(exc);
        String str = exc.getClass().getSimpleName() + ":" + message;
        ej_2 xmppErr = ej_2.CONN_XMPP_ERR;
        ej_2 boshErr = ej_2.CONN_BOSH_ERR;
        if (code != 0) {
            // Codes are offset by 20000 here, so 105 becomes 20105; a BOSH result whose cause is
            // an UnknownHostException is narrowed to CONN_BOSH_UNKNOWNHOST.
            result.value = ej_2.a(code + 20000);
            if (((ej_2) result.value) == boshErr) {
                Throwable cause = exc.getCause();
                if (cause != null && (cause instanceof UnknownHostException)) {
                    result.value = ej_2.CONN_BOSH_UNKNOWNHOST;
                }
            }
        } else {
            // Code 0 maps straight to CONN_XMPP_ERR.
            result.value = xmppErr;
        }
        type = (ej_2) result.value;
        // Detail text is kept only for the three generic codes, not for specific ones.
        if (type == ej_2.CONN_TCP_ERR_OTHER || type == xmppErr || type == boshErr) {
            result.detail = str;
        }
        return result;
    }

    public static void resetDailyStatsIfNeeded(XMPushService xMPushService, long j) {
        synchronized (PushStatsUtils.class) {
            SharedPreferences prefs = xMPushService.getSharedPreferences("sp_disconnect_stats", 0);
            long j2 = prefs.getLong("start_time_for_day", 0L);
            // The first call only sets the day start and zeroes the counters; recordDisconnect
            // ignores events until this has happened.
            if (j2 == 0) {
                prefs.edit().putLong("start_time_for_day", j).putLong("last_discnt_time", 0L).putInt("discnt_count_in_day", 0).putInt("discnt_count", 0).putInt("cnt_count", 0).apply();
            } else {
                int i = prefs.getInt("discnt_count", 0);
                int i2 = prefs.getInt("cnt_count", 0);
                // A pending disconnect (more disconnects than connects) is closed by appending j
                // as its connect time and raising cnt_count, which lets recordDisconnect log the
                // next disconnect.
                if (i > i2) {
                    String string = prefs.getString("connected_time", null);
                    prefs.edit().putInt("cnt_count", i2 + 1).putString("connected_time", appendValue(string, String.valueOf(j))).apply();
                }
                // i is the disconnect count read before this step. Within a day,
                // uploadDisconnectStats runs once 10 disconnects are logged; after 86400000 ms
                // (for example a start of 0 and j of 90000000), the day restarts at j and it runs
                // regardless.
                if (j - j2 < 86400000) {
                    if (i >= 10) {
                        uploadDisconnectStats(xMPushService);
                    }
                } else {
                    prefs.edit().putLong("start_time_for_day", j).putInt("discnt_count_in_day", 0).apply();
                    uploadDisconnectStats(xMPushService);
                }
            }
        }
    }

    public static void recordDisconnect(XMPushService xMPushService, String str, boolean z, long j, int i, long j2, int i2, String str2, int i3) {
        synchronized (PushStatsUtils.class) {
            SharedPreferences prefs = xMPushService.getSharedPreferences("sp_disconnect_stats", 0);
            long j3 = prefs.getLong("start_time_for_day", 0L);
            // Events are dropped until resetDailyStatsIfNeeded has set a day start.
            if (j3 == 0) {
                List suffixes = SamplingHelper.sampleSuffixes;
                return;
            }
            long j4 = prefs.getLong("last_discnt_time", 0L);
            // Disconnects less than a minute apart count only once.
            if (j - j4 < 60000) {
                List suffixes = SamplingHelper.sampleSuffixes;
                return;
            }
            // Within the day, logging stops once the daily counter exceeds 100, which allows 101
            // counted events. The counter is raised before the pairing check, so a disconnect that
            // is skipped there still counts; past the day, it is left for resetDailyStatsIfNeeded
            // to reset.
            if (j - j3 < 86400000) {
                int i5 = prefs.getInt("discnt_count_in_day", 0);
                if (i5 > 100) {
                    List suffixes = SamplingHelper.sampleSuffixes;
                    return;
                }
                prefs.edit().putInt("discnt_count_in_day", i5 + 1).apply();
            } else {
                List suffixes = SamplingHelper.sampleSuffixes;
            }
            int i6 = prefs.getInt("discnt_count", 0);
            int i7 = prefs.getInt("cnt_count", 0);
            // Logging only when discnt_count equals cnt_count keeps disconnect and connect entries
            // paired, so a second disconnect before the next connect is skipped. last_discnt_time
            // moves only for logged events, and z is stored as network state 1 or 0.
            if (i6 == i7) {
                saveDisconnectStats(xMPushService, str, z ? 1 : 0, j, i, j2, i2, str2, i3);
                prefs.edit().putLong("last_discnt_time", j).putInt("discnt_count", i6 + 1).apply();
            }
            List suffixes = SamplingHelper.sampleSuffixes;
        }
    }

    public static ResultHolder bindErrorInfo(Exception exc) {
        ej_2 type;
        if (exc instanceof fj_2) {
            Throwable th = ((fj_2) exc).b;
            if (th != null) {
                exc = (Exception) th;
            }
        }
        ResultHolder result = new ResultHolder(4);
        String message = exc.getMessage();
        if (exc.getCause() != null) {
            message = exc.getCause().getMessage();
        }
        int code = ErrorCodes.fromException(exc);
        String str = exc.getClass().getSimpleName() + ":" + message;
        ej_2 tcpErr = ej_2.BIND_TCP_ERR;
        ej_2 boshErr = ej_2.BIND_BOSH_ERR;
        ej_2 xmppErr = ej_2.BIND_XMPP_ERR;
        // Fixed codes: 105 gives a read timeout, 199 generic TCP, 499 BOSH, 109 connection reset
        // and 110 broken pipe; any other code, including 0, gives BIND_XMPP_ERR.
        if (code != 105) {
            if (code != 199) {
                if (code != 499) {
                    if (code != 109) {
                        if (code != 110) {
                            result.value = xmppErr;
                        } else {
                            result.value = ej_2.BIND_TCP_BROKEN_PIPE;
                        }
                    } else {
                        result.value = ej_2.BIND_TCP_CONNRESET;
                    }
                } else {
                    result.value = boshErr;
                    // A BOSH error whose message begins with the item-not-found condition is
                    // narrowed to BIND_BOSH_ITEM_NOT_FOUND; here the message is the cause's when a
                    // cause exists.
                    if (message.startsWith("Terminal binding condition encountered: item-not-found")) {
                        result.value = ej_2.BIND_BOSH_ITEM_NOT_FOUND;
                    }
                }
            } else {
                result.value = tcpErr;
            }
        } else {
            result.value = ej_2.BIND_TCP_READ_TIMEOUT;
        }
        type = (ej_2) result.value;
        // As in the other mappings, only the generic codes keep the class-and-message detail.
        if (type == tcpErr || type == xmppErr || type == boshErr) {
            result.detail = str;
        }
        return result;
    }

    /**
     * Returns null rather than an empty array for null or empty input, which uploadDisconnectStats
     * treats as missing data.
     */
    public static String[] splitNonEmpty(String str) {
        if (str != null && str.length() > 0) {
            return str.split(";");
        }
        return null;
    }

    public static ResultHolder channelErrorInfo(Exception exc) {
        ej_2 type;
        if (exc instanceof fj_2) {
            Throwable th = ((fj_2) exc).b;
            if (th != null) {
                exc = (Exception) th;
            }
        }
        ResultHolder result = new ResultHolder(4);
        int code = ErrorCodes.fromException(exc);
        // Unlike the bind mapping, the detail text and the item-not-found check use this
        // exception's own message, never its cause's.
        String message = exc.getMessage();
        String str = exc.getClass().getSimpleName() + ":" + message;
        ej_2 tcpErr = ej_2.CHANNEL_TCP_ERR;
        ej_2 boshErr = ej_2.CHANNEL_BOSH_EXCEPTION;
        ej_2 xmppErr = ej_2.CHANNEL_XMPPEXCEPTION;
        // Same code table as bindErrorInfo, mapped to the CHANNEL_ values.
        if (code != 105) {
            if (code != 199) {
                if (code != 499) {
                    if (code != 109) {
                        if (code != 110) {
                            result.value = xmppErr;
                        } else {
                            result.value = ej_2.CHANNEL_TCP_BROKEN_PIPE;
                        }
                    } else {
                        result.value = ej_2.CHANNEL_TCP_CONNRESET;
                    }
                } else {
                    result.value = boshErr;
                    if (message.startsWith("Terminal binding condition encountered: item-not-found")) {
                        result.value = ej_2.CHANNEL_BOSH_ITEMNOTFIND;
                    }
                }
            } else {
                result.value = tcpErr;
            }
        } else {
            result.value = ej_2.CHANNEL_TCP_READTIMEOUT;
        }
        type = (ej_2) result.value;
        if (type == tcpErr || type == xmppErr || type == boshErr) {
            result.detail = str;
        }
        return result;
    }
}
