/*
 * Clips children to a card with four equal rounded corners and a top edge that drops toward the
 * right, and strokes a white outline with white-to-transparent side lines; there is no fill.
 * onSizeChanged builds clipPath and derives strokePath from it; onDraw strokes before dispatchDraw
 * draws children inside clipPath, so children cover the outline where they overlap.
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
 * 四角圆角、顶边向右下倾斜的卡片布局：子 view 按卡片轮廓裁切；
 * 白色描边偏移半个线宽，两侧竖线为白色到透明的渐变。
 */
class SlantedRoundLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val strokePath = Path()
    private val arcBounds = RectF()

    /**
     * Radius of all four corner arcs; the side lines also stop this far from the ends.
     */
    private val cornerSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics
    )

    /** 顶边斜线在右侧的下沉高度 */
    private val slantHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics
    )

    private val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics
    )
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@SlantedRoundLayout.strokeWidth
        color = Color.WHITE
    }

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
        val h = height.toFloat()

        strokePaint.shader = null
        canvas.drawPath(strokePath, strokePaint)

        // Fades from white at the top to transparent at the bottom over the full height.
        strokePaint.shader = LinearGradient(
            0f, 0f, 0f, h, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        // Left line runs between the two left arcs, half a stroke in from the edge.
        canvas.drawLine(
            strokeWidth / 2, cornerSize,
            strokeWidth / 2, h - cornerSize,
            strokePaint
        )

        strokePaint.shader = LinearGradient(
            width.toFloat(), 0f, width.toFloat(), h,
            Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        // slantHeight + cornerSize is where the top-right arc meets the right side.
        canvas.drawLine(
            width.toFloat() - strokeWidth / 2, slantHeight + cornerSize,
            width.toFloat() - strokeWidth / 2, h - cornerSize,
            strokePaint
        )
        strokePaint.shader = null
    }

    /**
     * Each child fills the padded area, stacked in order.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        }
    }

    /**
     * Own size comes from the specs alone, not from the measured children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        clipPath.reset()
        strokePath.reset()

        clipPath.moveTo(cornerSize, 0f)
        // Top edge: at density 3 and width 900px it runs from (54, 0) to (846, 84) before the
        // top-right arc.
        clipPath.lineTo(w.toFloat() - cornerSize, slantHeight)
        arcBounds.set(w - cornerSize * 2, slantHeight, w.toFloat(), slantHeight + cornerSize * 2)
        clipPath.arcTo(arcBounds, -90f, 90f)
        clipPath.lineTo(w.toFloat(), h.toFloat() - cornerSize)
        arcBounds.set(w - cornerSize * 2, h - cornerSize * 2, w.toFloat(), h.toFloat())
        clipPath.arcTo(arcBounds, 0f, 90f)
        clipPath.lineTo(cornerSize, h.toFloat())
        arcBounds.set(0f, h - cornerSize * 2, cornerSize * 2, h.toFloat())
        clipPath.arcTo(arcBounds, 90f, 90f)
        clipPath.lineTo(0f, cornerSize)
        arcBounds.set(0f, 0f, cornerSize * 2, cornerSize * 2)
        clipPath.arcTo(arcBounds, 180f, 90f)
        clipPath.close()

        val half = strokeWidth / 2
        // strokePath is the closed outline moved right and down by half a stroke. The left and top
        // strokes then fill 0 to strokeWidth, while the right and bottom strokes move outward by
        // the same amount.
        strokePath.addPath(clipPath)
        strokePath.offset(half, half)
    }
}
