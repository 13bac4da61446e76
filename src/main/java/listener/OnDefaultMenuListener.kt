package listener

/**
 * The screen behind a SwipeMenuRecyclerView's default row menu; the recycler view keeps it and
 * calls nothing on it (the rows' SwipeMenuLayouts deliver their menu actions).
 */
interface OnDefaultMenuListener
