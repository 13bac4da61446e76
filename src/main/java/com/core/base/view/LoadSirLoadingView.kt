package com.core.base.view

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
 * The spinner of the LoadSir loading page (base_layout_load, id base_load_loading): an arc that
 * turns once every 720 ms while the view is attached. [animationProgress] (0..1) is the turn.
 */
class LoadSirLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
) : View(context, attrs, defStyleAttr) {

    /** Position in the current turn, 0..1; set by the animator, drawn as the arc's rotation. */
    var animationProgress = 0f

    private val density = resources.displayMetrics.density
    private val strokeWidth = 3f * density
    private val defaultSize = (36f * density).toInt()
    private val arcBounds = RectF()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@LoadSirLoadingView.strokeWidth
        color = Color.parseColor("#999999")
    }

    /** An endless linear 0→1 sweep, 720 ms a turn; built on first attach. */
    private val animator: ValueAnimator by lazy {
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(defaultSize, widthMeasureSpec),
            resolveSize(defaultSize, heightMeasureSpec),
        )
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
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val size = minOf(contentWidth, contentHeight) - strokeWidth
        if (size <= 0f) return
        val left = paddingLeft + (contentWidth - size) / 2f
        val top = paddingTop + (contentHeight - size) / 2f
        arcBounds.set(left, top, left + size, top + size)
        canvas.drawArc(arcBounds, animationProgress * 360f - 90f, 270f, false, paint)
    }

    companion object {
        /** The default style attribute of the view (none). */
        const val DEFAULT_STYLE = 0
    }
}
