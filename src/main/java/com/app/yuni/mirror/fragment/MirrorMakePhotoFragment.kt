package com.app.yuni.mirror.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.app.yuni.mirror.vm.MirrorMakePhotoViewModel
import media.MediaEntity
import app.media.picker.MediaPickerCallback
import app.filepicker.album.ItemPickListener

class MirrorMakePhotoFragment : HiltMirrorVmFragment<MirrorMakePhotoViewModel>() {

    val viewModel: MirrorMakePhotoViewModel by activityViewModels()

    var tabIndex: Int = 0
    var hasMore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, tab 0 is used.
        tabIndex = arguments?.getInt("arg_tab_index", 0) ?: 0
    }

    override fun onResume2() {}

    override fun observeData() {
        observe(viewModel.albumTabsView, MakePhotoTabObserver(0, this))
        observe(viewModel.selectedCountView, MakePhotoTabObserver(1, this))
    }

    override fun getItemPickListener(): ItemPickListener? = activity as? ItemPickListener
    override fun getSelectionManager(): MediaPickerCallback = viewModel
    override fun getMediaCount(): Int = viewModel.getAlbumItems(tabIndex).size
    /**
     * Returns a page of the current tab's album list. A negative offset, a non-positive limit, or
     * an offset past the end gives an empty page. With 25 items, offset 20 and limit 10, items 20
     * to 24 are returned.
     */
    override fun queryMedia(offset: Int, limit: Int): List<MediaEntity> {
        if (offset >= 0 && limit > 0) {
            val items = viewModel.getAlbumItems(tabIndex)
            if (offset >= items.size) {
                return emptyList()
            }
            // subList is a view, so it is copied into a new list.
            return ArrayList(items.subList(offset, minOf(items.size, offset + limit)))
        }
        return emptyList()
    }

    override fun canLoadMedia(): Boolean = hasMore
}
