package notification

import android.app.Application

/** The notification layer's Application, set at start (app.activity.AppInitializer kind 7). */
object NotificationHelper {

    @JvmField
    @Volatile
    var application: Application? = null
}
