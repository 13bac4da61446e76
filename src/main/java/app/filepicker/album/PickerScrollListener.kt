package app.filepicker.album

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the album picker. Kind 7 (target: the page fragment) loads the next page once
 * the last visible cell is within two rows of the end while scrolling down. Kind 6 (target: the
 * activity, on the selected strip) takes no action on scroll.
 */
class PickerScrollListener(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 7 || dy <= 0) return
        val fragment = target as BaseMediaPickerFragment<*>
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val lastVisible = manager.findLastVisibleItemPosition()
        if (lastVisible >= manager.itemCount - manager.spanCount * 2) {
            fragment.loadMedia(false)
        }
    }
}
