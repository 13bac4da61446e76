package com.app.yuni.filepicker.dialog

import android.view.View
import com.app.yuni.filepicker.entity.FilePickerTempSelected
import com.app.yuni.filepicker.entity.MediaEntity
import com.drake.brv.BindingAdapter

/**
 * Clicks on a thumbnail of the preview dialogs' selected strip. The argument order picks the
 * behaviour: (item, final dialog, ...) toggles the item's delete mark, (final dialog, item, ...)
 * and (preview dialog, entity, ...) show the tapped item in the pager.
 */
class ItemClickListener private constructor(
    private val kind: Int,
    private val dialog: Any,
    private val item: Any,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : View.OnClickListener {

    constructor(
        selected: FilePickerTempSelected,
        dialog: FilePickerFinalPreviewDialog,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
    ) : this(KIND_TOGGLE_DELETE, dialog, selected, adapter, holder)

    constructor(
        dialog: FilePickerFinalPreviewDialog,
        selected: FilePickerTempSelected,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
    ) : this(KIND_SHOW_SELECTED, dialog, selected, adapter, holder)

    constructor(
        dialog: FilePickerPreviewDialog,
        entity: MediaEntity,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
    ) : this(KIND_SHOW_ENTITY, dialog, entity, adapter, holder)

    override fun onClick(v: View?) {
        when (kind) {
            KIND_TOGGLE_DELETE -> {
                val finalDialog = dialog as FilePickerFinalPreviewDialog
                val selected = item as FilePickerTempSelected
                selected.isDelete = !selected.isDelete
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
                finalDialog.updateBottomMenu()
                finalDialog.updateSelectState(finalDialog.currentItem)
                finalDialog.binding.viewPager2.adapter
                    ?.notifyItemChanged(finalDialog.selectedList.indexOf(selected))
            }

            KIND_SHOW_SELECTED -> {
                val finalDialog = dialog as FilePickerFinalPreviewDialog
                val selected = item as FilePickerTempSelected
                val index = finalDialog.selectedList.indexOf(selected)
                if (index < 0) return
                finalDialog.currentItem = selected
                finalDialog.binding.viewPager2.setCurrentItem(index, false)
                finalDialog.updateSelectState(selected)
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }

            else -> {
                val previewDialog = dialog as FilePickerPreviewDialog
                val entity = item as MediaEntity
                val index = previewDialog.viewModel.getSelectedData().indexOf(entity)
                previewDialog.currentEntity = entity
                previewDialog.updateSelectState(entity)
                // An entity outside the shown list only moves the highlight.
                if (index >= 0) {
                    previewDialog.binding.viewPager2.setCurrentItem(index, false)
                }
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    private companion object {
        const val KIND_TOGGLE_DELETE = 0
        const val KIND_SHOW_SELECTED = 1
        const val KIND_SHOW_ENTITY = 2
    }
}
