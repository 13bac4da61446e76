package com.core.base.ktx

import android.os.SystemClock
import android.view.View

// The actions are typed "-> Any?" where Java callers pass classes that implement the raw
// kotlin.jvm.functions.Function0 / Function1 (DeferredAction, TokenAdapterFactory, ...), which
// Kotlin does not take as "-> Unit".

/** Taps on the same view closer together than this are dropped by [onSingleClick]. */
private const val SINGLE_CLICK_INTERVAL_MS = 500L

/** Runs [action] on every click. */
fun View.setOnClick(action: () -> Any?) {
    setOnClickListener { action() }
}

/** Runs [action] on every click. */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Runs [action] on every click. */
fun View.clicks(action: () -> Any?) {
    setOnClickListener { action() }
}

/** Runs [action] on every click. */
fun View.onListener(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * Runs [action] on a click, but drops a tap that comes less than 500 ms after the last accepted
 * tap on this view, so a double tap runs it once. The first tap always runs.
 */
fun View.onSingleClick(action: () -> Any?) {
    setOnClickListener(SingleClickListener(SINGLE_CLICK_INTERVAL_MS, action))
}

/** One listener for all [views]; it receives the view that was clicked. */
fun setOnClicks(views: Array<out View>, listener: (View) -> Any?) {
    for (view in views) {
        view.setOnClickListener { listener(it) }
    }
}

private class SingleClickListener(
    private val intervalMs: Long,
    private val action: () -> Any?,
) : View.OnClickListener {
    private var lastClickAt = 0L
    private var clicked = false

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (clicked && now - lastClickAt < intervalMs) return
        clicked = true
        lastClickAt = now
        action()
    }
}
