/*
 * Finishes a move animation of VoiceCallAmplitudeCircleView. When the run ends normally it commits
 * the new anchor and orb position, clears repositioning, then either starts another move toward
 * the view's current targetAnchor or redraws. A cancelled run sets the shared flag, so the end
 * callback skips the commit.
 */
package com.app.yuni.message.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

/**
 * 位移动画收尾：更新 anchor/orbX/orbY，刷新 repositioning 状态
 */
class AmplitudeCircleAnimListener(
    private val cancelFlag: Ref.BooleanRef,
    private val circleView: VoiceCallAmplitudeCircleView,
    private val anchor: VoiceCallAmplitudeCircleView.Anchor,
    private val targetX: Float,
    private val targetY: Float
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) { cancelFlag.element = true }
    override fun onAnimationEnd(animation: Animator) {
        // Cleared before the cancel check so a cancelled animator is not left as the current one;
        // the identity check keeps a newer animator that has already replaced it.
        if (circleView.moveAnimator === animation) circleView.moveAnimator = null
        if (cancelFlag.element) return
        circleView.anchor = anchor
        circleView.orbX = targetX
        circleView.orbY = targetY
        circleView.repositioning = false
        val target = circleView.targetAnchor
        // The target may have changed during this move; chaining from the position just committed
        // catches up with it.
        if (target !== anchor) {
            circleView.animateToAnchor(target)
        } else {
            circleView.invalidate()
        }
    }
}
