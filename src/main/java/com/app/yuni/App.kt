package com.app.yuni

import android.app.Application
import android.content.Context
import android.util.Log
import app.di.AppComponentImpl
import appinit.AppInitializer
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.util.concurrent.Callable

/**
 * The Application. It holds the injection root (AppComponentImpl, reached by Hilt's managers and
 * EntryPoints through GeneratedComponentManager) and runs each module's start hooks in module
 * order.
 */
class App : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager { AppComponentImpl(this) }

    /** The modules' hooks, created once, in MODULES order. */
    private val modules: List<AppInitializer> by lazy { MODULES.mapNotNull(::createModule) }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
        modules.forEach { it.onAttachBaseContext(base) }
    }

    override fun onCreate() {
        // The component is built before anything else runs, as Hilt's application injection does.
        generatedComponent()
        super.onCreate()
        modules.forEach { module -> module.initSafeTask().forEach { runTask(module, it) } }
        modules.forEach { it.initDangerousTask() }
    }

    override fun onTerminate() {
        modules.forEach { it.onTerminate(this) }
        super.onTerminate()
    }

    private fun runTask(module: AppInitializer, task: Any?) {
        val result = when (task) {
            is Function0<*> -> task.invoke()
            is Callable<*> -> task.call()
            is Runnable -> task.run()
            else -> throw IllegalArgumentException(
                "${module.javaClass.simpleName}: not a task: $task"
            )
        }
        Log.d(TAG, "${module.javaClass.simpleName}: $result")
    }

    companion object {
        private const val TAG = "App"

        /**
         * The modules' hooks by class name, so the Application does not tie every module into its
         * own compilation. A module whose class is absent from the build is skipped with a warning.
         */
        private val MODULES = listOf(
            "com.app.yuni.libutil.UtilApplication",
            "com.app.yuni.welcome.WelcomeApplication",
            "com.app.yuni.main.MainApplication",
            "com.app.yuni.home.HomeApplication",
            "com.app.yuni.message.MessageApplication",
            "com.app.yuni.mine.MineApplication",
            "com.app.yuni.mirror.MirrorApplication",
            "com.app.yuni.photo.PhotoApplication",
            "com.app.yuni.web.WebApplication",
        )

        private fun createModule(name: String): AppInitializer? {
            val type = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                Log.w(TAG, "module hook $name is not in the build; skipped")
                return null
            }
            return type.getDeclaredConstructor().newInstance() as AppInitializer
        }

        /** The running Application, set in attachBaseContext. */
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
