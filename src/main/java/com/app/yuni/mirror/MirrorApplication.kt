/*
 * Registers this module with the app initializer without doing any work: every hook is a no-op and
 * the safe-task list is empty.
 */
package com.app.yuni.mirror

import appinit.AppInitializer

import android.app.Application
import android.content.Context

import java.util.concurrent.Callable

class MirrorApplication : AppInitializer {
    override fun onAttachBaseContext(context: Context) = Unit

    override fun onTerminate(application: Application) = Unit

    override fun initSafeTask(): List<Callable<*>> = ArrayList()

    override fun initDangerousTask() = Unit

}
