// Stand-in for the Huawei HMS push SDK's logger (com.huawei.hms.support.log.HMSLog; vendor push
// SDK, can't run here): writes to the Android log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {

    private HMSLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
