/*
 * Handles a tap on an album grid item. In single-select mode the tapped entity is confirmed at
 * once. Otherwise the entity is toggled in the view model's selected list, and additions are
 * refused once the limit is reached; the item, the selected bar and the lists are then redrawn.
 */
package com.app.yuni.filepicker

import android.view.View
import android.widget.Toast
import com.app.yuni.filepicker.entity.MediaEntity
import com.drake.brv.BindingAdapter
import app.filepicker.binding.FilePickerItemRvAlbumBinding
import kotlin.jvm.internal.Ref
import logging.logD

/**
 * rangeStart is a shared mutable holder, so each click reads its current value.
 */
class FilePickerItemClickListener(
    private val fragment: FilePickerFragment,
    private val entity: MediaEntity,
    private val binding: FilePickerItemRvAlbumBinding,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val rangeStart: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        // In single-select mode the clicked item is returned right away
        if (fragment.viewModel.isSingleSelectActive()) {
            fragment.confirmSelection(arrayListOf(entity))
        } else {
            logD("item.path:" + entity.path + ",mimeType:" + entity.mimeType)
            val contains = fragment.viewModel.selectedEntities.contains(entity)
            if (contains) {
                fragment.viewModel.selectedEntities.remove(entity)
                binding.root.setSelected(false)
                adapter.notifyItemChanged(holder.modelPosition)
                fragment.refreshSelectedBar()
                fragment.refreshMediaList()
                return
            }
            // Counts committed plus temporary selections, e.g. 3 selected and 2 temporary give 5.
            val selectCount = fragment.viewModel.selectedEntities.size + fragment.viewModel.tempSelectEntities.size
            // Refuse the selection once the limit is reached
            if (fragment.viewModel.isOverLimit(selectCount)) {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.viewModel.uiConfig.limitMessage,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            fragment.viewModel.addSelectedEntity(entity)
            binding.root.setSelected(true)
            adapter.notifyItemChanged(holder.modelPosition)
            fragment.refreshSelectedBar()
            // With 20 items and rangeStart 4, items 4 through 19 are rebound, 16 in all.
            val count = adapter.itemCount - rangeStart.element
            adapter.notifyItemRangeChanged(rangeStart.element, count)
        }
    }
}
