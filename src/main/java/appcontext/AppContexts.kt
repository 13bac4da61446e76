package appcontext

import android.content.Context

/** The application context for repositories and helpers that have no context of their own. */
object AppContexts {
    @JvmStatic
    fun appContext(): Context = AppContextHolder.application
}
