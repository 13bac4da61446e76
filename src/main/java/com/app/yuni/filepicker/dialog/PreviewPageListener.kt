/*
 * Handles page changes in the preview pager for MediaEntity items held in the view model's
 * selectedData. It releases the player of the page left behind, stores the new entity and index on
 * the dialog, and scrolls the selected strip around that entity. The release uses currentIndex
 * before it is overwritten.
 */
package com.app.yuni.filepicker.dialog

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.yuni.filepicker.entity.MediaEntity

internal class PreviewPageListener(
    private val dialog: FilePickerPreviewDialog,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val viewModel = dialog.viewModel
        // When the index is unchanged, the method skips all work, which keeps the current page's
        // player alive.
        if (dialog.currentIndex == position) return

        val lastIndex = dialog.currentIndex
        if (lastIndex in viewModel.selectedData.value.indices) {
            // 释放上一页的播放器
            val childView = dialog.binding.viewPager2.getChildAt(0) as RecyclerView
            val vh = childView.findViewHolderForAdapterPosition(dialog.currentIndex)
            if (vh is VideoPreviewHolder) {
                vh.playerView.release()
            }
        }
        (viewModel.selectedData.value as List<*>).getOrNull(position)?.let {
            it as MediaEntity
            dialog.currentEntity = it
            dialog.updateSelectState(it)
            dialog.currentIndex = position
            dialog.binding.rvSelected.post {
                // selectedData.value is read again when the posted block runs later on the main
                // thread, so the index reflects the list at that time. With 4 items, half is 2:
                // index 2 scrolls to 4, and index 1 scrolls to -1.
                val index = viewModel.selectedData.value.indexOf(it)
                val isLargerIndex = index >= dialog.galleryAdapter.itemCount / 2
                val isSmallerIndex = index <= dialog.galleryAdapter.itemCount / 2
                if (isLargerIndex) {
                    //向右滑动
                    dialog.binding.rvSelected.smoothMoveToPosition(index + (dialog.galleryAdapter.itemCount / 2))
                    return@post
                }
                if (isSmallerIndex) {
                    //向左滑动
                    dialog.binding.rvSelected.smoothMoveToPosition(index - (dialog.galleryAdapter.itemCount / 2))
                    return@post
                }
            }
        }
    }

}
