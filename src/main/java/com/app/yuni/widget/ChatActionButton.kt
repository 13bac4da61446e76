/*
 * A FrameLayout with a centered call icon that posts autoHideRunnable on the main looper 2 seconds
 * after the view is both attached and visible. Attach, detach and visibility changes either
 * reschedule that post or cancel it and reset the animation fields. playAnimation runs the
 * runnable at once.
 */
package com.app.yuni.widget

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.os.d_2
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

class ChatActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField var animatorSet: AnimatorSet? = null
    @JvmField var isAnimating = false
    private val autoHideHandler = Handler(Looper.getMainLooper())
    /**
     * One instance is kept so that removeCallbacks matches the exact object that was posted.
     */
    private val autoHideRunnable = d_2(23, this)
    
    @JvmField val icon = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        setImageResource(R.drawable.message_ic_call)
    }

    init {
        addView(icon)
    }

    private fun scheduleAutoHide() {
        // Clearing first keeps at most one post pending, so repeated calls restart the 2 s wait
        // instead of stacking runs.
        autoHideHandler.removeCallbacks(autoHideRunnable)
        autoHideHandler.postDelayed(autoHideRunnable, 2_000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) {
            scheduleAutoHide()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoHideHandler.removeCallbacks(autoHideRunnable)
        animatorSet?.cancel()
        animatorSet = null
        isAnimating = false
    }

    /** Shakes the icon now (the same shake that runs after the button shows). */
    fun playAnimation() = autoHideRunnable.run()

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes; those changes are
        // ignored here.
        if (changedView != this) {
            return
        }

        // Becoming visible while detached does nothing here; onAttachedToWindow schedules the post
        // later.
        if (visibility == VISIBLE && isAttachedToWindow) {
            scheduleAutoHide()
        } else {
            autoHideHandler.removeCallbacks(autoHideRunnable)
            animatorSet?.cancel()
            animatorSet = null
            isAnimating = false
            // Puts the icon back to unrotated so that it shows upright the next time.
            icon.rotation = 0f
        }
    }

}
