/*
 * Pages one album tab's media out of the activity-scoped MirrorMakePhotoViewModel for a picker
 * base class. onCreate takes the tab index from the arguments, and getMediaCount and queryMedia
 * then read that tab's list. Picks go to the activity when it implements ItemPickListener, and the
 * ViewModel serves as the MediaPickerCallback.
 */
package com.app.yuni.mirror.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import com.app.yuni.mirror.vm.MirrorMakePhotoViewModel
import com.app.yuni.filepicker.entity.MediaEntity
import app.media.picker.MediaPickerCallback
import app.filepicker.album.ItemPickListener

class MirrorMakePhotoFragment : HiltMirrorVmFragment<MirrorMakePhotoViewModel>() {

    override fun getViewModelStoreOwner(): ViewModelStoreOwner = requireActivity()

    @JvmField var tabIndex: Int = 0
    @JvmField var hasMore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabIndex = arguments?.getInt("arg_tab_index", 0) ?: 0
    }

    fun onResume2() {}

    override fun observeViewModel() {
        viewModel.albumTabsView.observe(viewLifecycleOwner) { MakePhotoTabObserver(this, 0).invoke(it) }
        viewModel.selectedCountView.observe(viewLifecycleOwner) { MakePhotoTabObserver(this, 1).invoke(it) }
    }

    override fun createListAdapter(): ItemPickListener? = activity as? ItemPickListener
    override fun getSelectionManager(): MediaPickerCallback = viewModel
    override fun getMediaCount(): Int = viewModel.getAlbumItems(tabIndex).size
    /**
     * Returns the window from offset up to offset+limit, clipped to the list end. For example, 25
     * items with offset 20 and limit 10 give items 20–24. The window is copied out of the subList
     * view so the page is detached from the ViewModel's list. A negative offset, a non-positive
     * limit or an offset past the end gives an empty list.
     */
    override fun queryMedia(offset: Int, limit: Int): List<MediaEntity> {
        if (offset >= 0 && limit > 0) {
            val items = viewModel.getAlbumItems(tabIndex)
            if (offset >= items.size) {
                return emptyList()
            }
            return ArrayList(items.subList(offset, minOf(items.size, offset + limit)))
        }
        return emptyList()
    }

    /**
     * More loading is allowed only while hasMore is true, and it starts out false.
     */
    override fun canLoadMedia(): Boolean = hasMore
}
