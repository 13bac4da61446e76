package com.app.yuni.filepicker.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that can be pinched, double tapped and dragged; the zoom state lives in [attacher].
 */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @JvmField
    val attacher: PhotoViewAttacher

    init {
        val wanted = super.getScaleType()
        attacher = PhotoViewAttacher(this)
        attacher.scaleType = wanted
        attacher.update()
    }

    override fun getScaleType(): ScaleType {
        @Suppress("SENSELESS_COMPARISON")
        return if (attacher == null) super.getScaleType() else attacher.scaleType
    }

    override fun setScaleType(scaleType: ScaleType) {
        @Suppress("SENSELESS_COMPARISON")
        if (attacher == null) {
            super.setScaleType(scaleType)
        } else {
            attacher.scaleType = scaleType
        }
    }

    /** Sets the scale type the ImageView itself draws with (MATRIX while zooming). */
    internal fun applyScaleType(type: ScaleType) {
        super.setScaleType(type)
    }

    fun setZoomable(zoomable: Boolean) {
        attacher.isZoomable = zoomable
    }

    fun isZoomable(): Boolean = attacher.isZoomable

    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        attacher.allowParentInterceptOnEdge = allow
    }

    fun getScale(): Float = attacher.getScale()

    fun setScale(scale: Float) {
        attacher.setScale(scale, right / 2f, bottom / 2f, false)
    }

    fun resetZoom() {
        attacher.resetZoom()
    }

    /** Lays the current drawable out again, for example after a size or scale type change. */
    fun update() {
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) attacher.update()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        update()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        update()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        update()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) update()
        return changed
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return attacher.onTouch(event) || super.onTouchEvent(event)
    }
}
