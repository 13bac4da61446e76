package com.core.base.ktx

import android.app.Activity

/**
 * Runs [action] once the activity's window is ready: after its decor view is attached to the
 * window (at once on the next main-loop turn if it already is). Skipped when the activity is
 * finishing or destroyed by then.
 */
fun Activity.runWhenReady(action: () -> Any?) {
    val decorView = window.decorView
    // View.post on a view that is not attached yet waits until it is attached.
    decorView.post {
        if (!isFinishing && !isDestroyed) {
            action()
        }
    }
}
