package animation

import com.app.yuni.widget.navigation.BottomNavigationLayout

/**
 * The end of a tab press's scale-down on a BottomNavigationLayout (kind 0: the selection
 * indicator, 1: the tab icon): the view scales back to rest, then [done] counts the finished
 * animation (the layout listens to taps again once both have finished).
 */
class TabScaleEndAction(
    private val layout: BottomNavigationLayout,
    private val done: Runnable,
    private val kind: Int
) : Runnable {

    override fun run() {
        val view = if (kind == 0) layout.selectionIndicator else layout.tabIconView
        view.animate().scaleX(1f).scaleY(1f).setDuration(50).withEndAction(done).start()
    }
}
