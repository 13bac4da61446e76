package com.app.yuni.libutil

import android.view.View
import android.view.animation.Animation

/**
 * Hides [view] (GONE) once its fade-out animation ends; an animation leaves visibility alone.
 */
class HideAfterAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
