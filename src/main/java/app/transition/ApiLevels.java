/*
 * Caches once, at class load, whether the device runs API 28 or newer.
 */
package app.transition;

import android.os.Build;

public abstract class ApiLevels {
    public static final boolean SUPPORTS_API_28 = Build.VERSION.SDK_INT >= 28;
}
