/*
 * Implements AppInitializer without doing any work: the three lifecycle hooks are empty and
 * initSafeTask returns a new empty list.
 */
package com.app.yuni.photo

import appinit.AppInitializer
import android.app.Application
import android.content.Context

class PhotoApplication : AppInitializer{

    override fun onTerminate(application: Application) {
    }

    override fun onAttachBaseContext(context: Context) {
    }

    override fun initSafeTask(): List<Any> {
        return arrayListOf()
    }

    override fun initDangerousTask() {
    }
}
