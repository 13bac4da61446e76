/*
 * Draws a horizontal progress bar as a rounded track with a gradient fill. Diagonal stripes are
 * clipped to the filled part, tick marks sit between steps, and a round end marker carries a text
 * label. An icon with a text value rides along the fill. onSizeChanged builds trackRect and the
 * track and fill shaders from the view size and padding, and onDraw reads them. Until a size is
 * set, drawing stops at once because trackRect is empty. Each public property cleans its input in
 * its setter and calls invalidate, so the next onDraw picks up the change.
 */
package com.app.yuni.message.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import util.CommonUtils2

import com.app.yuni.common.R.font
import com.app.yuni.message.R.drawable
import com.app.yuni.message.R.string

import kotlin.math.abs

import app.font.FontCache
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight

class SparkProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val trackRect = RectF()
    private val progressRect = RectF()
    /**
     * Each size is turned from dp into pixels once, when the view is built, using the display
     * metrics of its resources.
     */
    private val barHeight = 14.dpToPx()
    private val cornerRadius = 100.dpToPx()
    private val iconSize = 29.dpToPx()
    private val indicatorSize = 20.dpToPx()
    private val topOffset = 11.dpToPx()
    private val endInset = 1.dpToPx()
    private val iconOffsetY = 3.dpToPx()
    private val valueInset = 1.dpToPx()
    private val valueGap = 4.dpToPx()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stripes are thick, round-capped lines in faint translucent white, drawn over the fill.
     */
    private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x12FFFFFF
        strokeWidth = 9.dpToPx()
        strokeCap = Paint.Cap.ROUND
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x73FFFFFF
        strokeWidth = 1.dpToPx()
        strokeCap = Paint.Cap.ROUND
    }
    private val maxCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maxTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        textSize = 8f.spToPx()
        typeface = Typeface.DEFAULT_BOLD
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFED4401.toInt()
        textAlign = Paint.Align.LEFT
        textSize = 12f.spToPx()
        typeface = FontCache.getTypeface(context, FontFamily.SF_PRO_DISPLAY, FontWeight.MEDIUM, FontStyle.NORMAL) ?: android.graphics.Typeface.DEFAULT
    }

    // Only finite positive steps are kept, without duplicates and in ascending order.
    var progressSteps: List<Float> = emptyList()
        set(value) {
            field = value
                .filter { it.isFinite() && it > 0f }
                .distinct()
                .sorted()
            invalidate()
        }

    /**
     * Negative input is raised to 0. This value counts only when progressSteps is empty, and a
     * total of 0 draws no fill.
     */
    var totalProgress = 0f
        set(value) {
            field = value.coerceAtLeast(0f)
            invalidate()
        }

    var currentProgress = 0f
        set(value) {
            field = value.coerceAtLeast(0f)
            invalidate()
        }

    /**
     * Input is trimmed. A blank value hides both the icon and the text.
     */
    var displayValue: String = ""
        set(value) {
            field = value.trim()
            invalidate()
        }

    /**
     * Setting a resource reloads the icon. If the lookup yields null, the icon and the value are
     * skipped in onDraw.
     */
    var sparkIconResId: Int = drawable.message_ic_spark_card_fire
        set(value) {
            field = value
            icon = CommonUtils2.getCompatDrawable(context, value)
            invalidate()
        }

    private var icon: Drawable? = CommonUtils2.getCompatDrawable(context, drawable.message_ic_spark_card_fire)

    init {
        minimumHeight = 34.dpToPx().toInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track ends indicatorSize / 2 + endInset before the right padding. The end circle,
        // which is centred on trackRect.right, therefore fits inside the padding with endInset to
        // spare.
        trackRect.set(
            paddingLeft.toFloat(),
            paddingTop + topOffset.toFloat(),
            (w - paddingRight).toFloat() - indicatorSize / 2f - endInset,
            paddingTop + topOffset.toFloat() + barHeight
        )
        // This gradient runs vertically, from the track's top edge to its bottom edge.
        trackPaint.shader = LinearGradient(
            trackRect.left,
            trackRect.top,
            trackRect.left,
            trackRect.bottom,
            intArrayOf(0xFFFFD5BF.toInt(), 0xFFFFBE96.toInt()),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // This gradient spans the whole track width, so a partial fill shows only the start of the
        // colour run.
        progressPaint.shader = LinearGradient(
            trackRect.left,
            trackRect.centerY(),
            trackRect.right,
            trackRect.centerY(),
            intArrayOf(0xFFFEC53B.toInt(), 0xFFEF5A3F.toInt()),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rect is empty before the first layout, or when the view is too narrow.
        if (trackRect.isEmpty) return

        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        // With steps, progress is the share of steps reached; otherwise current / total.
        val progress = when {
            progressSteps.isNotEmpty() -> {
                // An exact match within 0.0001 counts that step as reached. With steps [10, 20,
                // 30] and current 20, the index is 1, so 2 steps are reached and the fill is 2/3.
                // Otherwise the steps at or below current are counted: 25 gives 2, and 5 gives 0.
                val exactIndex = progressSteps.indexOfFirst { abs(it - currentProgress) <= 0.0001f }
                val reachedCount = if (exactIndex >= 0) {
                    exactIndex + 1
                } else {
                    progressSteps.count { currentProgress + 0.0001f >= it }.coerceIn(0, progressSteps.size)
                }
                (reachedCount.toFloat() / progressSteps.size).coerceIn(0f, 1f)
            }
            // For example, current 30 and total 40 give 0.75. A current above the total is capped
            // at a full bar.
            totalProgress > 0f -> (currentProgress / totalProgress).coerceIn(0f, 1f)
            else -> 0f
        }
        val fillRight = trackRect.left + trackRect.width() * progress
        // At zero progress the fill and the stripes are skipped.
        if (fillRight > trackRect.left) {
            progressRect.set(trackRect.left, trackRect.top, fillRight, trackRect.bottom)
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
            val clipRight = progressRect.right
            // The clip keeps the stripes inside the filled width. Restoring to saveCount removes
            // the clip before the ticks are drawn.
            val saveCount = canvas.save()
            canvas.clipRect(trackRect.left, trackRect.top, clipRight, trackRect.bottom)
            // Stripes start 18dp before the track and run 18dp past the fill, so partial lines at
            // the edges still cover it. Each line rises 9dp to the right across 6dp beyond the bar
            // above and below, and lines repeat every 13dp.
            var x = trackRect.left - 18.dpToPx()
            val stripeWidth = 13.dpToPx()
            val bottom = trackRect.bottom + 6.dpToPx()
            val top = trackRect.top - 6.dpToPx()
            val slant = 9.dpToPx()
            while (x < clipRight + 18.dpToPx()) {
                canvas.drawLine(x, bottom, x + slant, top, stripePaint)
                x += stripeWidth
            }
            canvas.restoreToCount(saveCount)
        }

        val stepCount = progressSteps.size
        // Ticks mark the inner borders between steps. Four steps give ticks at 25%, 50% and 75% of
        // the width, and one step gives none.
        if (stepCount > 1) {
            for (index in 1 until stepCount) {
                val x = trackRect.left + trackRect.width() * (index.toFloat() / stepCount)
                canvas.drawLine(x, trackRect.top + 3.dpToPx(), x, trackRect.bottom - 3.dpToPx(), tickPaint)
            }
        }

        // The circle is centred on the track's right end and its vertical centre.
        val circleLeft = trackRect.right - indicatorSize / 2f
        val circleTop = trackRect.centerY() - indicatorSize / 2f
        val circle = RectF(circleLeft, circleTop, circleLeft + indicatorSize, circleTop + indicatorSize)
        maxCirclePaint.shader = LinearGradient(
            0f,
            circle.top,
            0f,
            circle.bottom,
            intArrayOf(0xFFB76C48.toInt(), 0xFFEF5A3F.toInt()),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawOval(circle, maxCirclePaint)
        // The baseline is shifted by half of ascent plus descent, which centres the glyphs on the
        // circle's centre.
        val textBaseline = circle.centerY() - (maxTextPaint.descent() + maxTextPaint.ascent()) / 2f
        canvas.drawText(resources.getString(string.message_spark_max), circle.centerX(), textBaseline, maxTextPaint)

        if (displayValue.isNotBlank() && icon != null) {
            val textWidth = valuePaint.measureText(displayValue)
            // The text begins valueInset inside the icon's right edge, so that overlap is taken
            // off the combined width.
            val combinedWidth = textWidth + iconSize - valueInset
            val valueEnd = trackRect.right - indicatorSize / 2f - valueGap
            // The icon and text block is right-aligned to end valueGap before the circle's left
            // edge. It is never moved left of the track start.
            val startX = (valueEnd - combinedWidth).coerceAtLeast(trackRect.left)
            // The icon centres on the fill end, held between the track start and startX. At zero
            // fill it sits at the track start. Once the fill passes startX + iconSize / 2, it
            // stays at startX, so the text never runs into the end circle.
            val iconLeft = (fillRight - iconSize / 2f).coerceAtLeast(trackRect.left).coerceAtMost(startX)
            // The icon is raised iconOffsetY above the bar's centre line.
            val iconTop = trackRect.centerY() - iconOffsetY - iconSize / 2f
            val iconRight = iconLeft + iconSize
            icon?.setBounds(iconLeft.toInt(), iconTop.toInt(), iconRight.toInt(), (iconTop + iconSize).toInt())
            icon?.draw(canvas)

            if (displayValue.isNotBlank()) {
                val drawX = iconRight - valueInset
                // The text is centred vertically on the bar, then moved 1dp down.
                val baseline = trackRect.centerY() + 1.dpToPx() - (valuePaint.descent() + valuePaint.ascent()) / 2f
                canvas.drawText(displayValue, drawX, baseline, valuePaint)
            }
        }
    }

    /**
     * The conversions use the view's current display metrics, so they need resources to be ready;
     * they are called while the fields are set up.
     */
    private fun Int.dpToPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        resources.displayMetrics
    )

    private fun Float.spToPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        resources.displayMetrics
    )
}
