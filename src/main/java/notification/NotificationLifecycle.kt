package notification

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The notification layer's activity lifecycle callbacks, registered once on the Application at
 * start (app.activity.AppInitializer kind 7; `registered` is its double-checked flag). No code in
 * the tree reads activity state from it, so the callbacks do nothing.
 */
object NotificationLifecycle : Application.ActivityLifecycleCallbacks {

    @JvmField
    @Volatile
    var registered: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
