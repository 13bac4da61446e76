package com.app.yuni.libutil

import appinit.AppInitializer
import android.app.Application
import android.content.Context
import app.activity.AppInitializer as AppDelayTask
import com.tencent.bugly.crashreport.CrashReport
import kotlin.collections.o_2
import kotlin.text.i_2

class UtilApplication : AppInitializer {

    override fun onAttachBaseContext(base: Context) {
    }

    override fun onTerminate(app: Application) {
    }
    override fun initSafeTask(): List<*> {
        // Returns an empty list unless o_2.r accepts the context from i_2.h().
        val list = mutableListOf<Any?>()
        //安全的初始化
        if (o_2.r(i_2.h())) {
            // Tasks 5, 6 and 7 are added in this order.
            list.add(AppDelayTask(this, 5))
            list.add(AppDelayTask(this, 6))
            list.add(AppDelayTask(this, 7))
        }
        return list
    }

    /**
     * Crash reporting starts here, apart from the safe task list.
     */
    override fun initDangerousTask() {
        CrashReport.initCrashReport(i_2.h(), "YOUR_BUGLY_APP_ID", true)
    }
}
