/*
 * Lifecycle callbacks that behave according to kind. Kind 0 times how long an activity stays
 * resumed and reports that time as a push event on pause. Any other kind keeps a toast window tied
 * to one activity and tears it down when that activity pauses or is destroyed. The untyped fields
 * change meaning with kind: for kind 0 they hold a resume-time string, a class name and a Context;
 * otherwise they hold an Activity, an Application and a ToastWindow.
 */
package app.holder

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import app.toast.ToastWindow
import com.xiaomi.mipush.sdk.i_2
import com.xiaomi.push.gi_2
import com.xiaomi.push.go

class ActivityTracker(val kind: Int) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Any? = null
    var application: Any? = null
    var disposable: Any? = null

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> {
                // Only the first class name is kept until a report clears it, so later activities
                // cannot replace it.
                if (TextUtils.isEmpty(application as String?)) {
                    application = activity.localClassName
                }
                // Resume time in whole seconds as text, e.g. 160500 ms becomes "160".
                currentActivity = (System.currentTimeMillis() / 1000).toString()
            }
            else -> {
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> {
                tryPushActivityEndEvent(activity)
            }
            else -> {
                // Only the tracked activity's pause hides the toast.
                if (currentActivity as Activity? == activity) {
                    (disposable as ToastWindow?)?.dismiss()
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {
            }
            else -> {
                // Unregistering reads currentActivity, so it is nulled only afterwards.
                if (currentActivity as Activity? == activity) {
                    (disposable as ToastWindow?)?.dismiss()
                    unregisterCallbacks()
                    currentActivity = null
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Prefers the live activity's window manager, gives null once that activity is destroyed, and
     * falls back to the application's WINDOW_SERVICE.
     */
    val windowManager: WindowManager?
        get() =
            if (currentActivity != null) {
                if ((currentActivity as Activity).isDestroyed) {
                    null
                } else {
                    (currentActivity as Activity).windowManager
                }
            } else if (application != null) {
                (application as Application).getSystemService(Context.WINDOW_SERVICE) as WindowManager
            } else {
                null
            }

    fun unregisterCallbacks() {
        disposable = null
        val activity = currentActivity as Activity? ?: return
        // Per-activity callback registration exists only from API 29, so older releases unregister
        // from the application.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.unregisterActivityLifecycleCallbacks(this)
        } else {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    // Sends the resume and pause times of the activity as a push event
    private fun tryPushActivityEndEvent(activity: Activity) {
        val context = disposable as Context?
        val localClassName = activity.localClassName
        if (!TextUtils.isEmpty(currentActivity as String?) && !TextUtils.isEmpty(localClassName)) {
            val recordedName = application as String?
            if (TextUtils.isEmpty(recordedName) || TextUtils.equals(recordedName, localClassName)) {
                // Formats package|class:resumeSeconds,pauseSeconds, e.g. "pkg|Main:100,160";
                // disposable must hold a Context here.
                val activityInfo = context!!.packageName + "|" + localClassName + ":" + currentActivity as String + "," + (System.currentTimeMillis() / 1000).toString()
                val activityActiveTimeStamp = go()
                activityActiveTimeStamp.c = activityInfo
                activityActiveTimeStamp.a = System.currentTimeMillis()
                activityActiveTimeStamp.d.set(0, true)
                activityActiveTimeStamp.b = gi_2.ActivityActiveTimeStamp
                val pushInfo = IdolPagItem.getInstance().appInfo as i_2?
                val appToken = if (pushInfo == null) "" else pushInfo.a()
                // A null appInfo gives an empty token, which skips sending.
                if (!TextUtils.isEmpty(appToken) && !TextUtils.isEmpty(activityActiveTimeStamp.c)) {
                    PushEventSender.send(context, activityActiveTimeStamp, appToken)
                }
                // Clearing both lets the next resume record a fresh name and time.
                currentActivity = ""
                application = ""
            } else {
                // A mismatch drops only the time and keeps the recorded name, so only that
                // activity can report.
                currentActivity = ""
            }
        }
    }

}
