/*
 * Decides once per process whether this device is in a small sample and caches the answer in
 * sampleResult. A disabled setting, a short or empty id, or any error gives false.
 */
package app.holder;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.service.z1_2;

import java.util.Arrays;
import java.util.List;

import logging.Logger2;

public abstract class SamplingHelper {
    public static final List sampleSuffixes;
    public static Boolean sampleResult = null;

    static {
        String[] arr = {"001", "002", "003", "004", "005"};
        sampleSuffixes = Arrays.asList(arr);
    }

    /**
     * Only the first call does the work, and every later call returns the cached Boolean.
     */
    public static boolean isSampled(Context context) {
        if (sampleResult == null) {
            try {
                if (!AppContextHolder.isEnabled(context)) {
                    sampleResult = Boolean.FALSE;
                    return sampleResult;
                }

                // Sampled when the id ends with one of the listed suffixes.
                String deviceId = z1_2.g(context);
                // The id needs at least three characters. For "abc002" the tail "002" is in the
                // list, so the device is sampled.
                if (!TextUtils.isEmpty(deviceId) && deviceId.length() >= 3) {
                    deviceId = deviceId.substring(deviceId.length() - 3);
                    sampleResult = sampleSuffixes.contains(deviceId);
                } else {
                    sampleResult = Boolean.FALSE;
                }
            } catch (Throwable throwable) {
                // Errors are cached as false too, so the check is not retried.
                sampleResult = Boolean.FALSE;
                StringBuilder sb = new StringBuilder("Determine sampling switch error: ");
                sb.append(throwable);
                String message = sb.toString();
                if (Logger2.isLoggable(4)) {
                    Logger2.log(4, Logger2.format("Push-ConnectionQualityStatsHelper", message));
                }
            }
        }
        return sampleResult;
    }
}
