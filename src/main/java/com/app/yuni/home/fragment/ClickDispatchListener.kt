/*
 * Turns one click into one of four actions chosen by type, casting target to the class that action
 * needs, so a type paired with the wrong target throws ClassCastException. Every branch first
 * plays click feedback. Type 0 rates on AppReviewFragment, 1 passes position and items to
 * LookAdapter's listener, 2 switches a BottomNavigationLayout tab, and any other type calls
 * EnergyAdapter's fragment function with position.
 */
package com.app.yuni.home.fragment

import app.home.adapter.LookAdapter
import android.view.View
import animation.TabScaleEndAction
import com.app.yuni.widget.navigation.BottomNavigationLayout
import app.mine.adapter.EnergyAdapter
import permission.AudioPermissionHelper as ClickFeedback
import kotlin.jvm.internal.Ref

/**
 * 统一点击分发 Listener。
 * type:
 * 0 = AppReviewFragment 评分, 1 = LookAdapter 条目, 2 = BottomNavigationLayout tab, 其他 = EnergyAdapter 回调
 */
class ClickDispatchListener(
    val position: Int,
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                ClickFeedback.performClickFeedback(v.context)
                val fragment = target as AppReviewFragment
                // While a submission is in progress the tap is dropped, although the feedback has
                // already played.
                if (fragment.isSubmitting) return
                fragment.selectedScore = position
                fragment.updateScoreSelection(position)
                // Scores up to 3 show labels to choose from; higher scores submit at once, e.g.
                // position 5 hides the labels and submits 5 with an empty label list.
                if (position <= 3) {
                    fragment.showLabelsForScore(position)
                } else {
                    fragment.hideLabelsAndSubmit()
                    fragment.submitReview(position, emptyList())
                }
            }
            1 -> {
                ClickFeedback.performClickFeedback(v.context)
                val adapter = target as LookAdapter
                adapter.listener?.invoke(position, adapter.items)
            }
            2 -> {
                ClickFeedback.performClickFeedback(v.context)
                val bnl = target as BottomNavigationLayout
                val currentTime = System.currentTimeMillis()
                // Taps less than 300 ms after the last accepted one are ignored; the time is saved
                // before the same-tab check, so tapping the current tab also restarts the window.
                if (currentTime - bnl.lastUpdateTime < 300) return
                bnl.lastUpdateTime = currentTime
                if (position == bnl.selectedIndex) return
                bnl.selectedTab = position
                val ti = bnl.tabIconView
                val ind = bnl.selectionIndicator
                // isListening stops a second press animation from starting while one runs; both
                // views are reset to scale 1 and then shrink to 0.94 over 50 ms, and their end
                // actions (indexes 0 and 1) share one object built from a shared IntRef and bnl.
                if (!bnl.isListening) {
                    bnl.isListening = true
                    ind.animate().cancel()
                    ti.animate().cancel()
                    ind.scaleX = 1f
                    ind.scaleY = 1f
                    ti.scaleX = 1f
                    ti.scaleY = 1f
                    val completed = Ref.IntRef()
                    val safety = androidx.activity.p_2(26, completed, bnl)
                    ind.animate().scaleX(0.94f).scaleY(0.94f).setDuration(50)
                        .withEndAction(TabScaleEndAction(bnl, safety, 0)).start()
                    ti.animate().scaleX(0.94f).scaleY(0.94f).setDuration(50)
                        .withEndAction(TabScaleEndAction(bnl, safety, 1)).start()
                }
            }
            else -> {
                ClickFeedback.performClickFeedback(v.context)
                val adapter = target as EnergyAdapter
                adapter.fragment.invoke(position)
            }
        }
    }
}
