package listener

/**
 * The listener a SwipeMenuRecyclerView keeps for clicks on its rows' menu views; the recycler view
 * stores it and calls nothing on it (each SwipeMenuLayout row delivers its own menu clicks).
 */
interface OnMenuViewClickListener
