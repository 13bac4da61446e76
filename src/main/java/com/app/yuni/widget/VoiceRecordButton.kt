/*
 * Turns a press-and-hold on this label into a voice recording session. A permitted press starts
 * recognition, shows and animates the wave view of the callback fragment, and starts a countdown
 * timer. While the finger moves, upward travel is reported as a cancel flag, and release either
 * cancels or finishes the recording. Every fragment step goes through onRecordCallback cast to
 * ConversationFragment. stopRecording is the one exit for release, touch cancel and timeout, and
 * onDetachedFromWindow drops the timer and every callback.
 */
package com.app.yuni.widget

import app.font.FontCache
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import permission.AudioPermissionHelper
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.nui.NuiManager
import com.app.yuni.mine.activity.MultiTargetCountDownTimer
import app.text.cue.RecordCallback
import app.tools.AppUtils

class VoiceRecordButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Set on a permitted press and cleared by stopRecording; move and release events do nothing
     * while it is false, so a late release cannot stop a session twice.
     */
    private var isRecording = false

    /**
     * Uses screen-relative rawY, so the upward distance keeps counting after the finger slides off
     * the button.
     */
    private var startY = 0f

    // 配置常量
    private val cancelDistance = AppUtils.dpToPxFloat(100f)

    // 录音回调（通知外层开始/结束录音）
    var onRecordCallback: RecordCallback? = null
    // 权限检查回调（返回是否有权限）
    var onCheckPermission: (() -> Boolean)? = null
    // 权限申请回调
    var onRequestPermission: (() -> Unit)? = null
    // 倒计时更新回调（外层更新波形View）
    var onCountdownUpdate: ((Long, Long) -> Unit)? = null
    // 取消状态回调（通知外层录音波形是否为取消状态）
    var onCancelStateChanged: ((Boolean) -> Unit)? = null
    // 倒计时
    var countDownTimer: CountDownTimer? = null

    init {
        text = "按住 说话"
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        FontCache.setFont(this, FontFamily.SF_PRO_DISPLAY, FontWeight.MEDIUM, FontStyle.NORMAL)
    }

    /**
     * Checks the flags in order, so cancel wins over timeout, and with neither flag set the
     * session finishes through onVoiceRecordFinished. Each branch skips its fragment work when
     * onRecordCallback is null.
     */
    fun stopRecording(isCancel: Boolean, isTimeout: Boolean = false) {
        isRecording = false

        // The countdown is stopped first, so it sends no further ticks once the session has ended.
        countDownTimer?.cancel()
        countDownTimer = null

        // Clears the cancel look on every exit, even a plain finish, so the next press starts in
        // the normal state.
        onCancelStateChanged?.invoke(false)

        when {
            isCancel -> {
                val callback = onRecordCallback
                if (callback != null) {
                    val fragment = callback as ConversationFragment
                    fragment.recordStartTime = 0L
                    val voiceRecordView = fragment.binding!!.voiceRecordView
                    // Only the cancel branch stops the wave here. isActive stays true until the
                    // 250 ms fade ends, so onDraw keeps drawing while the view fades out.
                    voiceRecordView.waveAnimator?.cancel()
                    voiceRecordView.waveAnimator = null
                    // 淡出后隐藏录音波形
                    voiceRecordView.animate().alpha(0f).setDuration(250L).withEndAction {
                        voiceRecordView.isActive = false
                        voiceRecordView.visibility = View.GONE
                    }.start()
                    // Only the cancel branch calls NuiManager; the other two branches call
                    // onVoiceRecordFinished instead.
                    NuiManager.cancelRecognition()
                }
            }

            isTimeout -> {
                val callback = onRecordCallback
                if (callback != null) {
                    val fragment = callback as ConversationFragment
                    // A timeout adds error feedback and a toast, then finishes the same way as a
                    // normal release.
                    AudioPermissionHelper.performErrorFeedback(fragment.requireContext())
                    ToastUtil.show("录音时长已达上限，已自动结束")
                    fragment.onVoiceRecordFinished()
                }
            }

            else -> {
                onRecordCallback?.let { (it as ConversationFragment).onVoiceRecordFinished() }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        countDownTimer?.cancel()
        countDownTimer = null

        // With the callbacks nulled, a later stopRecording skips every fragment step.
        onRecordCallback = null
        onCountdownUpdate = null
        onCancelStateChanged = null
        onCheckPermission = null
        onRequestPermission = null
    }

    /**
     * Returns true for down, move, up and cancel, so the view keeps receiving the whole gesture;
     * other actions get the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A missing check counts as no permission. The press then requests permission and
                // returns false, so the rest of this gesture is not delivered to this view.
                if (onCheckPermission?.invoke() != true) {
                    onRequestPermission?.invoke()
                    return false
                }

                startY = event.rawY
                isRecording = true

                // 1. 通知外层开始录音
                val callback = onRecordCallback
                if (callback != null) {
                    val fragment = callback as ConversationFragment
                    // Stamped with the monotonic elapsedRealtime clock; a cancel resets it to 0.
                    fragment.recordStartTime = SystemClock.elapsedRealtime()
                    fragment.binding!!.rvMessages.stopScroll()
                    val voiceRecordView = fragment.binding!!.voiceRecordView
                    // 重置波形状态并淡入
                    voiceRecordView.isActive = true
                    voiceRecordView.cancelState = false
                    voiceRecordView.level = 0f
                    voiceRecordView.amplitude = 0f
                    voiceRecordView.phase = 0f
                    voiceRecordView.cancelProgress = 0f
                    // Every press restores the full 60 s and clears leftover level, phase and
                    // cancel progress. The view is shown at alpha 0, then faded in.
                    voiceRecordView.durationMs = 60_000L
                    voiceRecordView.visibility = View.VISIBLE
                    voiceRecordView.alpha = 0f
                    voiceRecordView.animate().alpha(1f).setDuration(250L).start()
                    // Called here because updateGradient returns early while the view has no
                    // width.
                    voiceRecordView.updateGradient()
                    voiceRecordView.invalidate()
                    // Any earlier animator is cancelled first, so two animators never advance
                    // phase together.
                    voiceRecordView.waveAnimator?.cancel()
                    voiceRecordView.waveAnimator = null
                    // 波形跳动动画
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = 100L
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.interpolator = LinearInterpolator()
                    animator.addUpdateListener {
                        // Phase grows by 0.1 per animation frame, not per elapsed time, and the
                        // repeating 100 ms cycle only keeps frames coming. At 60 frames per
                        // second, phase rises by 6 per second.
                        voiceRecordView.phase += 0.1f
                        voiceRecordView.invalidate()
                    }
                    animator.start()
                    voiceRecordView.waveAnimator = animator
                    NuiManager.startRecognition()
                }

                // 重置倒计时
                countDownTimer?.cancel()
                countDownTimer = null

                // The old timer was cancelled just above, so only one countdown runs per press.
                countDownTimer = MultiTargetCountDownTimer(this)
                countDownTimer?.start()
                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isRecording) return true

                // Cancel means more than 100 dp above the press point. At density 2 the threshold
                // is 200 px, so pressing at 1800 and moving to 1550 (250 px up) reports cancel;
                // moving downward never does.
                val currentY = event.rawY
                // 判断是否需要取消
                val isCancel = startY - currentY > cancelDistance
                // 通知外层录音波形View切换取消状态
                onCancelStateChanged?.invoke(isCancel)

                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isRecording) {
                    val currentY = event.rawY
                    // A system ACTION_CANCEL always discards the recording, wherever the finger
                    // is.
                    val isCancel = event.action == MotionEvent.ACTION_CANCEL || (startY - currentY > cancelDistance)

                    stopRecording(isCancel, false)
                }

                true
            }

            else -> super.onTouchEvent(event)
        }
    }
}
