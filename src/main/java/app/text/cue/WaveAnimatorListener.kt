/*
 * Drives a VoiceRecordWaveView from a ValueAnimator frame by frame. Mode 0 eases amplitude toward
 * level and advances phase, while any other mode copies the animated value into cancelProgress and
 * rebuilds the gradient; each frame then redraws the view.
 */
package app.text.cue

import android.animation.ValueAnimator
import com.app.yuni.widget.VoiceRecordWaveView
import common.helpers.scaleOffset

/** 波形动画监听器 */
class WaveAnimatorListener(
    val waveView: VoiceRecordWaveView,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        private const val MODE_INBUILT_ANIMATION = 0
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            MODE_INBUILT_ANIMATION -> {
                // amplitude 采用平滑的缩放系数更新（避免瞬时跳变）
                waveView.amplitude = scaleOffset(
                    waveView.level,
                    waveView.amplitude,
                    0.2f,
                    waveView.amplitude,
                )

                // 增加相位偏移并触发重绘
                waveView.phase += 0.04f
                waveView.invalidate()
            }

            else -> {
                // Non-zero modes need an animator that produces Float values, otherwise this cast
                // throws.
                waveView.cancelProgress = animation.animatedValue as Float
                waveView.updateGradient()
                waveView.invalidate()
            }
        }
    }
}
