/*
 * Draws the recording overlay: a blurred, gradient-filled arch along the bottom edge, a prompt
 * line, a rounded-up seconds countdown and a centred row of up to 50 bars. Its state fields are
 * written from outside; the record button resets them and drives phase with its own animator. Each
 * onDraw reads them and rebuilds the arch, scaled by amplitude. setCancelState animates
 * cancelProgress, which updateGradient turns into a blend between the normal and cancel colour
 * sets. Sizes come from onSizeChanged, so the geometry and the gradient exist only after the view
 * has a width.
 */
package com.app.yuni.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight
import kotlin.math.abs
import kotlin.math.sin
import app.tools.AppUtils
import app.font.FontCache

class VoiceRecordWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These pixel sizes stay 0 until onSizeChanged derives them from the display density.
     */
    private var strokeWidth = 0f
    private var minBarHeight = 0f
    private var maxBarHeight = 0f
    private var bottomPadding = 0f
    private var horizontalMargin = 0f
    private var arcStartX = 0f
    private var arcDepth = 0f
    private var arcBottom = 0f

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeCap = android.graphics.Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = AppUtils.dpToPxFloat(14f)
        textAlign = android.graphics.Paint.Align.CENTER
        color = Color.WHITE
        typeface = FontCache.getTypeface(context, FontFamily.SF_PRO_DISPLAY, FontWeight.REGULAR, FontStyle.NORMAL)
    }
    private val timerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = AppUtils.dpToPxFloat(14f)
        textAlign = android.graphics.Paint.Align.CENTER
        color = Color.WHITE
        typeface = FontCache.getTypeface(context, FontFamily.SF_PRO_DISPLAY, FontWeight.REGULAR, FontStyle.NORMAL)
    }
    /**
     * A single path is reset and rebuilt on every draw instead of being allocated per frame.
     */
    private val wavePath = android.graphics.Path()

    // 动画状态
    internal var isActive = false
    /**
     * Selects the prompt text. setCancelState returns early when the new value equals this one, so
     * assigning it directly skips the colour transition.
     */
    internal var cancelState = false
    @JvmField
    internal var level = 0f
    internal var amplitude = 0f
    internal var phase = 0f

    /**
     * Cancelled on detach. waveAnimator is also created and replaced by the record button.
     */
    private var cancelAnimator: ValueAnimator? = null
    internal var waveAnimator: ValueAnimator? = null

    // 取消动画进度（0.0 = 正常，1.0 = 完全取消）
    internal var cancelProgress = 0f

    /**
     * One fixed random offset per bar, chosen once per instance, so each bar keeps its own rhythm
     * from frame to frame. The array size caps the bar count in onDraw.
     */
    private val randomSeeds = FloatArray(50) { Math.random().toFloat() }

    // 剩余录音时长（毫秒）
    @JvmField var durationMs = 60000L

    /**
     * The arguments are heights measured up from the bottom edge: sx places the apex at the
     * centre, sDepth both side edges and sBottom the control points near the sides. At density 2
     * and width 1080, onSizeChanged passes 490, 60 and 160. The path climbs the left side, curves
     * to the apex, falls to the right side and closes along the bottom.
     */
    private fun buildWavePath(w: Float, h: Float, sx: Float, sDepth: Float, sBottom: Float) {
        wavePath.reset()
        val left = 0f
        val top = h - sx
        val bottom = h - sDepth
        val endY = h - sBottom
        val midX = w / 2f
        val ctrlLX = midX * 0.5f
        val ctrlRX = midX * 1.5f

        wavePath.moveTo(left, h)
        wavePath.lineTo(left, bottom)
        wavePath.cubicTo(left, endY, ctrlLX, top, midX, top)
        wavePath.cubicTo(ctrlRX, top, w, endY, w, bottom)
        wavePath.lineTo(w, h)
        wavePath.close()
    }

    /**
     * At width 0 it returns early and keeps the old shader. It builds a new shader on each call,
     * which includes every frame of the cancel transition.
     */
    fun updateGradient() {
        if (width == 0) return

        // Any progress above 0 switches to the blended two-stop gradient; the three-stop gradient
        // appears only at exactly 0.
        val shader = if (cancelProgress > 0f) {
            // 过渡状态：从正常渐变过渡到取消渐变
            val startColor = blendColor(cancelProgress, 0xFF0FFFEA.toInt(), 0xFFFF2C2C.toInt())
            val endColor = blendColor(cancelProgress, 0xFFFEFD50.toInt(), 0xFFFE35A9.toInt())

            LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                intArrayOf(0xFF0FFFEA.toInt(), 0xFF97FEAF.toInt(), 0xFFFEFD50.toInt()),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
        }
        fillPaint.shader = shader
    }

    /**
     * Cancels both animators so that neither keeps updating a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cancelAnimator?.cancel()
        cancelAnimator = null

        waveAnimator?.cancel()
        waveAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing is skipped only when the view is inactive and fully transparent; an inactive
        // view still draws while any alpha remains.
        if (!isActive && alpha == 0f) return

        // Amplitude grows the arch by up to 24%: at amplitude 1, an apex of 490 px becomes about
        // 608 px.
        val boost = 1f + amplitude * 0.24f
        buildWavePath(width.toFloat(), height.toFloat(), arcStartX * boost, arcDepth * boost, arcBottom * boost)

        canvas.drawPath(wavePath, fillPaint)

        // 先绘制按住后的文字
        val cancelTextY: Float = height - bottomPadding - maxBarHeight - AppUtils.dpToPxFloat(12f) + AppUtils.dpToPxFloat(4f) - AppUtils.dpToPxFloat(
            22f
        ) - AppUtils.dpToPxFloat(8f)
        // The prompt sits 30 dp above the countdown line, and the countdown sits 8 dp (12 minus 4)
        // above the top of the bar band.
        textPaint.color = Color.WHITE
        canvas.drawText(
            if (cancelState) "松手取消" else "松手发送，上移取消", width / 2f, cancelTextY, textPaint
        )

        // 绘制剩余时间
        val countdownTextY: Float = height - bottomPadding - maxBarHeight - AppUtils.dpToPxFloat(12f) + AppUtils.dpToPxFloat(4f)
        // Rounds up, so 1500 ms shows 2 s, 1000 ms shows 1 s and 1 ms shows 1 s.
        var remainingSecond = (durationMs + 999) / 1000 // 向上取整
        // Long division truncates toward zero, so small overruns already give 0; only from -1999
        // ms down does the result go negative and need this clamp.
        if (remainingSecond < 0) {
            remainingSecond = 0
        }
        canvas.drawText("${remainingSecond}s", width / 2f, countdownTextY, timerPaint)

        // 波形条的垂直中心
        val centerY = (height - bottomPadding - maxBarHeight + (height - bottomPadding)) / 2f

        val spacing = AppUtils.dpToPxFloat(2f)
        // 总宽度 = count * (strokeWidth + spacing) - spacing
        val binWidth = strokeWidth + spacing
        val availableWidth = width - (horizontalMargin * 2)
        // At density 2 and width 1080, each bin is 9 px and the width inside the margins is 880
        // px, so the count is 97 before the cap.
        var count = (availableWidth / binWidth).toInt()
        // The cap keeps every index inside the 50 randomSeeds.
        if (count > 50) {
            count = 50
        }

        val totalBarsWidth = count * binWidth - spacing
        // The row is centred on the full width, not inside the margins: 50 bars span 446 px and
        // start at 317 px.
        val startX = (width - totalBarsWidth) / 2f

        // bar is a half-length drawn both above and below centerY, so the tallest bar spans 1.1
        // times maxBarHeight.
        val maxH = maxBarHeight * 0.55f

        barPaint.strokeWidth = strokeWidth

        for (i in 0 until count) {
            val center = count / 2f
            val dist = abs(i - center)
            val norm = dist / center
            // fade is a parabola: 1 in the middle and 0 at the first bar. With 50 bars, i = 10
            // gives norm 0.6 and fade 0.64.
            val fade = 1f - norm * norm
            // wave stays between 0.4 and 1.0; the seed is fixed per bar and phase moves it.
            val wave = (sin(randomSeeds[i] * 20.0 + phase * 3.0).toFloat() * 0.5f + 0.5f) * 0.6f + 0.4f
            // Amplitude 0 leaves every bar at minimum height, and the clamp bounds the result if
            // amplitude goes above 1.
            val bar = (minBarHeight + (maxH - minBarHeight) * amplitude * fade * wave).coerceIn(
                minBarHeight, maxH
            )
            val x = startX + i * binWidth + strokeWidth / 2f
            canvas.drawLine(x, centerY - bar, x, centerY + bar, barPaint)
        }
    }

    /**
     * Height follows the width alone, and the height spec is ignored. At density 2 and width 1080,
     * (540 - 50) * 1.15 = 563.5, truncated to 563, plus 50 gives 613 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val offset = resources.displayMetrics.density * 25f
        val h = ((width / 2f - offset).toInt() * 1.15f).toInt() + offset.toInt()
        val measuredWidth = width
        val measuredHeight = h
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val density = resources.displayMetrics.density

        strokeWidth = density * 2.5f
        minBarHeight = density * 2f
        maxBarHeight = density * 48f
        bottomPadding = density * 24f
        horizontalMargin = density * 50f

        arcStartX = w / 2f - density * 25f
        arcDepth = density * 30f
        arcBottom = density * 80f

        // The width is known by now, so the path and the gradient can both be built here.
        buildWavePath(w.toFloat(), h.toFloat(), arcStartX, arcDepth, arcBottom)
        updateGradient()
    }

    /**
     * 设置取消状态（带动画过渡）
     * @param isCancel true=进入取消状态，false=退出取消状态（恢复发送状态）
     */
    fun setCancelState(isCancel: Boolean) {
        // A repeated call with the same state does nothing, so reports while the finger stays on
        // one side of the threshold never restart the transition.
        if (cancelState == isCancel) return

        this.cancelState = isCancel

        // 取消之前的动画
        cancelAnimator?.cancel()

        // 创建新的过渡动画（0 <-> 1）
        val targetProgress = if (isCancel) 1f else 0f
        // Starts from the current progress, so reversing mid-transition continues from the colour
        // on screen and still takes 200 ms.
        cancelAnimator = ValueAnimator.ofFloat(cancelProgress, targetProgress).apply {
            duration = 200L // 200ms 过渡动画
            addUpdateListener {
                cancelProgress = it.animatedValue as Float
                updateGradient()
                invalidate()
            }
            start()
        }
    }

    companion object {
        /**
         * Mixes each channel linearly, alpha included, and truncates the result: fraction 0
         * returns the start colour, and channels 0 and 200 at fraction 0.25 give 50.
         */
        private fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
            val invFraction = 1f - fraction
            val r = ((Color.red(startColor) * invFraction) + (Color.red(endColor) * fraction)).toInt()
            val g = ((Color.green(startColor) * invFraction) + (Color.green(endColor) * fraction)).toInt()
            val b = ((Color.blue(startColor) * invFraction) + (Color.blue(endColor) * fraction)).toInt()
            val a = ((Color.alpha(startColor) * invFraction) + (Color.alpha(endColor) * fraction)).toInt()
            return Color.argb(a, r, g, b)
        }
    }

    init {
        val density = resources.displayMetrics.density
        // A 25 dp blur softens the edge of the filled arch.
        fillPaint.maskFilter = BlurMaskFilter(density * 25f, BlurMaskFilter.Blur.NORMAL)
        // A software layer is the rendering mode in which a BlurMaskFilter takes effect on every
        // Android version.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
