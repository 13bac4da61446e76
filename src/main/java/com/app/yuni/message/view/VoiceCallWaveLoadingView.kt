package com.app.yuni.message.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.message.effects.LoadingAnimatorTask
import kotlin.math.PI
import kotlin.math.sin

/**
 * The "listening" wave of the voice-call screen (vVoiceCallWaveLoading): a row of rounded bars whose
 * heights rise and fall one after the other while [setAnimating] is on. [animationProgress] (0..1)
 * is the position in the 900 ms cycle, set by the animator that LoadingAnimatorTask kind 0 builds.
 */
class VoiceCallWaveLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ZERO_INT,
) : View(context, attrs, defStyleAttr) {

    /** Position in the current cycle, 0..1; written by the animator's update listener. */
    @JvmField
    var animationProgress = 0f

    private var animating = false
    private var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val barWidth = 3f * density
    private val barGap = 3f * density
    private val minBarHeight = 4f * density
    private val defaultWidth = (BAR_COUNT * barWidth + (BAR_COUNT - 1) * barGap).toInt()
    private val defaultHeight = (16f * density).toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    /**
     * Starts or stops the wave. Stopping cancels the animator and draws the bars at rest; the same
     * value twice does nothing.
     */
    fun setAnimating(animating: Boolean) {
        if (this.animating == animating) return
        this.animating = animating
        if (animating) {
            if (isAttachedToWindow) startAnimator()
        } else {
            stopAnimator()
        }
    }

    private fun startAnimator() {
        val current = animator ?: (LoadingAnimatorTask(0, this).invoke() as ValueAnimator).also { animator = it }
        if (!current.isStarted) current.start()
    }

    private fun stopAnimator() {
        animator?.cancel()
        animator = null
        animationProgress = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animating) startAnimator()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(defaultWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(defaultHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        if (contentWidth <= 0 || contentHeight <= 0f) return
        val rowWidth = BAR_COUNT * barWidth + (BAR_COUNT - 1) * barGap
        var left = paddingLeft + (contentWidth - rowWidth) / 2f
        val centerY = paddingTop + contentHeight / 2f
        val radius = barWidth / 2f
        for (index in 0 until BAR_COUNT) {
            // Each bar runs a quarter cycle behind the one before it; at rest all bars are short.
            val level = if (animating) {
                ((sin(2.0 * PI * (animationProgress - index / 4.0)) + 1.0) / 2.0).toFloat()
            } else {
                0f
            }
            val barHeight = minBarHeight + (contentHeight - minBarHeight) * level
            canvas.drawRoundRect(left, centerY - barHeight / 2f, left + barWidth, centerY + barHeight / 2f, radius, radius, paint)
            left += barWidth + barGap
        }
    }

    companion object {
        /** The default style attribute of the view (none). */
        const val ZERO_INT = 0

        private const val BAR_COUNT = 4
    }
}
