package com.app.yuni.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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
 * The segmented progress bar above the idol flash pages: one segment per page, the ones before
 * [currentIndex] full, the current one filled to [currentProgress] (0..1), the rest empty.
 *
 * [startProgress] fills the current segment over [segmentDurationMillis] (the remaining share of
 * it when starting part-way); when it completes, [onSegmentFinished] is called (the screen moves
 * on to the next page or closes). [stopProgress] stops the fill, and with reset clears it.
 */
class HomeIdolFlashProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var totalSegments = 0

    var currentIndex = 0

    /** The fill of the current segment, 0 to 1. */
    var currentProgress = 0f

    /** The fill saved when the screen paused, to resume from. */
    var pausedProgress = 0f

    var isPaused = false

    /** How long one segment takes to fill. */
    var segmentDurationMillis = 5000L

    var progressAnimator: ValueAnimator? = null
        private set

    /** Called when a segment has filled. */
    var onSegmentFinished: (() -> Boolean)? = null

    /** The animated value: the fill of the current segment. */
    var animationProgress: Float
        get() = currentProgress
        set(value) {
            currentProgress = value
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4DFFFFFF") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    /** Fills the current segment from [from] (0..1) to its end. */
    fun startProgress(from: Float) {
        stopProgress(false)
        if (totalSegments <= 0) return
        val start = from.coerceIn(0f, 1f)
        currentProgress = start
        val animator = ValueAnimator.ofFloat(start, 1f).apply {
            duration = (segmentDurationMillis * (1f - start)).toLong().coerceAtLeast(0L)
            interpolator = LinearInterpolator()
            addUpdateListener {
                animationProgress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled || progressAnimator !== animation) return
                    progressAnimator = null
                    currentProgress = 1f
                    invalidate()
                    onSegmentFinished?.invoke()
                }
            })
        }
        progressAnimator = animator
        animator.start()
    }

    /** Stops the fill; [reset] also empties the current segment. */
    fun stopProgress(reset: Boolean) {
        val animator = progressAnimator
        progressAnimator = null
        animator?.cancel()
        if (reset) {
            currentProgress = 0f
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stopProgress(false)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = totalSegments
        if (count <= 0) return
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val available = width - paddingLeft - paddingRight
        if (available <= 0 || bottom <= top) return
        val gap = 4f * resources.displayMetrics.density
        val segmentWidth = (available - gap * (count - 1)) / count
        if (segmentWidth <= 0f) return
        val radius = (bottom - top) / 2f
        for (i in 0 until count) {
            val x = left + i * (segmentWidth + gap)
            rect.set(x, top, x + segmentWidth, bottom)
            canvas.drawRoundRect(rect, radius, radius, trackPaint)
            val fill = when {
                i < currentIndex -> 1f
                i == currentIndex -> currentProgress.coerceIn(0f, 1f)
                else -> 0f
            }
            if (fill > 0f) {
                rect.set(x, top, x + segmentWidth * fill, bottom)
                canvas.drawRoundRect(rect, radius, radius, fillPaint)
            }
        }
    }
}
