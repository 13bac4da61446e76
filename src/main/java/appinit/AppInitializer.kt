package appinit

import android.app.Application
import android.content.Context

/**
 * A module's start hooks (`*Application` in each module). The Application (com.app.yuni.App) calls
 * them in module order: onAttachBaseContext from attachBaseContext; then, in onCreate, each
 * module's safe tasks followed by each module's dangerous task; onTerminate from onTerminate.
 */
interface AppInitializer {

    fun onAttachBaseContext(base: Context)

    /**
     * Tasks to run at start, in list order. Each entry is a `() -> Any?` (a Function0 such as
     * app.activity.AppInitializer), a Callable or a Runnable; its result is logged.
     */
    fun initSafeTask(): List<*>

    fun initDangerousTask()

    fun onTerminate(app: Application)
}
