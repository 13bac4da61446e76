/*
 * Finishes or aborts the container's height animation for the friend header. When the animation
 * ends, the container is set to exactly targetHeight, and the list is hidden and fully transparent
 * after expanding, or fully visible after collapsing. On cancel, only controller.secondary is
 * cleared and the toggle is refreshed, so height and alpha stay where the animation stopped.
 */
package app.ui.expand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.audio.routing.FriendHeaderAnimator

class ExpandAnimatorEndListener(
    val controller: FriendHeaderAnimator,
    val container: FrameLayout,
    val recyclerView: RecyclerView,
    val expanding: Boolean,
    val targetHeight: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        controller.secondary = null
        container.layoutParams = container.layoutParams.apply { height = targetHeight }
        recyclerView.alpha = if (expanding) 0f else 1f
        recyclerView.visibility = if (expanding) View.GONE else View.VISIBLE
        controller.updateToggleVisibility()
    }
    override fun onAnimationCancel(animation: Animator) {
        controller.secondary = null
        controller.updateToggleVisibility()
    }
}
