/*
 * Forwards each frame of a ValueAnimator to one drawing target chosen by an integer kind, writing
 * the animated value or fraction into that target's own state. Most branches set a progress, alpha
 * or scale field and then invalidate or relayout so the target redraws with it. Library objects
 * whose fields are not public are updated through reflection helpers that search the class
 * hierarchy by field name. The listener has no state of its own. The animator's value type must
 * match each branch's cast (Int for kinds 6 and 11, Float for most others), or the cast fails on
 * the first frame.
 */
package app.animation

import android.animation.ValueAnimator
import android.os.SystemClock
import android.graphics.Color
import android.graphics.Rect
import androidx.core.graphics.ColorUtils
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
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.calvilia.xwidget.pressedscale.XPressScaleConstraintLayout
import com.calvilia.xwidget.pressedscale.XPressScaleFrameLayout
import com.calvilia.xwidget.pressedscale.XPressScaleLinearLayout
import drawable.ProgressDrawable
import indicator.FadingIndicator
import common.helpers.scaleOffset

/**
 * Forwards animator updates to one of several targets, chosen by [kind].
 */
class AnimatorUpdateDispatcher(
    val kind: Int,
    val base: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The value is written first, and then only the seek area is redrawn, so the
                // scrubber grows or shrinks without repainting the whole bar.
                val bar = base as DefaultTimeBar
                // scrubberScale and seekBounds are private to the published DefaultTimeBar.
                setPrivateField(bar, "scrubberScale", animation.animatedValue as Float)
                bar.invalidate(privateField(bar, "seekBounds") as Rect)
            }
            1 -> {
                val drawer = base as DrawerLayout
                // The alpha falls linearly from 153 at fraction 0 to 0 at fraction 1, reaching
                // about half midway, while the colour stays black.
                val scrimAlpha = Color.alpha(-1728053248)
                // -1728053248 is 0x99000000, a translucent black scrim
                drawer.setScrimColor(
                    ColorUtils.setAlphaComponent(-1728053248, AnimationUtils.lerp(scrimAlpha, 0, animation.animatedFraction))
                )
            }
            2 -> {
                val drawable = base as ProgressDrawable
                val value = animation.animatedValue as Float
                // Skips the write and the redraw when the frame carries the value the drawable
                // already holds.
                if (drawable.progress != value) {
                    drawable.progress = value
                    drawable.invalidateSelf()
                }
            }
            3 -> (base as CollapsingTextHelper).setExpansionFraction(animation.animatedValue as Float)
            4 -> {
                // base is a material end-icon delegate (package-private); its endIconView fades.
                val value = animation.animatedValue as Float
                (privateField(base, "endIconView") as android.view.View).setAlpha(value)
            }
            5 -> {
                val layout = base as ClippableRoundedCornerLayout
                val value = animation.animatedValue as Float
                // Keeps the clip at the layout's current bounds and animates only the corner
                // radius.
                layout.updateClipBoundsAndCornerRadius(layout.left.toFloat(), layout.top.toFloat(), layout.right.toFloat(), layout.bottom.toFloat(), value)
            }
            6 -> {
                val layout = base as SwipeMenuLayout
                // The offset changes layout, so requestLayout is needed rather than only a redraw.
                layout.scrollOffset = animation.animatedValue as Int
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
                decoration.stickyTextPaint.alpha = alpha
                decoration.stickyPaint.alpha = alpha
                // Both paints share one alpha. With no attached RecyclerView, the change waits for
                // its next draw.
                decoration.recyclerView?.invalidate()
            }
            12 -> {
                val view = base as VoiceCallAmplitudeCircleView
                // Acts as a per-frame loop: the animated value is ignored, and the amplitude is
                // driven by elapsed time and view state.
                val elapsed = SystemClock.uptimeMillis() - view.lastAmplitudeTime
                // decay the target once 120 ms have passed since the last amplitude update
                if (elapsed > 120L) {
                    // Each frame after the gap shrinks the target by 28 percent. Starting from
                    // 1.0, it reaches about 0.0101 after 14 frames and 0.0072 after 15, where it
                    // snaps to zero.
                    view.targetAmplitude *= 0.72f
                    if (view.targetAmplitude < 0.01f) {
                        view.targetAmplitude = 0f
                    }
                }
                // A silenced view aims at zero while keeping its decayed target for later.
                val target = if (!view.silenced) view.targetAmplitude else 0f
                val current = view.currentAmplitude
                view.currentAmplitude = scaleOffset(target, current, 0.2f, current)
                // The phase grows by 0.04 every frame and never wraps.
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
                // A value of 0.5 gives paint alpha 127, since the product 127.5 is truncated.
                indicator.paint.alpha = (255.0f * value).toInt()
                indicator.fadeAlpha = value
            }
            16 -> {
                val view = base as LoadSirLoadingView
                view.animationProgress = animation.animatedValue as Float
                view.invalidate()
            }
            // Kinds 17, 18 and any unlisted kind pass the whole animator to the layout. An
            // unlisted kind must carry an XPressScaleLinearLayout.
            17 -> (base as XPressScaleConstraintLayout).updateScaleFromAnimator(animation)
            18 -> (base as XPressScaleFrameLayout).updateScaleFromAnimator(animation)
            else -> (base as XPressScaleLinearLayout).updateScaleFromAnimator(animation)
        }
    }

    /** Reads a private field of a library object, looked up by its published name. */
    private fun privateField(target: Any, name: String): Any? = findField(target.javaClass, name).get(target)

    private fun setPrivateField(target: Any, name: String, value: Any?) = findField(target.javaClass, name).set(target, value)

    /**
     * Walks from the object's own class up through its superclasses and returns the first declared
     * field with that name, made accessible so private fields can be read and written.
     */
    private fun findField(type: Class<*>, name: String): java.lang.reflect.Field {
        var c: Class<*>? = type
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        // Reached when no class in the chain declares the field.
        throw NoSuchFieldException(name)
    }
}
