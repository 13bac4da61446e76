package com.core.base.ktx

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * The base library's logging and view helpers as one statics class. Every log call takes the
 * object that logs and a message; the tag is the simple class name of that object, for example
 * `AppLogger.info(homeRepo, "...")` logs at INFO under the tag "HomeRepo".
 */
object AppLogger {

    // ---- DEBUG ----

    @JvmStatic
    fun log(owner: Any?, msg: String?) = write(Log.DEBUG, owner, msg)

    @JvmStatic
    fun logD(owner: Any?, msg: String?) = write(Log.DEBUG, owner, msg)

    @JvmStatic
    fun logDebug(owner: Any?, msg: String?) = write(Log.DEBUG, owner, msg)

    @JvmStatic
    fun d(owner: Any?, msg: String?) = write(Log.DEBUG, owner, msg)

    @JvmStatic
    fun debug(owner: Any?, msg: String?) = write(Log.DEBUG, owner, msg)

    // ---- INFO ----

    @JvmStatic
    fun i(owner: Any?, msg: String?) = write(Log.INFO, owner, msg)

    /**
     * INFO with the name of the calling thread in front of the message: "[main] ...".
     */
    @JvmStatic
    fun iT(owner: Any?, msg: String?) =
        write(Log.INFO, owner, "[" + Thread.currentThread().name + "] " + msg)

    @JvmStatic
    fun info(owner: Any?, msg: String?) = write(Log.INFO, owner, msg)

    @JvmStatic
    fun logI(owner: Any?, msg: String?) = write(Log.INFO, owner, msg)

    @JvmStatic
    fun logInfo(owner: Any?, msg: String?) = write(Log.INFO, owner, msg)

    // ---- WARN ----

    @JvmStatic
    fun warn(owner: Any?, msg: String?) = write(Log.WARN, owner, msg)

    @JvmStatic
    fun logW(owner: Any?, msg: String?) = write(Log.WARN, owner, msg)

    @JvmStatic
    fun logWarn(owner: Any?, msg: String?) = write(Log.WARN, owner, msg)

    @JvmStatic
    fun logWarning(owner: Any?, msg: String?) = write(Log.WARN, owner, msg)

    // ---- ERROR ----

    @JvmStatic
    fun error(owner: Any?, msg: String?) = write(Log.ERROR, owner, msg)

    @JvmStatic
    fun logE(owner: Any?, msg: String?) = write(Log.ERROR, owner, msg)

    @JvmStatic
    fun logError(owner: Any?, msg: String?) = write(Log.ERROR, owner, msg)

    // ---- views ----

    /** Plain click listener on [view]; see [View.setOnClick]. */
    @JvmStatic
    fun setOnClick(view: View, action: () -> Any?) = view.setOnClick(action)

    /** Click listener on [view] that ignores repeated taps; see [View.onSingleClick]. */
    @JvmStatic
    fun onSingleClick(view: View, action: () -> Any?) = view.onSingleClick(action)

    /** One listener for several views; it receives the view that was clicked. */
    @JvmStatic
    fun onViewsClick(vararg views: View, listener: (View) -> Unit) {
        for (view in views) {
            view.setOnClickListener { listener(it) }
        }
    }

    // ---- toasts ----

    /** Short toast in the context of [owner] (an Activity, Fragment, View or Context). */
    @JvmStatic
    fun show(owner: Any?, msg: String?) = toast(owner, msg)

    /** Short toast in the context of [owner] (an Activity, Fragment, View or Context). */
    @JvmStatic
    fun showToast(owner: Any?, msg: String?) = toast(owner, msg)

    // ---- internals ----

    /** The tag for [owner]: its simple class name ("AppLogger" when there is no owner). */
    private fun tagOf(owner: Any?): String {
        if (owner == null) return "AppLogger"
        val clazz = owner as? Class<*> ?: owner.javaClass
        val simple = clazz.simpleName
        // Anonymous and lambda classes have no simple name: use the last part of the binary name.
        return if (simple.isNotEmpty()) simple else clazz.name.substringAfterLast('.')
    }

    internal fun write(priority: Int, owner: Any?, msg: String?) {
        Log.println(priority, tagOf(owner), msg ?: "null")
    }

    private fun toast(owner: Any?, msg: String?) {
        if (msg.isNullOrEmpty()) return
        val context: Context = when (owner) {
            is Activity -> owner
            is Fragment -> owner.context
            is View -> owner.context
            is Context -> owner
            else -> null
        } ?: return
        val show = { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show()
        } else {
            Handler(Looper.getMainLooper()).post { show() }
        }
    }
}
