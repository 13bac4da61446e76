package com.app.yuni.message.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.message.effects.BlobState
import kotlin.random.Random

/**
 * A soft, drifting glow drawn behind the talking state of a voice call: a few coloured blobs, each
 * described by a [BlobSpec] (ranges for centre, radii, alpha, rotation and palette offset). Every
 * 1700 ms cycle each blob eases from its current values to new ones picked inside its ranges;
 * [animationProgress] (0..1) is the position in the cycle.
 */
class VoiceCallTalkingGlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** SOFT blobs fade out wide; CORE blobs keep a brighter middle. */
    enum class BlobPaintType { SOFT, CORE }

    /** Position in the current cycle, 0..1; written by the animator. */
    @JvmField
    var animationProgress = 0f

    private val blobs = SPECS.map { BlobState(it) }
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        blobs.forEach { state ->
            rollEnd(state)
            settle(state)
            rollEnd(state)
        }
    }

    private fun pick(range: ClosedFloatingPointRange<*>): Float {
        @Suppress("UNCHECKED_CAST")
        val r = range as ClosedFloatingPointRange<Float>
        return r.start + (r.endInclusive - r.start) * Random.nextFloat()
    }

    /** The end values become the start values of the next cycle. */
    private fun settle(state: BlobState) {
        state.startCenterX = state.endCenterX
        state.startCenterY = state.endCenterY
        state.startRadiusX = state.endRadiusX
        state.startRadiusY = state.endRadiusY
        state.startAlpha = state.endAlpha
        state.startRotation = state.endRotation
        state.startPaletteOffset = state.endPaletteOffset
    }

    private fun rollEnd(state: BlobState) {
        val spec = state.spec
        state.endCenterX = pick(spec.centerXRange)
        state.endCenterY = pick(spec.centerYRange)
        state.endRadiusX = pick(spec.radiusXRange)
        state.endRadiusY = pick(spec.radiusYRange)
        state.endAlpha = pick(spec.alphaRange)
        state.endRotation = pick(spec.rotationRange)
        state.endPaletteOffset = pick(spec.paletteOffsetRange)
    }

    private fun startAnimator() {
        if (animator != null) return
        val created = ValueAnimator.ofFloat(0f, 1f)
        created.duration = 1700L
        created.repeatCount = ValueAnimator.INFINITE
        created.interpolator = LinearInterpolator()
        created.addUpdateListener {
            animationProgress = it.animatedValue as Float
            invalidate()
        }
        created.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                blobs.forEach { state ->
                    settle(state)
                    rollEnd(state)
                }
            }
        })
        animator = created
        created.start()
    }

    private fun stopAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) startAnimator()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView != this) return
        if (visibility == VISIBLE && isAttachedToWindow) startAnimator() else stopAnimator()
    }

    override fun onDetachedFromWindow() {
        stopAnimator()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        // Smoothstep easing, so each cycle starts and ends without a jump in speed.
        val t = animationProgress * animationProgress * (3f - 2f * animationProgress)
        blobs.forEach { state ->
            val cx = w * lerp(state.startCenterX, state.endCenterX, t)
            val cy = h * lerp(state.startCenterY, state.endCenterY, t)
            val rx = w * lerp(state.startRadiusX, state.endRadiusX, t)
            val ry = h * lerp(state.startRadiusY, state.endRadiusY, t)
            if (rx <= 0f || ry <= 0f) return@forEach
            val alpha = (255f * lerp(state.startAlpha, state.endAlpha, t)).toInt().coerceIn(0, 255)
            val color = paletteColor(lerp(state.startPaletteOffset, state.endPaletteOffset, t))
            val inner = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
            val stops = if (state.spec.paintType == BlobPaintType.CORE) floatArrayOf(0f, 0.45f, 1f) else floatArrayOf(0f, 0.15f, 1f)
            val middle = Color.argb(alpha / 2, Color.red(color), Color.green(color), Color.blue(color))
            canvas.save()
            canvas.translate(cx, cy)
            canvas.rotate(lerp(state.startRotation, state.endRotation, t))
            canvas.scale(1f, ry / rx)
            paint.shader = RadialGradient(0f, 0f, rx, intArrayOf(inner, middle, Color.TRANSPARENT), stops, Shader.TileMode.CLAMP)
            canvas.drawCircle(0f, 0f, rx, paint)
            canvas.restore()
        }
    }

    private fun lerp(start: Float, end: Float, t: Float) = start + (end - start) * t

    /** A colour on the cyan, green, yellow palette; the offset wraps around it. */
    private fun paletteColor(offset: Float): Int {
        val position = ((offset % 1f) + 1f) % 1f * PALETTE.size
        val index = position.toInt() % PALETTE.size
        val next = (index + 1) % PALETTE.size
        val fraction = position - position.toInt()
        val from = PALETTE[index]
        val to = PALETTE[next]
        return Color.rgb(
            (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction).toInt(),
            (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction).toInt(),
            (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction).toInt(),
        )
    }

    companion object {
        private val PALETTE = intArrayOf(0xFF0FFFEA.toInt(), 0xFF97FEAF.toInt(), 0xFFFEFD50.toInt())

        private val SPECS = listOf(
            BlobSpec(BlobPaintType.SOFT, 0.2f..0.4f, 0.55f..0.8f, 0.35f..0.5f, 0.2f..0.3f, 0.35f..0.6f, -20f..20f, 0f..0.33f),
            BlobSpec(BlobPaintType.CORE, 0.4f..0.6f, 0.6f..0.85f, 0.25f..0.4f, 0.15f..0.25f, 0.45f..0.75f, -15f..15f, 0.33f..0.66f),
            BlobSpec(BlobPaintType.SOFT, 0.6f..0.8f, 0.55f..0.8f, 0.35f..0.5f, 0.2f..0.3f, 0.35f..0.6f, -20f..20f, 0.66f..1f),
        )
    }
}
