/*
 * Handles page changes in the final-preview pager. It releases the video player of the page being
 * left, records the newly shown item on the dialog, and scrolls the selected-items strip around
 * that item. It shares currentPosition and currentItem with the dialog, reading the old position
 * before writing the new one.
 */
package com.app.yuni.filepicker.dialog

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.yuni.filepicker.entity.FilePickerTempSelected

internal class FinalPreviewPageListener(
    private val dialog: FilePickerFinalPreviewDialog,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val selectedData = dialog.selectedList
        // Reselecting the current page does nothing, so that page's player is not released.
        if (dialog.currentPosition == position) return

        val lastIndex = dialog.currentPosition
        if (lastIndex in selectedData.indices) {
            // 释放上一页的播放器
            val childView = dialog.binding.viewPager2.getChildAt(0) as RecyclerView
            val vh = childView.findViewHolderForAdapterPosition(dialog.currentPosition)
            if (vh is VideoPreviewHolder) {
                vh.playerView.release()
            }
        }
        // A position with no item leaves currentPosition unchanged.
        selectedData.getOrNull(position)?.let {
            dialog.currentItem = it
            dialog.updateSelectState(it)
            dialog.currentPosition = position
            dialog.binding.rvSelected.post HandlerAction@{
                val index = selectedData.indexOf(it)
                // With 6 gallery items, half is 3: index 4 scrolls to 7, and index 1 scrolls to
                // -2.
                val isLargerIndex = index >= dialog.galleryAdapter.itemCount / 2
                val isSmallerIndex = index <= dialog.galleryAdapter.itemCount / 2
                if (isLargerIndex) {
                    //向右滑动
                    dialog.binding.rvSelected.smoothMoveToPosition(index + (dialog.galleryAdapter.itemCount / 2))
                    return@HandlerAction
                }
                if (isSmallerIndex) {
                    //向左滑动
                    dialog.binding.rvSelected.smoothMoveToPosition(index - (dialog.galleryAdapter.itemCount / 2))
                    return@HandlerAction
                }
            }
        }
    }

}
