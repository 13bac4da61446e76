package swipe

import android.view.View
import com.app.yuni.widget.recycler.SwipeMenuLayout
import com.app.yuni.widget.recycler.SwipeMenuRecyclerView

/**
 * Passes one swiped row's menu events on to the list that holds the row. Kind 0: a tap on a view
 * of the menu layout; kind 1: a tap on a menu item; any other kind: the menu opened or closed.
 * The list's listeners are read at each event, so ones set later still take effect.
 */
class SwipeMenuClickListener(
    private val recyclerView: SwipeMenuRecyclerView,
    private val menuLayout: SwipeMenuLayout,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> recyclerView.onMenuViewClickListener?.onMenuViewClick(
                value as View,
                recyclerView.getChildAdapterPosition(menuLayout)
            )
            1 -> recyclerView.onMenuItemClickListener?.invoke(menuLayout, value)
            else -> {
                val open = value as Boolean
                // Only one row keeps its menu open: opening this one closes the other, and closing
                // this one forgets it.
                if (open) {
                    recyclerView.openMenuLayout?.takeIf { it !== menuLayout }?.closeMenu()
                    recyclerView.openMenuLayout = menuLayout
                } else if (recyclerView.openMenuLayout === menuLayout) {
                    recyclerView.openMenuLayout = null
                }
                recyclerView.getOnItemMenuStateChangedListener()?.invoke(menuLayout, open)
            }
        }
    }
}
