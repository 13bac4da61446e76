/*
 * Static helpers for the push client. They cover package and notification-permission state, report
 * config and quality report data, AES-CBC with a fixed IV, and an OUID binder call. getAppOpState
 * gets the ApplicationInfo and asks getNotificationState first. It falls back to an AppOps check
 * only when that answer is UNKNOWN. uploadReports turns each category name into report data
 * through createReportData before choosing a delivery path. The gq name map and the receiver
 * Handler are built lazily, with double-checked locking on volatile fields.
 */
package app.holder;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiTinyDataClient;
import com.xiaomi.push.ee_2;
import com.xiaomi.push.g$b;
import com.xiaomi.push.gg_2;
import com.xiaomi.push.gk_2;
import com.xiaomi.push.gq;
import com.xiaomi.push.service.h1_2;
import com.xiaomi.push.service.j0_2;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.service.z1_2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger2;
import report.ReportConfig;
import report.ReportConfigBuilder;
import upload.Uploader;

public abstract class PushAppUtils {
    public static final Object lock = new Object();
    public static volatile Handler defaultHandler = null;
    public static volatile Handler receiverHandler = null;
    public static volatile HashMap codeByName;
    /**
     * aesEncrypt and aesDecrypt share this IV, so ciphertext decrypts only through this same pair
     * of methods.
     */
    public static final byte[] aesIv = new byte[]{100, 23, 84, 114, 72, 0, 4, 97, 73, 97, 2, 52, 84, 102, 18, 32};
    /**
     * When this is null, uploadReports skips the MiTinyDataClient path.
     */
    public static Uploader uploader;

    public static void putIfNotNull(String key, String value, Map map) {
        if (map != null && value != null) {
            map.put(key, value);
        }
    }

    /**
     * The ordinal is offset by enum type, so codes stay apart while each type has fewer than 1000
     * constants. A gq with ordinal 2 gives 2003; null or any other enum gives -1.
     */
    public static int getEnumCode(Enum value) {
        if (value instanceof gg_2) {
            return 1001 + value.ordinal();
        } else if (value instanceof gq) {
            return 2001 + value.ordinal();
        } else {
            return value instanceof ee_2 ? 3001 + value.ordinal() : -1;
        }
    }

    public static ReportConfig createConfig(Context context) {
        // Each boolean from m becomes switch value 1 or 0 for the builder, and the frequencies
        // pass through as the ints that c returns.
        int perfUploadSwitch = j0_2.d(context).m(79, false) ? 1 : 0;
        int eventUploadSwitch = j0_2.d(context).m(104, false) ? 1 : 0;
        int perfUploadFrequency = j0_2.d(context).c(81, 24 * 60 * 60);
        int eventUploadFrequency = j0_2.d(context).c(80, 24 * 60 * 60);
        ReportConfigBuilder builder = ReportConfig.newBuilder();
        builder.eventUploadSwitch = eventUploadSwitch;
        builder.eventUploadFrequency = eventUploadFrequency;
        builder.perfUploadSwitch = perfUploadSwitch;
        builder.perfUploadFrequency = perfUploadFrequency;
        return builder.build(context);
    }

    public static int getAppIconResId(Context context, String packageName) {
        ApplicationInfo app = getApplicationInfoSafe(context, packageName);
        if (app != null) {
            int resId = app.icon;
            // The logo is used when no icon is set. The result is 0 when both are unset or the
            // package is unknown.
            if (resId == 0) {
                resId = app.logo;
            }
            return resId;
        }
        return 0;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = null;

        try {
            info = context.getPackageManager().getPackageInfo(packageName, 16384);
        } catch (Exception e) {
        }

        // Any failure, such as an unknown package, leaves info null, so the version code reads as
        // 0 and the version name below as "1.0".
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = null;

        try {
            info = context.getPackageManager().getPackageInfo(packageName, 16384);
        } catch (Exception e) {
        }

        return info != null ? info.versionName : "1.0";
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int exported) {
        if (context != null && receiver != null) {
            // API 33 and later use the overload with a flags argument, filled from exported; older
            // levels drop exported. A null context or receiver returns null without registering
            // anything.
            return Build.VERSION.SDK_INT >= 33 ? context.registerReceiver(receiver, filter, permission, handler, exported) : context.registerReceiver(receiver, filter, permission, handler);
        } else {
            return null;
        }
    }

    public static ApplicationInfo getApplicationInfoSafe(Context context, String packageName) {
        // The caller's own package is answered from the context without a PackageManager lookup.
        // packageName must not be null.
        if (packageName.equals(context.getPackageName())) {
            return context.getApplicationInfo();
        } else {
            try {
                return context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.info("not found app info " + packageName);
                return null;
            }
        }
    }

    public static g$b getNotificationState(Context context, ApplicationInfo info) {
        g$b state = g$b.UNKNOWN;
        int sdkInt = Build.VERSION.SDK_INT;
        if (info == null) {
            return state;
        } else {
            try {
                Boolean enabled = null;
                // The caller's own package uses the public NotificationManager call. Other
                // packages go through reflective calls that pass the package name and uid.
                if (info.packageName.equals(context.getPackageName())) {
                    enabled = ((NotificationManager) context.getSystemService("notification")).areNotificationsEnabled();
                } else {
                    Object notificationService = null;
                    if (sdkInt >= 29) {
                        notificationService = ReflectionHelper.invokeMethod(context.getSystemService("notification"), "getService");
                    } else {
                        notificationService = context.getSystemService("security");
                    }

                    if (notificationService != null) {
                        enabled = (Boolean) ReflectionHelper.callMethod(notificationService, "areNotificationsEnabledForPackage", new Object[]{info.packageName, info.uid});
                    }
                }

                // A null answer keeps UNKNOWN, and so does any exception, which is logged.
                if (enabled != null) {
                    return enabled ? g$b.ALLOWED : g$b.NOT_ALLOWED;
                }
            } catch (Exception e) {
                Logger2.info("are notifications enabled error " + e);
            }
            return state;
        }
    }

    /**
     * importance is used as a package name. With isSysNoti true, every mode except the ignored one
     * counts as allowed, so a default mode gives ALLOWED. With it false, only the allowed mode
     * counts, so the same default mode gives NOT_ALLOWED.
     */
    public static g$b getAppOpState(Context context, String importance, boolean isSysNoti) {
        g$b defaultState = g$b.UNKNOWN;
        if (context != null && !TextUtils.isEmpty(importance)) {
            try {
                ApplicationInfo info = null;
                if (importance.equals(context.getPackageName())) {
                    info = context.getApplicationInfo();
                } else {
                    // An unknown package throws NameNotFoundException here, and the Throwable
                    // catch turns it into UNKNOWN.
                    info = context.getPackageManager().getApplicationInfo(importance, 0);
                }

                // 获取通知权限状态，如果状态已知，则直接返回
                g$b notificationState = getNotificationState(context, info);
                if (notificationState != g$b.UNKNOWN) {
                    return notificationState;
                } else {
                    // 获取通知操作权限
                    Integer pushOp = (Integer) ReflectionHelper.getStaticField("OP_POST_NOTIFICATION");
                    if (pushOp == null) {
                        return defaultState;
                    } else {
                        Integer operation = (Integer) ReflectionHelper.invokeMethod((AppOpsManager) context.getSystemService("appops"), "checkOpNoThrow", new Object[]{pushOp, info.uid, importance});
                        Integer allowOp = (Integer) ReflectionHelper.getStaticField("MODE_ALLOWED");
                        Integer ignoreOp = (Integer) ReflectionHelper.getStaticField("MODE_IGNORED");
                        Logger2.debug("get app mode " + operation + "|" + allowOp + "|" + ignoreOp);
                        // The platform AppOpsManager constants are used when the reflective field
                        // lookups return null.
                        allowOp = allowOp == null ? AppOpsManager.MODE_ALLOWED : allowOp;
                        ignoreOp = ignoreOp == null ? AppOpsManager.MODE_IGNORED : ignoreOp;
                        if (operation == null) {
                            return defaultState;
                        } else {
                            return (isSysNoti ? !operation.equals(ignoreOp) : operation.equals(allowOp)) ? g$b.ALLOWED : g$b.NOT_ALLOWED;
                        }
                    }
                }
            } catch (Throwable e) {
                Logger2.info("get app op error " + e);
                return defaultState;
            }
        } else {
            return defaultState;
        }
    }

    public static gk_2 createReportData(Context context, String metricCategory) {
        // An empty or null category gives null instead of report data.
        if (TextUtils.isEmpty(metricCategory)) {
            return null;
        } else {
            gk_2 data = new gk_2();
            data.g = "category_client_report_data";
            data.a = "push_sdk_channel";
            data.a(1L);
            data.b = metricCategory;
            data.b(true);
            data.d(System.currentTimeMillis());
            data.k = context.getPackageName();
            data.h = "com.xiaomi.xmsf";
            data.i = h1_2.a();
            data.c = "quality_support";
            return data;
        }
    }

    public static gq fromName(String value) {
        // The map is filled completely in a local before it is assigned to the volatile field, so
        // readers never see a partial map and it is built only once.
        if (codeByName == null) {
            synchronized (gq.class) {
                if (codeByName == null) {
                    HashMap map = new HashMap();
                    gq[] allValues = gq.values();
                    int count = allValues.length;
                    for (int index = 0; index < count; ++index) {
                        gq entry = allValues[index];
                        // Keys are lowercased names, which makes lookups case-insensitive. If two
                        // constants lowercase to the same name, the later one wins.
                        map.put(entry.a.toLowerCase(), entry);
                    }
                    codeByName = map;
                }
            }
        }

        // A name with no match returns gq.Invalid; a null value throws NullPointerException.
        gq found = (gq) codeByName.get(value.toLowerCase());
        return found != null ? found : gq.Invalid;
    }

    /**
     * Four codes are mapped: 1000 to E100000, 2000 to E100001, 3000 to E100002 and 6000 to
     * E100003. Any other code gives an empty string.
     */
    public static String mapErrorCode(int error) {
        if (error == 1000) {
            return "E100000";
        } else if (error == 3000) {
            return "E100002";
        } else if (error == 2000) {
            return "E100001";
        } else {
            return error == 6000 ? "E100003" : "";
        }
    }

    public static byte[] aesEncrypt(byte[] key, byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec param = new IvParameterSpec(aesIv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. With PKCS5 padding, the output rounds up to the next
        // 16-byte block, so 20 bytes of content give 32 and exactly 16 also give 32. The key must
        // be 16, 24 or 32 bytes, or init throws.
        cipher.init(1, keySpec, param);
        return cipher.doFinal(content);
    }

    public static byte[] aesDecrypt(byte[] key, byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec param = new IvParameterSpec(aesIv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. A wrong key usually fails the padding check with
        // BadPaddingException, and a content length that is not a multiple of 16 throws
        // IllegalBlockSizeException.
        cipher.init(2, keySpec, param);
        return cipher.doFinal(content);
    }

    public static void registerNetworkReceiver(Context context, NetworkStatusReceiver receiver, IntentFilter filter) {
        // One shared HandlerThread is created on first use and reused by every later call, so
        // registered receivers run off the main thread.
        if (receiverHandler == null) {
            synchronized (PushAppUtils.class) {
                if (receiverHandler == null) {
                    HandlerThread handlerThread = new HandlerThread("handle_receiver");
                    handlerThread.start();
                    receiverHandler = new Handler(handlerThread.getLooper());
                }
            }
        }

        // No sender permission is required, and 2 is passed as the flags used on API 33 and later.
        registerReceiverCompat(context, receiver, filter, null, receiverHandler, 2);
    }

    public static void uploadReports(Context context, ArrayList reportCollect) {
        try {
            Iterator<String> iterator = ((ArrayList<String>) reportCollect).iterator();
            while (iterator.hasNext()) {
                String metricCollect = iterator.next();
                gk_2 reportData = createReportData(context, metricCollect);
                // Only data for which h1_2.c(..., false) returns false is sent.
                if (!h1_2.c(reportData, false)) {
                    Context receiverContext = context.getApplicationContext();
                    // When the running app's package equals the fixed package name also written
                    // into the report, the data goes to z1_2.i. Otherwise it is uploaded through
                    // MiTinyDataClient, and only if uploader is set.
                    if (receiverContext != null && !TextUtils.isEmpty(receiverContext.getPackageName()) && "com.xiaomi.xmsf".equals(receiverContext.getPackageName())) {
                        z1_2.i(context.getApplicationContext(), reportData);
                    } else if (uploader != null) {
                        MiTinyDataClient.upload(context, reportData);
                    }
                }
            }
        } catch (Throwable e) {
            // One failure stops the remaining categories, and only its message is logged.
            Logger2.error(e.getMessage());
        }

    }

    public static String getOuidFromBinder(IBinder binder, String packageName, String signatureHash) throws RemoteException {
        Parcel dataParcel = Parcel.obtain();
        Parcel replyParcel = Parcel.obtain();

        try {
            // The order written here is interface token, package name, signature hash, then the
            // literal OUID, all sent under transaction code 1; the service reads them in this same
            // order.
            dataParcel.writeInterfaceToken("com.heytap.openid.IOpenID");
            dataParcel.writeString(packageName);
            dataParcel.writeString(signatureHash);
            dataParcel.writeString("OUID");
            binder.transact(1, dataParcel, replyParcel, 0);
            // readException rethrows an exception reported by the remote side before the reply
            // string is read.
            replyParcel.readException();
            String ouid = replyParcel.readString();
            return ouid;
        } finally {
            // The finally block returns both parcels to the pool even when transact or
            // readException throws.
            replyParcel.recycle();
            dataParcel.recycle();
        }
    }
}
