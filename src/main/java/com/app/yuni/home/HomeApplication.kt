/*
 * Implements every AppInitializer hook with no work: the callbacks are empty and initSafeTask
 * returns a new empty list.
 */
package com.app.yuni.home

import android.app.Application
import android.content.Context
import appinit.AppInitializer

class HomeApplication : AppInitializer {

    override fun onAttachBaseContext(context: Context) {}

    override fun initSafeTask(): List<Any> = ArrayList()

    override fun initDangerousTask() {}

    override fun onTerminate(application: Application) {}
}
