package com.app.yuni.libutil

import appinit.AppInitializer
import android.app.Application
import android.content.Context
import app.activity.AppInitializer as AppDelayTask
import com.tencent.bugly.crashreport.CrashReport
import android.app.ActivityManager
import android.os.Build
import android.os.Process
import com.app.yuni.App
import stack.ActivityStack

class UtilApplication : AppInitializer {

    override fun onAttachBaseContext(base: Context) {
    }

    override fun onTerminate(app: Application) {
    }
    override fun initSafeTask(): List<*> {
        // Returns an empty list outside the app's main process.
        val list = mutableListOf<Any?>()
        //安全的初始化
        if (isMainProcess(App.instance)) {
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
        CrashReport.initCrashReport(App.instance, "YOUR_BUGLY_APP_ID", true)
        // The open activities are tracked from the start, so the logout reset can close them all.
        ActivityStack.getInstance().register(App.instance)
    }

    /**
     * True when the current process is the main one, named as the package. A process whose name
     * can't be found is taken as the main one.
     */
    private fun isMainProcess(context: Context): Boolean {
        var processName: String? = if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null
        if (processName.isNullOrEmpty()) {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            processName = manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return processName.isNullOrEmpty() || processName == context.packageName
    }
}
