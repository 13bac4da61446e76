/*
 * Runs alpha fade animations on views, either fading one view in or fading a set out and then,
 * after a pause, fading another set in. Each animation eases in and out and starts at once.
 */
package com.app.yuni.libutil

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import kotlinx.coroutines.delay

object ViewAnimExt {
    @JvmStatic
    fun fadeIn(view: View, duration: Long) {
        val alphaShow = AlphaAnimation(0.0f, 1.0f)
        alphaShow.interpolator = AccelerateDecelerateInterpolator()
        alphaShow.duration = duration
        alphaShow.startOffset = 0
        // The view is made visible before the fade starts, or the fade-in would play on a hidden
        // view.
        view.visibility = View.VISIBLE
        view.startAnimation(alphaShow)
    }

    suspend fun crossfade(fadingOut: List<View>, fadingIn: List<View>, duration: Long, delayMs: Long) {
        for (view in fadingOut) {
            val alphaHide = AlphaAnimation(1.0f, 0.0f)
            alphaHide.interpolator = AccelerateDecelerateInterpolator()
            alphaHide.duration = duration
            alphaHide.startOffset = 0
            alphaHide.setAnimationListener(HideAfterAnimationListener(view))
            view.startAnimation(alphaHide)
        }
        // Suspends for delayMs before the fade-ins start, so the two sets overlap only when
        // delayMs is shorter than duration. The fade-outs keep running during the wait.
        delay(delayMs)
        for (view in fadingIn) {
            val alphaShow = AlphaAnimation(0.0f, 1.0f)
            alphaShow.interpolator = AccelerateDecelerateInterpolator()
            alphaShow.duration = duration
            alphaShow.startOffset = 0
            view.visibility = View.VISIBLE
            view.startAnimation(alphaShow)
        }
    }
}
