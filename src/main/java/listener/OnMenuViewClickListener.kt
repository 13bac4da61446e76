package listener

import android.view.View

/**
 * The listener a SwipeMenuRecyclerView keeps for clicks on its rows' menu views
 * (SwipeMenuClickListener hands each click on with the row's position).
 */
interface OnMenuViewClickListener {
    fun onMenuViewClick(view: View, position: Int) {}
}
