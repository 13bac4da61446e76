package listener

/** Told which bottom tab (0..2) was selected; BottomNavigationLayout reports through onTabSelected. */
fun interface TabSelectedListener {

    fun onTabSelected(position: Int)
}
