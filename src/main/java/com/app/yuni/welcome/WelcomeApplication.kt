/*
 * Implements every AppInitializer hook as a no-op, returning no safe tasks and doing nothing on
 * attach, dangerous-task setup or terminate.
 */
package com.app.yuni.welcome

import android.app.Application
import android.content.Context
import appinit.AppInitializer

class WelcomeApplication : AppInitializer {
    override fun initSafeTask(): List<Any> = ArrayList()

    override fun onAttachBaseContext(context: Context) = Unit

    override fun initDangerousTask() = Unit

    override fun onTerminate(application: Application) = Unit
}
