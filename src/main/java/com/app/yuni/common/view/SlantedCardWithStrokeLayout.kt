/*
 * Draws a white card whose top edge slopes down to the right from a large top-left corner,
 * outlines its left, top and right sides, and clips children to that shape. onSizeChanged builds
 * both paths from the size; onDraw fills and strokes them, then adds two gradient side lines;
 * dispatchDraw draws children inside clipPath, over the fill and outline.
 */
package com.app.yuni.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup

/**
 * 左上大圆角、顶边向右下倾斜的卡片布局：白色底，左 / 上 / 右三边描边，
 * 两侧竖线为渐变色；子 view 按卡片轮廓裁切。
 */
class SlantedCardWithStrokeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        private val strokeColor = Color.parseColor("#7DD3FC")
        /** 浅一档的天蓝，用于两侧竖线渐变的末端 */
        private val gradientEndColor = Color.parseColor("#E0F2FE")
    }

    private val clipPath = Path()
    private val strokePath = Path()
    private val arcBounds = RectF()

    /**
     * Radius of the top-left arc, whose bounds are a 2 × cornerSize square.
     */
    private val cornerSize = dpToPx(32f)

    /**
     * Radius of the arc joining the slanted top to the right side.
     */
    private val slantOffset = dpToPx(16f)
    /**
     * Radius of both bottom corners; the side lines stop this far above the bottom.
     */
    private val edgeInset = dpToPx(12f)

    /**
     * Drop of the top edge; at density 2 and width 600px it runs from (64, 0) to (568, 112).
     */
    private val slantHeight = dpToPx(56f)

    private val strokeWidth = dpToPx(2f)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@SlantedCardWithStrokeLayout.strokeWidth
        color = strokeColor
    }

    private fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saved)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // clipPath stays empty until onSizeChanged sees a positive size.
        if (clipPath.isEmpty) return
        val w = width.toFloat()
        val h = height.toFloat()

        // 内部白色底
        canvas.drawPath(clipPath, fillPaint)

        // 左、上、右框线
        strokePaint.shader = null
        // Reset each pass, since the side lines below change this shared paint.
        strokePaint.strokeCap = Paint.Cap.BUTT
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.color = strokeColor
        canvas.drawPath(strokePath, strokePaint)

        // inset keeps the side lines inside the width; innerShift starts them two strokes above
        // the arc ends so they overlap the outline. At density 2 the stroke is 4px and the left
        // line runs from y = 56 to h - 24.
        val sw = strokeWidth
        val inset = sw / 2f
        val innerShift = sw * 2f
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.shader = LinearGradient(
            0f, 0f, 0f, h, strokeColor, gradientEndColor, Shader.TileMode.CLAMP
        )
        canvas.drawLine(
            inset,
            cornerSize - innerShift,
            inset,
            h - edgeInset,
            strokePaint
        )
        strokePaint.shader = LinearGradient(
            w, 0f, w, h, strokeColor, gradientEndColor, Shader.TileMode.CLAMP
        )
        // slantHeight + slantOffset is where the right arc meets the vertical side.
        canvas.drawLine(
            w - inset,
            slantHeight + slantOffset - innerShift,
            w - inset,
            h - edgeInset,
            strokePaint
        )
        strokePaint.shader = null
        strokePaint.strokeCap = Paint.Cap.BUTT
    }

    /**
     * Every child gets the same padded full-size rectangle, whatever its measured size.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        }
    }

    /**
     * This view's own size comes from the specs alone, not from its children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return

        val wf = w.toFloat()
        val hf = h.toFloat()

        clipPath.reset()
        clipPath.moveTo(cornerSize, 0f)
        clipPath.lineTo(wf - slantOffset, slantHeight)
        arcBounds.set(wf - slantOffset * 2, slantHeight, wf, slantHeight + slantOffset * 2)
        clipPath.arcTo(arcBounds, -90f, 90f)
        clipPath.lineTo(wf, hf - edgeInset)
        arcBounds.set(wf - edgeInset * 2, hf - edgeInset * 2, wf, hf)
        clipPath.arcTo(arcBounds, 0f, 90f)
        clipPath.lineTo(edgeInset, hf)
        arcBounds.set(0f, hf - edgeInset * 2, edgeInset * 2, hf)
        clipPath.arcTo(arcBounds, 90f, 90f)
        clipPath.lineTo(0f, cornerSize)
        arcBounds.set(0f, 0f, cornerSize * 2, cornerSize * 2)
        clipPath.arcTo(arcBounds, 180f, 90f)
        clipPath.close()

        // Open path with no bottom edge. The stroke is centered on x = 0 and x = w, so half its
        // width there falls outside the view, and the inset gradient lines cover those sides.
        strokePath.reset()
        strokePath.moveTo(0f, hf - edgeInset)
        strokePath.lineTo(0f, cornerSize)
        arcBounds.set(0f, 0f, cornerSize * 2, cornerSize * 2)
        strokePath.arcTo(arcBounds, 180f, 90f)
        strokePath.lineTo(wf - slantOffset, slantHeight)
        arcBounds.set(wf - slantOffset * 2, slantHeight, wf, slantHeight + slantOffset * 2)
        strokePath.arcTo(arcBounds, -90f, 90f)
        strokePath.lineTo(wf, hf - edgeInset)
    }
}
