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
import kotlin.math.sin

/**
 * The searching indicator of the search-idol splash: three dots that swell in turn while the
 * view is attached. [animationProgress] (0..1) is one pass, driven by a linear 900 ms animator
 * repeated until the view is detached.
 */
class HomeSearchLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The position in the current pass, 0 to 1. */
    var animationProgress = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private val animator: ValueAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 900L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                animationProgress = it.animatedValue as Float
                invalidate()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        // Three dots across the width; each swells from half to full size in its third of a pass.
        val maxRadius = min(w / 6f, h / 2f)
        val cy = paddingTop + h / 2f
        for (i in 0 until DOT_COUNT) {
            val phase = ((animationProgress - i / DOT_COUNT.toFloat()) + 1f) % 1f
            val scale = 0.5f + 0.5f * sin(phase * Math.PI).toFloat()
            paint.alpha = (255 * (0.4f + 0.6f * scale)).toInt()
            val cx = paddingLeft + w * (2 * i + 1) / (2f * DOT_COUNT)
            canvas.drawCircle(cx, cy, maxRadius * scale, paint)
        }
    }

    private companion object {
        const val DOT_COUNT = 3
    }
}
