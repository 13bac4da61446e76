/*
 * Produces one device id per process and caches it in a volatile static using double-checked
 * locking. A non-empty id saved in the device store is normalized to trimmed upper case and
 * written back only if normalization changed it. Otherwise the id comes from the Widevine device
 * id, fetched on a daemon thread with a 500 ms limit, or from a dashless random UUID, and is then
 * saved. Store errors are swallowed, so an id that could not be persisted is still returned and
 * cached for the process.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;

import android.media.MediaDrm;
import android.os.Build;

import com.tencent.mmkv.MMKV;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.text.StringsKt;

public final class DeviceIdProvider {
    private static final String DEFAULT_DEVICE_STORE_KEY = "device_id";
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    /**
     * The field is volatile so the unlocked fast path sees an id that another thread wrote inside
     * the lock.
     */
    public static volatile String cachedDeviceId;

    public static String getDeviceId() {
        String currentId = cachedDeviceId;
        if (currentId != null) {
            return currentId;
        }
        String deviceId;
        synchronized (DeviceIdProvider.class) {
            // The value is re-read under the lock so a thread that waited here reuses the first
            // thread's id instead of generating a different one.
            deviceId = cachedDeviceId;
            if (deviceId == null) {
                Object stored;
                try {
                    MMKV deviceStore = SessionManager.instance.getDeviceStore();
                    if (deviceStore != null) {
                        stored = deviceStore.decodeString(DEFAULT_DEVICE_STORE_KEY, "");
                    } else {
                        stored = null;
                    }
                    // A missing store throws here and lands in the catch. It is then treated like
                    // an empty value, which leads to a newly generated id.
                    Intrinsics.checkNotNull(stored);
                } catch (Throwable th) {
                    stored = kotlin.ResultKt.createFailure(th);
                }
                String storedId = (String) (stored instanceof Result.Failure ? null : stored);
                if (storedId != null && storedId.length() != 0) {
                    String trimmed = StringsKt.trim(storedId).toString();
                    Locale US = Locale.US;
                    deviceId = trimmed.toUpperCase(US);
                    // For example, a stored "ab12" becomes "AB12", which differs from the stored
                    // value, so the normalized form is saved back.
                    if (!deviceId.equals(storedId)) {
                        try {
                            MMKV deviceStore2 = SessionManager.instance.getDeviceStore();
                            if (deviceStore2 != null) {
                                deviceStore2.encode(DEFAULT_DEVICE_STORE_KEY, deviceId);
                            }
                        } catch (Throwable th2) {
                            kotlin.ResultKt.createFailure(th2);
                        }
                    }
                    cachedDeviceId = deviceId;
                } else {
                    // Falls back to the Widevine id, then to a random UUID.
                    Object fetched = null;
                    try {
                        // The fetch runs on its own daemon thread so a hanging MediaDrm call
                        // cannot block the caller for more than 500 ms or keep the process alive.
                        // On timeout or error, cancel(true) interrupts the thread and fetched
                        // stays null.
                        FutureTask futureTask = new FutureTask(DeviceIdProvider::fetchWidevineId);
                        try {
                            Thread thread = new Thread(futureTask, "Widevine-Fetch");
                            thread.setDaemon(true);
                            thread.start();
                            fetched = (String) futureTask.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            futureTask.cancel(true);
                        }
                    } catch (Throwable th3) {
                        fetched = kotlin.ResultKt.createFailure(th3);
                    }
                    if (fetched instanceof Result.Failure) {
                        fetched = null;
                    }
                    String widevineId = (String) fetched;
                    String candidate = (widevineId == null || widevineId.length() <= 0) ? null : widevineId;
                    if (candidate == null) {
                        String uuid = UUID.randomUUID().toString();
                        // A 36-character UUID loses its four dashes and becomes 32 hex characters.
                        candidate = StringsKt.replace(uuid, "-", "", false);
                    }
                    String trimmedCandidate = StringsKt.trim(candidate).toString();
                    Locale US2 = Locale.US;
                    // The id is upper-cased like a stored id, so a Widevine hex id "0a1b" is saved
                    // as "0A1B".
                    deviceId = trimmedCandidate.toUpperCase(US2);
                    try {
                        MMKV deviceStore3 = SessionManager.instance.getDeviceStore();
                        if (deviceStore3 != null) {
                            deviceStore3.encode(DEFAULT_DEVICE_STORE_KEY, deviceId);
                        }
                    } catch (Throwable th4) {
                        kotlin.ResultKt.createFailure(th4);
                    }
                    cachedDeviceId = deviceId;
                }
            }
        }
        return deviceId;
    }

    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    // The Widevine DRM device id as hex, or null when the device has none.
    private static String fetchWidevineId() throws Exception {
        MediaDrm drm = new MediaDrm(WIDEVINE_UUID);
        try {
            byte[] id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            if (id == null || id.length == 0) {
                return null;
            }
            StringBuilder hex = new StringBuilder(id.length * 2);
            for (byte b : id) {
                // Each byte becomes two hex digits. A negative byte prints as its unsigned value,
                // so -1 gives "ff".
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } finally {
            // MediaDrm.close exists from API 28, and older releases use release() instead.
            if (Build.VERSION.SDK_INT >= 28) {
                drm.close();
            } else {
                drm.release();
            }
        }
    }
}
