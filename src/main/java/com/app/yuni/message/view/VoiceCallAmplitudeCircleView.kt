package com.app.yuni.message.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.sin

/**
 * The glowing orb of the voice-call screen (vCallAmplitudeGlow). It sits over the idol's avatar
 * while the idol speaks and moves to the call controls while the user speaks; its size follows the
 * speaker's amplitude. The screen hands it the anchor views (primary: the avatar, secondary: the end
 * call button; tertiary and quaternary: the containers whose layout moves them), the local level
 * ([setAmplitude]), the remote level ([setRemoteAmplitude]) and who speaks ([updateSpeakingState],
 * [remoteSpeaking]). [AmplitudeAnimator] eases the shown amplitude frame by frame.
 */
class VoiceCallAmplitudeCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
) : View(context, attrs, defStyleAttr) {

    /** Who the orb follows. */
    enum class Speaker { NONE, LOCAL, REMOTE }

    /** Where the orb sits: over the avatar (primaryView) or over the controls (secondaryView). */
    enum class Anchor { AVATAR, CONTROLS }

    @JvmField var primaryView: View? = null
    @JvmField var secondaryView: View? = null
    @JvmField var tertiaryView: View? = null
    @JvmField var quaternaryView: View? = null

    /** True while a call is connected; the orb is drawn and animated only then. */
    @JvmField var callActive = false
    /** Set by the screen; false stops drawing until it is set again. */
    @JvmField var animating = true
    @JvmField var micMuted = false
    @JvmField var paused = false
    @JvmField var silenced = false

    @JvmField var localSpeaking = false
    @JvmField var remoteSpeaking = false
    @JvmField var talking = false
    @JvmField var speaker = Speaker.NONE
    @JvmField var localLevel = 0f

    @JvmField var targetAmplitude = 0f
    @JvmField var currentAmplitude = 0f
    @JvmField var lastAmplitudeTime = 0L
    @JvmField var phase = 0f
    private var shownAmplitude = 0f

    /** True while [invalidateRunnable] is queued or running. */
    @JvmField var tickScheduled = false
    @JvmField val invalidateRunnable = AmplitudeAnimator(this)

    @JvmField var anchor = Anchor.AVATAR
    @JvmField var targetAnchor = Anchor.AVATAR
    @JvmField var orbX = Float.NaN
    @JvmField var orbY = Float.NaN
    @JvmField var repositioning = false
    @JvmField var moveAnimator: ValueAnimator? = null

    private val layoutListener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateAnchorPosition() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The local microphone level (0..1). Ignored while the microphone is off. */
    fun setAmplitude(level: Float) {
        localLevel = level
        if (micMuted || speaker != Speaker.LOCAL) return
        targetAmplitude = level.coerceIn(0f, 1f)
        lastAmplitudeTime = SystemClock.uptimeMillis()
        scheduleTick()
    }

    /** The idol's playback level (0..1). */
    fun setRemoteAmplitude(level: Float) {
        if (speaker == Speaker.LOCAL) return
        targetAmplitude = level.coerceIn(0f, 1f)
        lastAmplitudeTime = SystemClock.uptimeMillis()
        scheduleTick()
    }

    /** Whether the user is speaking now. */
    fun updateSpeakingState(speaking: Boolean) {
        if (localSpeaking == speaking) return
        localSpeaking = speaking
        refreshSpeaker()
    }

    /**
     * Works out who speaks (the idol wins over the user, a muted user counts as silent), moves the
     * orb to that speaker's anchor and keeps the amplitude loop running.
     */
    fun refreshSpeaker() {
        speaker = when {
            remoteSpeaking -> Speaker.REMOTE
            localSpeaking && !micMuted -> Speaker.LOCAL
            else -> Speaker.NONE
        }
        talking = speaker != Speaker.NONE
        silenced = micMuted && !remoteSpeaking
        targetAnchor = if (speaker == Speaker.LOCAL) Anchor.CONTROLS else Anchor.AVATAR
        if (targetAnchor != anchor && !repositioning) {
            animateToAnchor(targetAnchor)
        }
        scheduleTick()
        invalidate()
    }

    private fun scheduleTick() {
        if (tickScheduled || !callActive) return
        tickScheduled = true
        removeCallbacks(invalidateRunnable)
        post(invalidateRunnable)
    }

    /** Called by [AmplitudeAnimator] with the eased amplitude of this frame. */
    fun applyAmplitude(amplitude: Float) {
        shownAmplitude = amplitude
        phase += 0.04f
        invalidate()
    }

    /** The centre of the anchor's view in this view's coordinates, or null before layout. */
    private fun anchorPoint(target: Anchor): Pair<Float, Float>? {
        val anchorView = (if (target == Anchor.AVATAR) primaryView else secondaryView) ?: return null
        if (anchorView.width == 0 || anchorView.height == 0) return null
        val own = IntArray(2)
        val other = IntArray(2)
        getLocationInWindow(own)
        anchorView.getLocationInWindow(other)
        return Pair(
            other[0] - own[0] + anchorView.width / 2f,
            other[1] - own[1] + anchorView.height / 2f,
        )
    }

    /** Puts the orb on its current anchor at once (after a layout change); skipped while it moves. */
    fun updateAnchorPosition() {
        if (repositioning) return
        val point = anchorPoint(anchor) ?: return
        orbX = point.first
        orbY = point.second
        invalidate()
    }

    /** Slides the orb to [target]; [AmplitudeCircleAnimListener] settles it there. */
    fun animateToAnchor(target: Anchor) {
        val point = anchorPoint(target)
        moveAnimator?.cancel()
        moveAnimator = null
        if (point == null || orbX.isNaN() || orbY.isNaN()) {
            anchor = target
            repositioning = false
            updateAnchorPosition()
            return
        }
        repositioning = true
        val startX = orbX
        val startY = orbY
        val (endX, endY) = point
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 320L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            val fraction = it.animatedValue as Float
            orbX = startX + (endX - startX) * fraction
            orbY = startY + (endY - startY) * fraction
            invalidate()
        }
        animator.addListener(AmplitudeCircleAnimListener(Ref.BooleanRef(), this, target, endX, endY))
        moveAnimator = animator
        animator.start()
    }

    fun attachLayoutListeners() {
        listOf(primaryView, secondaryView, tertiaryView, quaternaryView).forEach {
            it?.addOnLayoutChangeListener(layoutListener)
        }
    }

    fun detachLayoutListeners() {
        listOf(primaryView, secondaryView, tertiaryView, quaternaryView).forEach {
            it?.removeOnLayoutChangeListener(layoutListener)
        }
    }

    /** Back to the idle state: nobody speaks, no amplitude, orb on the avatar. */
    fun resetState() {
        localSpeaking = false
        remoteSpeaking = false
        talking = false
        speaker = Speaker.NONE
        localLevel = 0f
        targetAmplitude = 0f
        currentAmplitude = 0f
        shownAmplitude = 0f
        phase = 0f
        moveAnimator?.cancel()
        moveAnimator = null
        repositioning = false
        anchor = Anchor.AVATAR
        targetAnchor = Anchor.AVATAR
    }

    /** Stops the amplitude loop and any move; [clear] also drops the shown amplitude. */
    fun stopAnimation(clear: Boolean) {
        removeCallbacks(invalidateRunnable)
        tickScheduled = false
        moveAnimator?.cancel()
        moveAnimator = null
        repositioning = false
        if (clear) {
            currentAmplitude = 0f
            shownAmplitude = 0f
        }
        invalidate()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        paused = visibility != VISIBLE
    }

    override fun onDetachedFromWindow() {
        stopAnimation(true)
        detachLayoutListeners()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!callActive || !animating) return
        if (orbX.isNaN() || orbY.isNaN()) updateAnchorPosition()
        if (orbX.isNaN() || orbY.isNaN()) return
        val base = min(width, height) * 0.22f
        if (base <= 0f) return
        // The orb swells up to 60% with the amplitude and breathes slightly with the phase.
        val radius = base * (1f + shownAmplitude * 0.6f) * (1f + 0.03f * sin(phase))
        val alpha = if (silenced) 90 else 200
        val color = if (speaker == Speaker.LOCAL) Color.rgb(0x97, 0xFE, 0xAF) else Color.rgb(0x0F, 0xFF, 0xEA)
        paint.shader = RadialGradient(
            orbX, orbY, radius,
            intArrayOf(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), Color.TRANSPARENT),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP,
        )
        canvas.drawCircle(orbX, orbY, radius, paint)
    }

    companion object {
        /** The default style attribute of the view (none). */
        const val DEFAULT_FLAG = 0
    }
}
