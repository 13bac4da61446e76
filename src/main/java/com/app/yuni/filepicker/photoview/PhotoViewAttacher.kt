package com.app.yuni.filepicker.photoview

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * Zoom and pan of a [PhotoView]: the drawable is laid out by the chosen scale type (base matrix),
 * and pinch, double tap and drag act on a second matrix on top of it. The view draws with the
 * product of both as a MATRIX image.
 */
class PhotoViewAttacher(@JvmField val imageView: ImageView) {

    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()

    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        set(value) {
            if (value != ImageView.ScaleType.MATRIX) {
                field = value
                update()
            }
        }

    var isZoomable: Boolean = true
        set(value) {
            field = value
            update()
        }

    var allowParentInterceptOnEdge: Boolean = true
    var minScale = 1.0f
    var mediumScale = 1.75f
    var maxScale = 3.0f

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            val current = getScale()
            if ((current < maxScale || factor < 1f) && (current > minScale || factor > 1f)) {
                suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
                checkAndDisplay()
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (getScale() < minScale) setScale(minScale, imageView.right / 2f, imageView.bottom / 2f, false)
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scaleDetector.isInProgress) return false
            suppMatrix.postTranslate(-distanceX, -distanceY)
            checkAndDisplay()
            val rect = getDisplayRect()
            // At an edge the parent may take over the gesture (for example a pager).
            if (allowParentInterceptOnEdge && rect != null &&
                (rect.left >= 0f && distanceX < 0f || rect.right <= imageView.width && distanceX > 0f)
            ) {
                imageView.parent?.requestDisallowInterceptTouchEvent(false)
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val scale = getScale()
            val target = when {
                scale < mediumScale -> mediumScale
                scale < maxScale -> maxScale
                else -> minScale
            }
            setScale(target, e.x, e.y, false)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return imageView.performClick()
        }
    })

    fun onTouch(event: MotionEvent): Boolean {
        if (!isZoomable || imageView.drawable == null) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            imageView.parent?.requestDisallowInterceptTouchEvent(true)
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    fun getScale(): Float {
        val values = FloatArray(9)
        suppMatrix.getValues(values)
        return Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble()).toFloat()
    }

    /** Zooms to [scale] around (focalX, focalY); [animate] is accepted and the change is immediate. */
    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        val target = scale.coerceIn(minScale, maxScale)
        val factor = target / getScale()
        suppMatrix.postScale(factor, factor, focalX, focalY)
        checkAndDisplay()
    }

    fun resetZoom() {
        suppMatrix.reset()
        display()
    }

    /** Lays the drawable out again for the current view size and scale type, dropping the zoom. */
    fun update() {
        if (isZoomable) {
            applyScaleType(ImageView.ScaleType.MATRIX)
            updateBaseMatrix()
        } else {
            suppMatrix.reset()
            applyScaleType(scaleType)
        }
    }

    private fun applyScaleType(type: ImageView.ScaleType) {
        val view = imageView
        if (view is PhotoView) view.applyScaleType(type) else view.scaleType = type
    }

    fun getDisplayRect(): RectF? {
        val drawable = imageView.drawable ?: return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        getDrawMatrix().mapRect(rect)
        return rect
    }

    private fun getDrawMatrix(): Matrix {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        return drawMatrix
    }

    private fun display() {
        if (isZoomable) imageView.imageMatrix = getDrawMatrix()
    }

    private fun checkAndDisplay() {
        val rect = getDisplayRect() ?: return display()
        val viewWidth = imageView.width - imageView.paddingLeft - imageView.paddingRight
        val viewHeight = imageView.height - imageView.paddingTop - imageView.paddingBottom
        // Keeps the image on screen: centred when smaller than the view, edges held otherwise.
        val dx = when {
            rect.width() <= viewWidth -> (viewWidth - rect.width()) / 2f - rect.left
            rect.left > 0 -> -rect.left
            rect.right < viewWidth -> viewWidth - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= viewHeight -> (viewHeight - rect.height()) / 2f - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < viewHeight -> viewHeight - rect.bottom
            else -> 0f
        }
        suppMatrix.postTranslate(dx, dy)
        display()
    }

    private fun updateBaseMatrix() {
        val drawable = imageView.drawable
        baseMatrix.reset()
        suppMatrix.reset()
        if (drawable == null) {
            display()
            return
        }
        val viewWidth = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat()
        val viewHeight = (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat()
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()
        if (viewWidth <= 0f || viewHeight <= 0f || drawableWidth <= 0f || drawableHeight <= 0f) {
            display()
            return
        }
        val widthScale = viewWidth / drawableWidth
        val heightScale = viewHeight / drawableHeight
        when (scaleType) {
            ImageView.ScaleType.CENTER -> baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f)
            ImageView.ScaleType.CENTER_CROP -> {
                val scale = maxOf(widthScale, heightScale)
                baseMatrix.postScale(scale, scale)
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f)
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                val scale = minOf(1.0f, minOf(widthScale, heightScale))
                baseMatrix.postScale(scale, scale)
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f)
            }
            else -> {
                val src = RectF(0f, 0f, drawableWidth, drawableHeight)
                val dst = RectF(0f, 0f, viewWidth, viewHeight)
                val fit = when (scaleType) {
                    ImageView.ScaleType.FIT_START -> Matrix.ScaleToFit.START
                    ImageView.ScaleType.FIT_END -> Matrix.ScaleToFit.END
                    ImageView.ScaleType.FIT_XY -> Matrix.ScaleToFit.FILL
                    else -> Matrix.ScaleToFit.CENTER
                }
                baseMatrix.setRectToRect(src, dst, fit)
            }
        }
        display()
    }
}
