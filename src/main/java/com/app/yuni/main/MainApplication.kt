/*
 * Plugs into app startup as an initializer that does nothing: it returns no tasks, and every hook
 * is empty.
 */
package com.app.yuni.main

import appinit.AppInitializer
import android.app.Application
import android.content.Context

class MainApplication : AppInitializer {
    override fun onAttachBaseContext(base: Context) {
    }

    override fun onTerminate(app: Application) {
    }

    override fun initSafeTask(): List<*> {
        val list = mutableListOf<Any?>()
        //安全的初始化
        return list
    }

    override fun initDangerousTask() {
    }
}
