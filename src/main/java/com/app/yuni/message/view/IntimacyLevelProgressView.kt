/*
 * Draws a thin horizontal bar as two rounded rectangles: a full-width light track and a
 * left-anchored fill whose width is progress divided by maxProgress. onSizeChanged caches the view
 * bounds and rebuilds the gradient shader for the current width, onMeasure asks for a 3dp height,
 * and onDraw reads both cached objects. Setting progress or maxProgress only stores the value and
 * invalidates, so the new ratio appears on the next draw.
 */
package com.app.yuni.message.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import kotlin.math.roundToInt

/**
 * 支持圆角轨道与渐变填充的亲密度进度条。
 */
class IntimacyLevelProgressView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.view.View(context, attrs, defStyleAttr) {

    private val trackPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL
        color = 0xFFF4FCFF.toInt()
    }

    private val progressPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // The gradient runs across the full view width rather than the fill width, so a partial
        // fill shows only the left part of the colour ramp; at 50% progress the fill ends at the
        // ramp's midpoint colour.
        progressPaint.shader = android.graphics.LinearGradient(
            0f,
            0f,
            w.toFloat(),
            0f,
            intArrayOf(0xFFFE35A9.toInt(), 0xFFFF6AAB.toInt()),
            floatArrayOf(0f, 1f),
            android.graphics.Shader.TileMode.CLAMP,
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 3dp converted to pixels for the current density; resolveSize keeps it when
        // unconstrained, caps it under AT_MOST and replaces it under EXACTLY.
        val heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            resources.displayMetrics,
        ).roundToInt()
        val measuredWidth = android.view.View.resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val measuredHeight = android.view.View.resolveSize(heightPx, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        if (bounds.isEmpty) return
        // Half the shorter side makes both ends fully round; a 300x9 px view gives a radius of
        // 4.5.
        val radius = kotlin.math.min(bounds.height() / 2f, bounds.width() / 2f)
        canvas.drawRoundRect(bounds, radius, radius, trackPaint)

        // For example, progress 30 with maxProgress 120 gives 0.25; a non-positive maxProgress
        // gives 0, and progress above the maximum is clamped to 1.
        val ratio = if (maxProgress <= 0) 0f else progress.toFloat() / maxProgress
        val clampedRatio = ratio.coerceIn(0f, 1f)
        // With nothing to fill, only the track is drawn.
        if (clampedRatio <= 0f) return

        val progressRight = bounds.left + bounds.width() * clampedRatio
        progressBounds.set(bounds.left, bounds.top, progressRight, bounds.bottom)
        canvas.drawRoundRect(progressBounds, radius, radius, progressPaint)
    }

    /**
     * Stays empty until the first onSizeChanged, which makes onDraw return before drawing
     * anything.
     */
    private val bounds = android.graphics.RectF()
    private val progressBounds = android.graphics.RectF()
    /**
     * Neither setter clamps; range handling happens only in onDraw.
     */
    var progress = 0
        set(value) { field = value; invalidate() }
    var maxProgress = 0
        set(value) { field = value; invalidate() }
}
