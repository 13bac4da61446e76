package com.app.yuni.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The intimacy bar of the home tab: a rounded track filled in proportion to progress / max
 * (empty while max is 0).
 */
class HomeIntimacyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var progress = 0
        private set

    var max = 100
        private set

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    /** Sets the bar to [progress] of [max]; negative values count as 0. */
    /** Paints the filled part in [color] (the idol's theme colour). */
    fun setProgressColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    fun setProgress(progress: Int, max: Int) {
        this.max = max.coerceAtLeast(0)
        this.progress = progress.coerceIn(0, this.max)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right <= left || bottom <= top) return
        val radius = (bottom - top) / 2f
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (max <= 0 || progress <= 0) return
        rect.set(left, top, left + (right - left) * progress / max, bottom)
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
    }
}
