package app.filepicker.album

import android.widget.Toast
import app.filepicker.ui.FilePickerSelectionListener
import app.media.picker.MediaPickerCallback

/**
 * Drag-to-select on a picker page: every cell between the first touched one and the current one
 * takes the drag's state (selected or not), within the selection limit.
 */
class DragSelectionListener(
    val manager: MediaPickerCallback,
    val fragment: BaseMediaPickerFragment<*>,
) : FilePickerSelectionListener {

    override fun onSelectionStart() {}

    override fun onItemSelected(startPosition: Int, currentPosition: Int, selected: Boolean) {
        val from = minOf(startPosition, currentPosition)
        val to = maxOf(startPosition, currentPosition)
        for (position in from..to) {
            val item = fragment.mediaList.getOrNull(position) ?: continue
            if (selected) {
                if (manager.isMediaSelected(item)) continue
                // Same limit check as a tap on a cell.
                if (manager.isLimitReached(manager.getDisabledItems().size + manager.getSelectedCount())) {
                    onSelectionLimitReached()
                    break
                }
                manager.selectMedia(item)
            } else if (manager.isMediaSelected(item)) {
                manager.removeMedia(item)
            }
        }
        (fragment.activity as? AlbumPickerActivity<*>)?.updateSelectionBar()
        fragment.updateSelection()
    }

    override fun onSelectionLimitReached() {
        Toast.makeText(fragment.requireContext(), manager.getUiConfig().limitMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onSelectionEnd() {
        fragment.updateSelection()
    }
}
