package app.animation

import android.animation.ValueAnimator
import android.os.SystemClock
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import app.message.effects.DateHeaderDecoration
import com.app.yuni.home.widget.HomeFlashHaloView
import com.app.yuni.home.widget.HomeIdolFlashProgressView
import com.app.yuni.home.widget.HomeSearchLoadingView
import com.app.yuni.message.view.VoiceCallAmplitudeCircleView
import com.app.yuni.message.view.VoiceCallTalkingGlowView
import com.app.yuni.message.view.VoiceCallWaveLoadingView
import com.app.yuni.widget.recycler.SwipeMenuLayout
import com.app.yuni.widget.refresh.YuniRefreshLoadingView
import com.core.base.view.LoadSirLoadingView
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.calvilia.xwidget.pressedscale.XPressScaleConstraintLayout
import com.calvilia.xwidget.pressedscale.XPressScaleFrameLayout
import com.calvilia.xwidget.pressedscale.XPressScaleLinearLayout
import drawable.ProgressDrawable
import graphics.ColorHelper
import indicator.FadingIndicator
import math.Easing
import motion.MotionMath

/**
 * Forwards animator updates to one of several targets, chosen by [kind].
 */
class AnimatorUpdateDispatcher(
    val kind: Int,
    val base: Any,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Each kind fixes the types of base and animatedValue, and a mismatch throws
     * ClassCastException on the first frame. Kinds 6 and 11 expect Int values. The other kinds
     * that read animatedValue expect Float.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val bar = base as DefaultTimeBar
                bar.F = animation.animatedValue as Float
                bar.invalidate(bar.a)
            }
            1 -> {
                val drawer = base as DrawerLayout
                // The scrim alpha follows animatedFraction, not animatedValue, so the animator's
                // value range does not matter here.
                val scrimAlpha = com.google.android.material.navigation.a_2.a
                // -1728053248 is 0x99000000, a translucent black scrim
                drawer.setScrimColor(
                    ColorHelper.withAlpha(-1728053248, MotionMath.lerp(animation.animatedFraction, scrimAlpha, 0))
                )
            }
            2 -> {
                val drawable = base as ProgressDrawable
                val value = animation.animatedValue as Float
                // Skipping unchanged values avoids a redraw when the animator repeats a value,
                // such as at its end.
                if (drawable.progress != value) {
                    drawable.progress = value
                    drawable.invalidateSelf()
                }
            }
            3 -> (base as com.google.android.material.internal.e_2).a(animation.animatedValue as Float)
            4 -> {
                val delegate: com.google.android.material.textfield.l_2 =
                    base as com.google.android.material.textfield.h_2
                val value = animation.animatedValue as Float
                delegate.d.setAlpha(value)
            }
            5 -> {
                val layout = base as ClippableRoundedCornerLayout
                val value = animation.animatedValue as Float
                layout.a(layout.left, layout.top, layout.right, layout.bottom, value)
            }
            6 -> {
                val layout = base as SwipeMenuLayout
                layout.menuOffset = animation.animatedValue as Int
                // A changed offset moves the menu, so a layout pass is requested rather than only
                // a redraw.
                layout.requestLayout()
            }
            7 -> {
                val view = base as YuniRefreshLoadingView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            8 -> {
                val view = base as HomeFlashHaloView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            9 -> {
                val view = base as HomeIdolFlashProgressView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            10 -> {
                val view = base as HomeSearchLoadingView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            11 -> {
                val decoration = base as DateHeaderDecoration
                val alpha = animation.animatedValue as Int
                // Text and background share one alpha so the header fades as a unit.
                decoration.textPaint.alpha = alpha
                decoration.backgroundPaint.alpha = alpha
                decoration.parentView?.invalidate()
            }
            12 -> {
                val view = base as VoiceCallAmplitudeCircleView
                // This kind ignores the animator's value and uses each update only as a frame
                // tick, so decay and phase speed follow the frame rate.
                val elapsed = SystemClock.uptimeMillis() - view.lastAmplitudeTime
                // decay the target once 120 ms have passed since the last amplitude update
                if (elapsed > 120L) {
                    // Each frame after the quiet window keeps 72% of the target. 1.0 becomes 0.72,
                    // then 0.52, and drops below 0.01 after 15 frames, where it snaps to zero.
                    view.targetAmplitude *= 0.72f
                    if (view.targetAmplitude < 0.01f) {
                        view.targetAmplitude = 0f
                    }
                }
                // Silence pulls the current amplitude toward zero but leaves the stored target as
                // it is.
                val target = if (!view.silenced) view.targetAmplitude else 0f
                val current = view.currentAmplitude
                view.currentAmplitude = Easing.stepToward(target, current, 0.2f, current)
                // Phase advances a fixed 0.04 per frame, whatever the amplitude.
                view.phase += 0.04f
                view.invalidate()
            }
            13 -> {
                val view = base as VoiceCallTalkingGlowView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            14 -> {
                val view = base as VoiceCallWaveLoadingView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            15 -> {
                val indicator = base as FadingIndicator
                val value = animation.animatedValue as Float
                // The value is expected in 0..1. toInt truncates, so 0.5 gives alpha 127.
                indicator.paint.alpha = (255.0f * value).toInt()
                indicator.fadeAlpha = value
            }
            16 -> {
                val view = base as LoadSirLoadingView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            // Kinds 17, 18 and any unlisted kind pass the whole animator to static helpers. An
            // unlisted kind must carry an XPressScaleLinearLayout.
            17 -> XPressScaleConstraintLayout.b(base as XPressScaleConstraintLayout, animation)
            18 -> XPressScaleFrameLayout.a(base as XPressScaleFrameLayout, animation)
            else -> XPressScaleLinearLayout.b(base as XPressScaleLinearLayout, animation)
        }
    }
}
