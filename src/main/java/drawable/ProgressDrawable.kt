package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A ring that fills clockwise from the top as [progress] goes from 0 to 1 (an animator drives it
 * through AnimatorUpdateDispatcher kind 2).
 */
class ProgressDrawable : Drawable() {

    var progress = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private val arc = RectF()

    override fun draw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        arc.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        canvas.drawArc(arc, -90f, 360f * progress.coerceIn(0f, 1f), false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
