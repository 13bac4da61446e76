package controller

import android.animation.ValueAnimator
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.home.binding.HomeFragmentBinding

/**
 * The home tab's friend header: expanded it shows the avatar row (rvLabels), collapsed only the
 * toggle with the friend count. It folds only when there is more than one friend.
 */
class HomeFriendHeaderController {
    lateinit var binding: HomeFragmentBinding
    var animator: ValueAnimator? = null
    var headerHeight = 0
    var friendCount = 0

    /** Whether the header is (or is turning) expanded, showing the avatar row. */
    var isExpandingSelection = true

    fun hasMultipleGroups(): Boolean = friendCount > 1

    /** Keeps the expanded header height in step with the laid-out header. */
    fun updateUserHeaderHeight() {
        val measured = binding.flFriendHeader.height
        if (measured > 0) headerHeight = measured
    }

    /** Flips between expanded and collapsed, animating the avatar row and the toggle. */
    fun toggleHeaderExpand() {
        if (!hasMultipleGroups()) return
        val expand = !isExpandingSelection
        isExpandingSelection = expand
        animator?.cancel()
        val from = if (expand) 0f else 1f
        val to = if (expand) 1f else 0f
        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 200L
            addUpdateListener { applyProgress(it.animatedValue as Float) }
            start()
        }
    }

    /**
     * Stops any running transition and sets [isExpandingSelection]; with [applyEndState] the views
     * jump to that state's end, otherwise they stay where they are.
     */
    fun resetTransition(isExpandingSelection: Boolean, applyEndState: Boolean) {
        animator?.cancel()
        animator = null
        this.isExpandingSelection = isExpandingSelection
        if (applyEndState) applyProgress(if (isExpandingSelection) 1f else 0f)
    }

    /** Collapses the expanded header when the content scrolls up (dy > 0); true when it did. */
    fun collapseOnScroll(dy: Int): Boolean {
        if (dy <= 0 || !isExpandingSelection || !hasMultipleGroups()) return false
        resetTransition(isExpandingSelection = false, applyEndState = true)
        return true
    }

    // 1 = expanded (avatar row), 0 = collapsed (toggle only).
    private fun applyProgress(progress: Float) {
        binding.rvLabels.alpha = progress
        binding.rvLabels.isVisible = progress > 0f
        binding.llFriendHeaderToggle.alpha = 1f - progress
        binding.llFriendHeaderToggle.isVisible = progress < 1f
        binding.flFriendHeader.updateLayoutParams { height = headerHeight }
    }
}
