/*
 * Draws a voice-recording overlay: a colored backdrop cut into a blurred wave shape, with a hint
 * text and a row of bars below it. Each frame, onDraw paints a linear gradient and three radial
 * blobs into a reduced-size offscreen bitmap, and paints a blurred wave path into a mask bitmap of
 * the same size. It then cuts the content with DST_IN and scales the result up to the screen
 * through scaleMatrix. onSizeChanged creates both bitmaps and the matrix, onDetachedFromWindow
 * recycles them and onAttachedToWindow rebuilds them. While they are null only the text and bars
 * are drawn. setCancelState switches palette, blobs and text but does not call invalidate.
 */
package com.app.yuni.message.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import effects.BlobConfig
import app.tools.AppUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * 自定义录音覆盖层 View
 *
 * 内含：
 * - 彩色渐变背景（正常/取消模式）
 * - 波浪渐变遮罩区域
 * - 底部文本和振幅波形
 *
 * 渲染方式：
 * - 先在降采样的离屏 Bitmap 中绘制内容，再通过矩阵放大到屏幕。
 * - 遮罩作为 alpha 通道用 DST_IN 切割内容，再绘制到屏幕。
 * - 背景渐变和三层色块也在 Bitmap 内部绘制，不直接绘到屏幕。
 */
class VoiceRecordOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    // ==================== 配置 ====================

    /** 正常模式渐变色 */
    private val gradientColors = intArrayOf(
        0xFF0FFFEA.toInt(),  // 青色
        0xFF6FDFAF.toInt(),
        0xFFCFEF80.toInt(),
        0xFFFEFD50.toInt(),  // #FEFD50 纯黄
    )

    /** 上滑取消模式渐变色 */
    private val cancelGradientColors = intArrayOf(
        0xFFC850C0.toInt(),  // #C850C0 紫色
        0xFFE060A0.toInt(),  // 粉紫
        0xFFFF5090.toInt(),  // 粉红
        0xFFFF295B.toInt(),  // #FF295B 红色
    )

    // ==================== 波浪参数 ====================

    private val waveAmplitudeRatio = 0.120f
    /**
     * Ratios of view height; at h = 1000 px the wave edge sits 144 px and the curve control point
     * 336 px above the bottom.
     */
    private val waveDepthRatio = 0.28f
    private val waveScale = 1.2f

    // ==================== Blob 动画配置 ====================

    /** 正常模式的三层色块 */
    private val normalBlobs = listOf(
        BlobConfig(0.15f, 0.92f, 0.42f, 0xFF0FFFEA.toInt(), 0f, 0.04f),
        BlobConfig(0.50f, 0.88f, 0.38f, 0xFF97FEAF.toInt(), 2.1f, 0.03f),
        BlobConfig(0.85f, 0.92f, 0.35f, 0xFFFEFD50.toInt(), 4.2f, 0.04f),
    )

    /** 取消模式的三层色块 */
    private val cancelBlobs = listOf(
        BlobConfig(0.15f, 0.92f, 0.42f, 0xFFC850C0.toInt(), 0f, 0.04f),
        BlobConfig(0.50f, 0.88f, 0.38f, 0xFFFF69B4.toInt(), 2.1f, 0.03f),
        BlobConfig(0.85f, 0.92f, 0.35f, 0xFFFF295B.toInt(), 4.2f, 0.04f),
    )

    // ==================== 底部区域配置 ====================

    private val bottomMargin = AppUtils.dpToPxFloat(24f)
    /**
     * Bottom layout, top to bottom: text baseline 14 dp above a 48 dp bar area, which ends 24 dp
     * above the view's bottom.
     */
    private val barAreaHeight = AppUtils.dpToPxFloat(48f)
    private val barHorizontalPadding = AppUtils.dpToPxFloat(50f)
    private val barWidth = AppUtils.dpToPxFloat(2.5f)
    private val barGap = AppUtils.dpToPxFloat(2f)
    private val minBarHeight = AppUtils.dpToPxFloat(2f)

    // ==================== Paint ====================

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }

    private val blobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        xfermode = null  // 确保 PorterDuff 模式不影响 shader 渲染
    }

    /**
     * Bitmap filtering smooths the roughly 3.3x upscale of the offscreen bitmap in the final step.
     */
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        isDither = true
    }

    private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        maskFilter = BlurMaskFilter(AppUtils.dpToPxFloat(30f), BlurMaskFilter.Blur.NORMAL)
    }
    /**
     * DST_IN keeps the existing content only where the drawn bitmap has alpha, scaled by that
     * alpha.
     */
    private val xferPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = AppUtils.dpToPxFloat(14f)
        textAlign = Paint.Align.CENTER
    }

    // ==================== 状态 ====================

    private var cancelled = false
    private val maxBarCount = 50
    /**
     * Random phases chosen once per instance; they stay fixed for the view's lifetime.
     */
    private val barPhases = FloatArray(maxBarCount) { Math.random().toFloat() }

    // ==================== 离屏渲染缓冲 ====================

    /** 降采样因子：内容按此比例缩小渲染，再放大到屏幕 */
    private val renderScale = 0.3f
    /**
     * Reduced-size content buffer; glowBitmap and glowCanvas are only valid together and are
     * rebuilt on each size change.
     */
    private var glowBitmap: Bitmap? = null
    private var glowCanvas: Canvas? = null
    private val scaleMatrix = Matrix()

    // ==================== 遮罩缓冲 ====================

    /** 波浪遮罩位图，边缘经模糊处理 */
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null

    /** 复用波浪路径，避免 onDraw 高频分配 */
    private val wavePath = Path()


    // ==================== 动画 ====================

    /** 切换取消状态 */
    fun setCancelState(cancel: Boolean) {
        // Repeated calls with the same value change nothing.
        if (cancelled == cancel) return
        cancelled = cancel
        // 无循环动画，仅响应状态切换
    }

    // ==================== 绘制 ====================

    override fun onDraw(canvas: Canvas) {
        val gBitmap = glowBitmap
        val gCanvas = glowCanvas
        val mBitmap = maskBitmap
        val mCanvas = maskCanvas

        // The bitmaps are null before the first nonzero size and after detaching; in that case
        // only the bottom content is drawn.
        if (gBitmap != null && gCanvas != null && mBitmap != null && mCanvas != null) {
            val w = width.toFloat()
            val h = height.toFloat()
            // Example at h = 1000: amplitude = 1000 × 0.12 × 1.2 = 144 and depth = 1000 × 0.28 ×
            // 1.2 = 336.
            val amplitude = h * waveAmplitudeRatio * 1.0f * waveScale
            val depth = h * waveDepthRatio * 1.0f * waveScale

            // === 步骤 1：在 Bitmap 中绘制内容（渐变 + 三层色块） ===
            gBitmap.eraseColor(Color.TRANSPARENT)
            gCanvas.save()
            // The scale lets all content below use full view coordinates while landing in the
            // 0.3-sized bitmap.
            gCanvas.scale(renderScale, renderScale)

            // 背景渐变
            val bgColors = if (cancelled) cancelGradientColors else gradientColors
            // Horizontal gradient across the full width, rebuilt every frame from the active
            // palette.
            gradientPaint.shader = LinearGradient(
                0f, 0f, w, 0f, bgColors, null, Shader.TileMode.CLAMP
            )
            gradientPaint.alpha = 255
            gCanvas.drawRect(0f, 0f, w, h, gradientPaint)

            // 三层色块
            val blobs = if (cancelled) cancelBlobs else normalBlobs
            // With time fixed at 0, each blob's offset depends only on its startPhase. For the
            // middle blob at w = h = 1000: dx = sin(2.1) × 0.03 × 1000 ≈ 25.9 and dy = cos(2.1) ×
            // 0.03 × 0.3 × 1000 ≈ -4.5.
            val time = 0f

            blobs.forEach { cfg ->
                val angle = time + cfg.startPhase

                val dx = sin(angle) * cfg.driftFraction * w
                val dy = cos(angle) * cfg.driftFraction * 0.3f * h

                val currentCx = w * cfg.cxFraction + dx
                val currentCy = h * cfg.cyFraction + dy
                // Radius is relative to width, so blobs scale with the view's horizontal size.
                val currentR = w * cfg.baseRadiusFraction * 1.0f

                // Alpha falls from 180 at the center to 0 at the rim, so the circle's edge blends
                // into the background.
                val gradient = RadialGradient(
                    currentCx, currentCy,
                    currentR,
                    intArrayOf(
                        cfg.color.withAlpha(180),
                        cfg.color.withAlpha(120),
                        cfg.color.withAlpha(60),
                        cfg.color.withAlpha(0),
                    ),
                    floatArrayOf(0f, 0.3f, 0.65f, 1f),
                    Shader.TileMode.CLAMP,
                )
                blobPaint.shader = gradient
                gCanvas.drawCircle(currentCx, currentCy, currentR, blobPaint)
            }

            gCanvas.restore()

            // === 步骤 2：在遮罩 Bitmap 中绘制模糊的波浪形状 ===
            // 遮罩 + DST_IN 在降采样 Bitmap 上渲染，放大后平滑
            mBitmap.eraseColor(Color.TRANSPARENT)
            mCanvas.save()
            mCanvas.scale(renderScale, renderScale)

            // 顶边曲线控制点：Y = h - depth
            val endY = h - depth  // 曲线控制点 Y
            // Extending 50 px past the left, right and bottom edges keeps the blurred mask from
            // fading in at those borders.
            val bottomY = h + 50f          // 底部超出边界避免露边
            wavePath.reset()
            // 从左边超出视图开始，底边同样超出底部
            wavePath.moveTo(-50f, bottomY)
            // 左侧竖线升到 h - amplitude
            wavePath.lineTo(-50f, h - amplitude)
            // 顶边：以 endY 为控制点的二次曲线，延伸到右侧超出边界
            wavePath.quadTo(w / 2f, endY, w + 50f, h - amplitude)
            // 右边直线到底部
            wavePath.lineTo(w + 50f, bottomY)
            wavePath.close()

            // 渐变 shader：Y 方向从底部到曲线控制点高度
            val maskShader = LinearGradient(
                0f, h,               // 渐变起点（底部）
                0f, endY,            // 渐变终点（控制点高度）
                intArrayOf(0xFF000000.toInt(), 0xFF000000.toInt()),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            blurPaint.shader = maskShader
            mCanvas.drawPath(wavePath, blurPaint)

            mCanvas.restore()

            // === 步骤 3：DST_IN 用遮罩的 alpha 通道裁切内容 ===
            gCanvas.drawBitmap(mBitmap, 0f, 0f, xferPaint)

            // === 步骤 4：缩放到屏幕 ===
            canvas.drawBitmap(gBitmap, scaleMatrix, glowPaint)
        }

        // === 底部文本和振幅 ===
        drawBottomContent(canvas)
    }

    /** 绘制底部内容（取消文本、振幅） */
    private fun drawBottomContent(
        canvas: Canvas,
    ) {
        // 底部文本
        val textY = height - bottomMargin - barAreaHeight - AppUtils.dpToPxFloat(14f)
        textPaint.color = if (cancelled) 0xFFFF295B.toInt() else 0xFFFFFFFF.toInt()
        canvas.drawText(
            if (cancelled) "松手取消" else "松手发送，上移取消",
            width / 2f,
            textY,
            textPaint,
        )

        // 底部振幅区域
        val areaTop = height - bottomMargin - barAreaHeight
        val areaBottom = height - bottomMargin
        drawBarArea(canvas, areaTop, areaBottom)
    }

    /** 绘制底部振幅条 */
    private fun drawBarArea(
        canvas: Canvas,
        areaTop: Float,
        areaBottom: Float,
    ) {
        val effectiveLeft = barHorizontalPadding
        val effectiveRight = width - barHorizontalPadding
        val effectiveWidth = effectiveRight - effectiveLeft
        val centerY = (areaTop + areaBottom) / 2f
        // Each bar extends this far above and below centerY, so bars are at most 0.8 × 48 dp tall.
        val maxBarHeight = barAreaHeight * 0.4f

        val totalBarSpace = barWidth + barGap
        // Example: 1080 px width at density 3 gives 780 px usable and 13.5 px per bar, so 57 bars
        // fit, capped to 50. A negative width yields no bars.
        val maxBars = (effectiveWidth / totalBarSpace).toInt()
        val actualBarCount = minOf(maxBarCount, maxBars)

        barPaint.strokeWidth = barWidth
        for (i in 0 until actualBarCount) {
            // 距中心的相对距离：中心为 0，两端为 1
            val fraction = abs(i.toFloat() - actualBarCount / 2f) / (actualBarCount / 2f)
            val centerFactor = 1f - fraction * fraction
            val phase = barPhases[i]
            val wave = (sin(phase * 20.0 + 0f * 3.0).toFloat() * 0.5f + 0.5f) * 0.6f + 0.4f
            val barHeight = minBarHeight + (maxBarHeight - minBarHeight) * 0f * centerFactor * wave
            val effectiveHeight = if (barHeight < minBarHeight) minBarHeight else barHeight

            // Bars are laid out from the left padding, so when fewer bars than fit are drawn, the
            // leftover space falls on the right.
            val x = effectiveLeft + i * totalBarSpace + barWidth / 2f
            canvas.drawLine(x, centerY - effectiveHeight, x, centerY + effectiveHeight, barPaint)
        }
    }

    // ==================== 尺寸变化 ====================

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero dimension would make no usable buffer; the old bitmaps are kept in that case.
        if (w == 0 || h == 0) return

        // Mask filters such as BlurMaskFilter are not applied on hardware-accelerated canvases on
        // older Android versions; a software layer keeps the blurred edge.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // 离屏缓冲为降采样尺寸
        val bw = (w * renderScale).toInt().coerceAtLeast(1)
        val bh = (h * renderScale).toInt().coerceAtLeast(1)
        // Old buffers are recycled before being replaced so that each resize does not keep two
        // bitmap pairs alive.
        glowBitmap?.recycle()
        glowBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
        glowCanvas = Canvas(glowBitmap!!)

        // 遮罩缓冲
        maskBitmap?.recycle()
        maskBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(maskBitmap!!)

        // 上采样矩阵：拉伸到原始尺寸
        scaleMatrix.setScale(1f / renderScale, 1f / renderScale)
    }

    // ==================== 资源释放 ====================

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新挂载且尺寸未变时，onSizeChanged 不会再次调用，需在此重建缓冲
        if (glowBitmap == null && width > 0 && height > 0) {
            onSizeChanged(width, height, width, height)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the pixel memory on detach; the null fields make onDraw skip the masked layer
        // until reattached.
        glowBitmap?.recycle()
        glowBitmap = null
        glowCanvas = null
        maskBitmap?.recycle()
        maskBitmap = null
        maskCanvas = null

    }

    // ==================== 工具函数 ====================

    companion object {
        /**
         * Replaces only the alpha byte, clamped to 0..255; for example, 0xFF0FFFEA with 180
         * becomes 0xB40FFFEA.
         */
        private fun Int.withAlpha(alpha: Int): Int {
            val a = alpha.coerceIn(0, 255)
            val r = Color.red(this)
            val g = Color.green(this)
            val b = Color.blue(this)
            return Color.argb(a, r, g, b)
        }
    }
}
