package com.app.yuni.home.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * The halo around a friend's avatar on the home tab while the idol has an unread flash message:
 * a ring that widens and fades, one pass ([animationProgress] 0..1) every 1500 ms, repeated while
 * the flash is active and the view attached. Inactive, the view draws nothing.
 */
class HomeFlashHaloView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The position in the current pass, 0 to 1. */
    var animationProgress = 0f

    private var flashActive = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF5FA2")
    }

    private val animator: ValueAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                animationProgress = it.animatedValue as Float
                invalidate()
            }
        }
    }

    /** Shows and animates the halo, or stops and hides it. */
    fun setFlashActive(active: Boolean) {
        if (flashActive == active) return
        flashActive = active
        updateAnimation()
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private fun updateAnimation() {
        if (flashActive && isAttachedToWindow) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
            animationProgress = 0f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!flashActive) return
        val size = min(width, height)
        if (size <= 0) return
        // The ring starts at 80% of the view and widens to its edge while fading out.
        val stroke = size * 0.06f
        val maxRadius = size / 2f - stroke / 2f
        val radius = maxRadius * (0.8f + 0.2f * animationProgress)
        paint.strokeWidth = stroke
        paint.alpha = (255 * (1f - animationProgress)).toInt()
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
