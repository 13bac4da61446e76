/*
 * Keeps two untyped slots, `primary` and `secondary`, whose contents depend on which methods are
 * used. The header methods cast them to a `HomeFragmentBinding` and a running `ValueAnimator`, and
 * animate the friend header's height, the label list and the toggle row. The item methods cast the
 * same slots to `ItemHolder`s and move them through state 0 (inactive), 1 (ready) and 2 (started):
 * they bind, start, settle, release and then finish pending stops. `expandedHeight` serves as the
 * header's pixel height in one role and as the track index into `SlotTable` and `TrackSelections`
 * in the other. An instance must stay in one role, or the casts throw `ClassCastException`.
 */
package app.audio.routing

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.media3.common.p_2
import app.home.binding.HomeFragmentBinding
import app.ui.expand.ExpandAnimatorEndListener
import app.ui.expand.ExpandAnimatorUpdateListener
import h1.SpecialItemHolder
import l1.TimedItemHolder
import m1.TrackSelections
import x0.Preconditions

class FriendHeaderAnimator {
    // Holds either the header binding or the primary item.
    var primary: Any? = null
    // Holds either the running header animator or the secondary item.
    var secondary: Any? = null
    var expandedHeight = 0
    var mode = 0
    var primaryPending = false
    var secondaryPending = false

    /**
     * A true `expanded` drives the header to height 0 and hides the labels, while false restores
     * `expandedHeight` and shows them.
     */
    fun animateHeader(expanded: Boolean, animated: Boolean) {
        val expandedHeight = expandedHeight
        val b = primary as HomeFragmentBinding
        val flFriendHeader = b.flFriendHeader
        val rvLabels = b.rvLabels
        val llToggle = b.llFriendHeaderToggle

        (secondary as ValueAnimator?)?.cancel()
        secondary = null

        if (!animated) {
            with(flFriendHeader) {
                layoutParams.height = if (expanded) 0 else expandedHeight
                // Reassigning the same params makes the view request a new layout for the changed
                // height.
                layoutParams = layoutParams
            }
            with(rvLabels) {
                alpha = if (expanded) 0f else 1f
                visibility = if (expanded) View.GONE else View.VISIBLE
            }
            val showToggle = shouldShowToggle(expanded)
            llToggle.alpha = if (showToggle) 1f else 0f
            llToggle.visibility = if (showToggle) View.VISIBLE else View.GONE
        } else {
            // Starts from the current height when it is positive. A height of 0 or a negative
            // special value falls back to the opposite end: with `expanded` true, the animation
            // runs from `expandedHeight` to 0.
            val startHeight = flFriendHeader.layoutParams.height.takeIf { it > 0 }
                ?: if (expanded) expandedHeight else 0
            val endHeight = if (expanded) 0 else expandedHeight
            val btnWasVisible = llToggle.visibility == View.VISIBLE

            // The labels must stay visible for the animation to show them, even when it ends by
            // hiding them.
            rvLabels.visibility = View.VISIBLE
            // When expanding, the toggle follows `shouldShowToggle`; otherwise it keeps the
            // visibility it had before the call.
            llToggle.visibility = if (expanded) {
                if (shouldShowToggle(true)) View.VISIBLE else View.GONE
            } else {
                if (btnWasVisible) View.VISIBLE else View.GONE
            }

            // The animator is stored in `secondary`, so `updateToggleVisibility` and
            // `requestToggle` can tell that an animation is in progress.
            secondary = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 220
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(
                    ExpandAnimatorUpdateListener(
                        startHeight, endHeight, flFriendHeader, rvLabels,
                        expanded, this@FriendHeaderAnimator, llToggle, btnWasVisible
                    )
                )
                addListener(ExpandAnimatorEndListener(this@FriendHeaderAnimator, flFriendHeader, rvLabels, expanded, endHeight))
                start()
            }
        }
    }

    // Returns 3 after binding the item, 0 while it cannot be released yet, otherwise 1.
    fun bindItem(
        item: ItemHolder?,
        shape: SlotTable,
        sels: TrackSelections,
        void: SelectionState
    ): Int {
        // `expandedHeight` is the track index here.
        val primary = primary as ItemHolder
        val track = expandedHeight

        // A null or inactive item falls through to return 1.
        if (item != null && item.state != 0) {
            if (item === primary) {
                val mode = mode
                // Leaves the primary item alone in modes 2 and 4, and the secondary item in mode
                // 3.
                if (mode == 2 || mode == 4) {
                    return 1
                }
            }
            if (item === secondary as ItemHolder? && mode == 3) {
                return 1
            }
            // Compared by identity, so an equal but distinct slot still counts as a change.
            val mismatch = item.slot !== shape.slots[track]
            val pinned = sels.isPinned(track)
            // Does nothing when the track is pinned and the slot is unchanged.
            if (!pinned || mismatch) {
                if (!item.bound) {
                    val f = sels.tracks[track]
                    // A null selection gives a zero-length array, so the lambda never runs and
                    // `f!!` is never evaluated.
                    val a = Array<p_2>(f?.length() ?: 0) { f!!.getFormat(it) }
                    // Throws if the table has no slot for this track.
                    val next = shape.slots[track]!!
                    item.bind(a, next, shape.priority(), shape.period, shape.policy.allowAhead)
                    return 3
                }
                if (!item.canRelease()) {
                    return 0
                }
                releaseItem(item, void)
                // Every path after a release returns 1. A pinned track outside a transition just
                // skips finishing the pending stop.
                if (!pinned || isTransitioning) {
                    finishPending(item === primary)
                    return 1
                }
            }
        }
        return 1
    }

    /**
     * Finishes the primary's pending stop once it is inactive, and the secondary's only when it
     * exists and is inactive.
     */
    fun updateState() {
        val primary = primary as ItemHolder
        val secondary = secondary as ItemHolder?

        if (!isActive(primary)) {
            finishPending(true)
        }
        secondary ?: return
        if (secondary.state != 0) {
            return
        }
        finishPending(false)
    }

    /**
     * Matches by identity and checks the primary first, so the primary wins when both hold the
     * target slot.
     */
    fun findItemFor(shape: SlotTable?): ItemHolder? {
        shape ?: return null
        val target = shape.slots[expandedHeight] ?: return null
        val primary = primary as ItemHolder
        if (primary.slot === target) {
            return primary
        }
        val secondary = secondary as ItemHolder?
        if (secondary != null && secondary.slot === target) {
            return secondary
        }
        return null
    }

    /**
     * Items that are null or have no slot are always allowed. An item on the current slot is
     * allowed when detached, or when the next table is ready, `allowNext` is set, and the item is
     * timed, special, or at least as high in priority. Any other item passes only if the next
     * table puts that same slot on this track.
     */
    fun isAllowedFor(shape: SlotTable, item: ItemHolder?): Boolean {
        val track = expandedHeight
        if (item != null) {
            val slot = shape.slots[track]
            val current = item.slot
            if (current != null) {
                if (current === slot) {
                    if (slot == null || item.isDetached()) {
                        return true
                    }
                    val next = shape.next
                    if (shape.policy.allowNext && next != null && next.ready) {
                        if (item is TimedItemHolder || item is SpecialItemHolder) {
                            return true
                        }
                        if (item.readPriority >= next.priority()) {
                            return true
                        }
                    }
                }
                val next = shape.next
                if (next == null || next.slots[track] !== item.slot) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Modes 2, 3 and 4 are the transition modes.
     */
    val isTransitioning get() = mode == 2 || mode == 4 || mode == 3
    val hasActiveMode get() = mode > 0
    /**
     * In modes other than 0, 2 and 4, this reads the secondary item, which must then be non-null.
     */
    val isAnyActive: Boolean
        get() {
            val mode = mode
            if (mode != 0 && mode != 2 && mode != 4) {
                val secondary = secondary as ItemHolder
                return secondary.state != 0
            }
            return isActive(primary as ItemHolder)
        }

    /**
     * Starts at most one item per call: the primary if it is ready and the mode is not 4, else the
     * secondary if it is ready and the mode is not 3.
     */
    fun advanceState() {
        val primary = primary as ItemHolder
        val secondary = secondary as ItemHolder?

        if (primary.state == 1 && mode != 4) {
            Preconditions.checkState(primary.state == 1)
            primary.state = 2
            primary.start()
            return
        }
        secondary ?: return
        if (secondary.state != 1 || mode == 3) return
        Preconditions.checkState(secondary.state == 1)
        secondary.state = 2
        secondary.start()
    }

    /**
     * Needs an active mode, a true `expanded`, and no pending secondary stop.
     */
    fun shouldShowToggle(expanded: Boolean): Boolean {
        return hasActiveMode && expanded && !secondaryPending
    }

    fun updateToggleVisibility() {
        val b = primary as HomeFragmentBinding
        if (!hasActiveMode) {
            b.llFriendHeaderToggle.alpha = 0f
            b.llFriendHeaderToggle.visibility = View.GONE
            return
        }
        // Leaves the toggle unchanged while an animator is stored.
        if (secondary != null) return

        val showToggle = shouldShowToggle(primaryPending)
        b.llFriendHeaderToggle.alpha = if (showToggle) 1f else 0f
        b.llFriendHeaderToggle.visibility = if (showToggle) View.VISIBLE else View.GONE
    }

    /**
     * The item must be one of the two held items.
     */
    fun releaseItem(item: ItemHolder, void: SelectionState) {
        val primary = primary as ItemHolder
        Preconditions.checkState(item === primary || item === secondary as ItemHolder?)

        if (!isActive(item)) return
        item.apply {
            // Releasing the selection's primary clears both its entries and marks it changed.
            if (item === void.primary) {
                void.secondary = null
                void.primary = null
                void.changed = true
            }
            // Moves a started item back to state 1, which the following check requires.
            settleIfPaused(item)
            Preconditions.checkState(state == 1)
            player.release()
            state = 0
            slot = null
            nextSlot = null
            bound = false
            clear()
            track = null
        }
    }

    /**
     * Counts 0, 1 or 2 active items.
     */
    fun countActive(): Int {
        var count = 0
        if (isActive(primary as ItemHolder)) count++
        val item = secondary as ItemHolder?
        if (item != null && isActive(item)) count++
        return count
    }

    /**
     * Runs only when the matching pending flag is set, and requires the item already released to
     * state 0. Clearing the flag makes repeated calls no-ops.
     */
    fun finishPending(primary: Boolean) {
        if (primary) {
            if (!primaryPending) return
            val item = this.primary as ItemHolder
            Preconditions.checkState(item.state == 0)
            item.player.release()
            item.stop()
            primaryPending = false
            return
        }
        if (!secondaryPending) return
        val item = secondary as ItemHolder
        Preconditions.checkState(item.state == 0)
        item.player.release()
        item.stop()
        secondaryPending = false
    }

    companion object {
        @JvmStatic
        fun requestToggle(animator: FriendHeaderAnimator, requestedMode: Boolean) {
            // `&&` binds tighter than `||`. The request is ignored when no mode is active, or when
            // it repeats the current state with no animation running.
            if (!animator.hasActiveMode || animator.primaryPending == requestedMode && animator.secondary == null) {
                return
            }
            animator.primaryPending = requestedMode
            animator.animateHeader(requestedMode, true)
        }

        @JvmStatic
        fun settleIfPaused(item: ItemHolder) {
            if (item.state == 2) {
                Preconditions.checkState(item.state == 2)
                item.state = 1
                item.stop()
            }
        }

        @JvmStatic
        fun isActive(item: ItemHolder): Boolean {
            return item.state != 0
        }

        @JvmStatic
        fun setStartTime(item: ItemHolder, time: Long) {
            item.bound = true
            if (item is TimedItemHolder) {
                Preconditions.checkState(item.bound)
                item.startTime = time
            }
        }
    }
}
