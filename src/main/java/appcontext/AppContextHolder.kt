package appcontext

import android.app.Application
import com.app.yuni.App

/** The running Application, for module code that has no context of its own. */
object AppContextHolder {

    @JvmStatic
    val application: Application
        get() = App.instance
}
