// Stand-in for the Bugly crash-reporting SDK (com.tencent.bugly, bound to Tencent's servers; it
// can't report from here): initCrashReport only logs that it was called. Nothing is collected or
// sent.
package com.tencent.bugly.crashreport

import android.content.Context
import android.util.Log

object CrashReport {

    @JvmStatic
    fun initCrashReport(context: Context, appId: String, isDebug: Boolean) {
        Log.i("CrashReport", "crash reporting stand-in: init appId=$appId debug=$isDebug (nothing is sent)")
    }
}
