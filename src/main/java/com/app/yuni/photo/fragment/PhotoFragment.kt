/*
 * Gives one album tab's media to the paging base fragment, reading its entities from a
 * PhotoAlbumViewModel owned by the activity. The tab comes from the "arg_tab_index" argument.
 * Count and pages both come from the view model's list for that tab, and the view model also
 * serves as the selection manager.
 */
package com.app.yuni.photo.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import app.photo.base.PhotoFragmentCallback
import app.photo.base.BaseViewModelFragment
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.photo.vm.PhotoAlbumViewModel
import app.media.picker.MediaPickerCallback
import app.filepicker.album.ItemPickListener

internal class PhotoFragment : BaseViewModelFragment<PhotoAlbumViewModel>() {

    @JvmField var tabIndex = 0
    /**
     * Scoping the view model to the activity gives every tab fragment, and the activity, the same
     * instance.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner = requireActivity()
    @JvmField var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabIndex = arguments?.getInt("arg_tab_index", 0) ?: 0
    }

    override fun observeViewModel() {
        // The tab list refreshes the count, and the selected tab index marks this tab as loaded;
        // until then canLoadMedia reports false.
        viewModel.tabsLiveView.observe(viewLifecycleOwner) { PhotoFragmentCallback(this, 0).invoke(it) }
        viewModel.countLiveView.observe(viewLifecycleOwner) { PhotoFragmentCallback(this, 1).invoke(it) }
    }

    override fun createListAdapter(): ItemPickListener? {
        return activity as? ItemPickListener
    }

    override fun getSelectionManager(): MediaPickerCallback {
        return viewModel
    }

    override fun getMediaCount(): Int {
        return viewModel.getEntitiesForTab(tabIndex).size
    }

    /**
     * Pages through the tab's list; with 25 entities, offset 20 and limit 10 give items 20–24,
     * while a negative offset, a limit of zero or less, or an offset at or past the end gives an
     * empty list.
     */
    override fun queryMedia(offset: Int, limit: Int): List<MediaEntity> {
        val currentTab = tabIndex
        if (offset >= 0 && limit > 0) {
            val entities = viewModel.getEntitiesForTab(currentTab)
            if (offset >= entities.size) {
                return emptyList()
            }
            val end = minOf(entities.size, limit + offset)
            // subList is only a view, so the page is copied into a new ArrayList.
            return ArrayList(entities.subList(offset, end))
        }
        return emptyList()
    }

    override fun canLoadMedia(): Boolean {
        return dataLoaded
    }

    override fun loadData() {}
}
