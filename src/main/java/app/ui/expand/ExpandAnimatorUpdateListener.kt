/*
 * Updates the container height and the fades on each frame of the expand or collapse animation.
 * The height follows the animated fraction from startHeight to endHeight, and the list fades out
 * while expanding or fades in while collapsing. The footer fades in while expanding, but only if
 * the controller's toggle check allows it. While collapsing it fades out only if showFooter is
 * set; otherwise it stays hidden.
 */
package app.ui.expand

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.audio.routing.FriendHeaderAnimator
import kotlin.math.roundToInt

class ExpandAnimatorUpdateListener(
    val startHeight: Int,
    val endHeight: Int,
    val container: FrameLayout,
    val recyclerView: RecyclerView,
    val expanding: Boolean,
    val controller: FriendHeaderAnimator,
    val footer: LinearLayout,
    val showFooter: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        // For example, with startHeight 200, endHeight 500 and fraction 0.5, the height is 200 +
        // 150 = 350; a negative span (collapsing) rounds the same way.
        val next = startHeight + ((endHeight - startHeight) * fraction).roundToInt()
        container.layoutParams = container.layoutParams.apply { height = next }
        recyclerView.alpha = if (expanding) (1f - fraction) else fraction
        if (expanding) {
            // The controller is asked again on every frame, so the footer can appear or disappear
            // in the middle of the animation.
            val showExtra = controller.shouldShowToggle(true)
            footer.alpha = if (showExtra) fraction else 0f
            footer.visibility = if (showExtra) View.VISIBLE else View.GONE
        } else {
            footer.alpha = if (showFooter) (1f - fraction) else 0f
            footer.visibility = if (showFooter) View.VISIBLE else View.GONE
        }
    }
}
