/*
 * Draws a dimmed layer over the whole view with a circular hole and a white outline. On a size
 * change, the view shrunk by a density-scaled inset becomes the bounds, and updateCropRect fits a
 * centred square into them. onDraw takes the circle from that square. getCropRect returns a copy,
 * so callers cannot change the internal rectangle.
 */
package com.app.yuni.filepicker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

class SquareCropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#99000000")
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // The stroke width is given in dp and multiplied by density to get pixels.
        strokeWidth = 1.5f * resources.displayMetrics.density
    }
    private val cropPath = Path()
    private val cropRect = RectF()
    private val bounds = RectF()
    private val cropInset = 16f * resources.displayMetrics.density

    fun getCropRect(): RectF = RectF(cropRect)

    fun updateCropRect() {
        // Before the first size change, bounds are empty, so cropRect stays empty and onDraw draws
        // nothing.
        if (bounds.isEmpty) return
        // The square side is 78% of the shorter bounds side; for bounds of 1000 by 600 the side is
        // 468, centred on the bounds centre.
        val size = min(bounds.width(), bounds.height()) * 0.78f
        val left = bounds.centerX() - size / 2f
        val top = bounds.centerY() - size / 2f
        cropRect.set(left, top, left + size, top + size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(cropInset, cropInset, w - cropInset, h - cropInset)
        updateCropRect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropRect.isEmpty) return
        val centerX = cropRect.centerX()
        val centerY = cropRect.centerY()
        val radius = cropRect.width() / 2f
        cropPath.reset()
        // With EVEN_ODD, the area where the circle overlaps the full-view rectangle counts as
        // outside, so the fill leaves the circle as a clear hole.
        cropPath.fillType = Path.FillType.EVEN_ODD
        cropPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        cropPath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.drawPath(cropPath, overlayPaint)
        canvas.drawCircle(centerX, centerY, radius, borderPaint)
    }

    /**
     * The trailing false makes this always return false, so the view never handles touches.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = isEnabled && visibility == VISIBLE && !cropRect.isEmpty && false
}
