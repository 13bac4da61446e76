/*
 * Shows an image clipped to a rounded rectangle inset by the border width, then strokes a rounded
 * border around it in one color or a horizontal gradient of two or three colors. Sizes come from
 * XML attributes or the dp setters and are converted to pixels. The clip path and stroke rect are
 * rebuilt in onSizeChanged and whenever the width or radius changes, and draw reuses them. With no
 * colors set, no border is drawn.
 */
package com.app.yuni.mirror.widget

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
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.yuni.mirror.R

class GradientBorderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Defaults to 8dp in pixels unless the XML attribute supplies a value.
     */
    private var cornerRadius = dpToPx(8f)

    private var borderWidth = dpToPx(2f)

    /**
     * Stroke style makes drawRoundRect outline the rect instead of filling over the image.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    /**
     * Holds the inner rounded rect used as the image clip; it stays empty until a size is known.
     */
    private val path = Path()
    /**
     * Stroke rect inset by half the border width, so the stroke, which is centered on this edge,
     * stays inside the view bounds.
     */
    private val rect = RectF()

    /**
     * Null colors are skipped, and the number of non-null colors decides the border style in draw.
     */
    private var startColor: Int? = null
    private var centerColor: Int? = null
    private var endColor: Int? = null

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.GradientBorderImageView)
            cornerRadius = ta.getDimension(
                R.styleable.GradientBorderImageView_gbi_cornerRadius, dpToPx(8f)
            )
            borderWidth =
                ta.getDimension(R.styleable.GradientBorderImageView_gbi_borderWidth, dpToPx(2f))
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            ta.getString(R.styleable.GradientBorderImageView_gbi_startColor)?.let { startColor = Color.parseColor(it) }
            ta.getString(R.styleable.GradientBorderImageView_gbi_centerColor)?.let { centerColor = Color.parseColor(it) }
            ta.getString(R.styleable.GradientBorderImageView_gbi_endColor)?.let { endColor = Color.parseColor(it) }
            ta.recycle()
        }
        paint.strokeWidth = borderWidth
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
    )

    private fun updateBorderPath(w: Int, h: Int) {
        // For example, a 2px border on a 100x100 view gives a stroke rect from 1 to 99 and an
        // inner clip rect from 2 to 98.
        val offset = borderWidth / 2f

        rect.set(offset, offset, w.toFloat() - offset, h.toFloat() - offset)

        val innerRect = RectF(
            borderWidth, borderWidth, w.toFloat() - borderWidth, h.toFloat() - borderWidth
        )

        // Shrinking the radius by the border width makes the clip corners follow the inner edge,
        // and coercing keeps the radius from going negative.
        val innerRadius = (cornerRadius - borderWidth).coerceAtLeast(0f)
        path.reset()

        // If the view is no larger than twice the border width, the path stays empty and draw
        // skips clipping.
        if (innerRect.width() > 0 && innerRect.height() > 0) {
            path.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW)
        }
    }


    override fun draw(canvas: Canvas) {
        // Save and restore limit the clip to the image, so the border is drawn unclipped.
        val checkpoint = canvas.save()

        // Clip the image to the inner rounded rect, then stroke the border on top of it
        if (!path.isEmpty) {
            canvas.clipPath(path)
        }

        super.draw(canvas)
        canvas.restoreToCount(checkpoint)

        // With no colors set, draw returns after the image and skips the border.
        when {
            listOfNotNull(startColor, centerColor, endColor).size >= 2 -> {
                val colors = listOfNotNull(startColor, centerColor, endColor)
                // Null positions spread the colors evenly from the left edge to the right edge of
                // rect, and CLAMP holds the end colors.
                paint.shader = LinearGradient(
                    rect.left,
                    rect.top,
                    rect.right,
                    rect.top,
                    colors.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            listOfNotNull(startColor, centerColor, endColor).size == 1 -> {
                // The shader is cleared because a previous gradient would otherwise override the
                // solid color.
                paint.shader = null
                paint.color =
                    listOfNotNull(startColor, centerColor, endColor)[0]
            }

            else -> return
        }

        canvas.drawRoundRect(
            rect, cornerRadius, cornerRadius, paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on the view size, so it must be rebuilt here.
        updateBorderPath(w, h)
    }

    /**
     * Colors are assigned by position, missing ones become null, extra ones are ignored, and an
     * empty call removes the border.
     */
    fun setBorderColors(vararg colors: String) {
        startColor = colors.getOrNull(0)?.let { Color.parseColor(it) }
        centerColor = colors.getOrNull(1)?.let { Color.parseColor(it) }
        endColor = colors.getOrNull(2)?.let { Color.parseColor(it) }
        invalidate()
    }

    fun setBorderWidth(dp: Float) {
        borderWidth = dpToPx(dp)
        paint.strokeWidth = borderWidth
        // Before layout, width and height are 0 and the path stays empty until onSizeChanged
        // rebuilds it.
        updateBorderPath(width, height)
        invalidate()
    }

    fun setCornerRadius(dp: Float) {
        cornerRadius = dpToPx(dp)
        updateBorderPath(width, height)
        invalidate()
    }
}
