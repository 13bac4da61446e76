package com.app.yuni.widget.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The pull-to-refresh spinner: a three-quarter ring that turns once per 720 ms while started.
 * animationProgress (0..1) is the turn's position.
 */
class YuniRefreshLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var animationProgress = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#FF999999")
    }
    private val arc = RectF()

    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 720L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                animationProgress = it.animatedValue as Float
                invalidate()
            }
        }
    }

    fun start() {
        if (!animator.isRunning) animator.start()
    }

    fun stop() {
        animator.cancel()
        animationProgress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val left = (width - size) / 2
        val top = (height - size) / 2
        arc.set(left + inset, top + inset, left + size - inset, top + size - inset)
        canvas.drawArc(arc, animationProgress * 360f - 90f, 270f, false, paint)
    }
}
