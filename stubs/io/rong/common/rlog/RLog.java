// Stand-in for the Rong IM SDK's logger (io.rong.*: native, can't run here): writes to logcat.
package io.rong.common.rlog;

import android.util.Log;

public final class RLog {
    private RLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
