/*
 * Shows the media held in the view model's selection in a full-screen popup, with a pager of
 * pages, a horizontal thumbnail strip and a confirm button. Each entry is wrapped once in
 * FilePickerTempSelected, and the user flips its isDelete flag instead of removing it, so
 * positions stay the same for the pager, the strip and the counters. Confirming hands the flagged
 * entities to onConfirmClick, and destroying the popup hands them to onConfirm. While the popup is
 * open, coroutines in the view model's scope keep the original-checkbox, the toolbar fade and the
 * video playback in step. They are cancelled on dismiss.
 */
package com.app.yuni.filepicker.dialog

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.base.ktx.AppLogger.setOnClick as onClick
import com.app.yuni.filepicker.FilePickerUpdateAction
import com.app.yuni.filepicker.FilePickerViewModel
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.FilePickerTempSelected
import com.app.yuni.filepicker.entity.MediaEntity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.filepicker.binding.FilePickerSelectedPreviewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import app.filepicker.ui.FilePickerItemTouchCallback

class FilePickerFinalPreviewDialog(
    context: Context,
    val viewModel: FilePickerViewModel,
    private val onConfirm: (List<MediaEntity>) -> Unit,
    private val listener: () -> Any?,
    private val onConfirmClick: (List<MediaEntity>) -> Unit,
) : BasePopupWindow(context) {

    /**
     * Runs however the popup is closed, so onConfirm receives the entries flagged for deletion,
     * and an empty list when none were flagged, even when the confirm button was never pressed.
     */
    override fun onDestroy() {
        // 返回 deleteList
        onConfirm.invoke(
            selectedList
                .filter { it.isDelete }
                .map { it.mediaEntity }
                .toMutableList()
        )
        super.onDestroy()
    }

    private val hostContext = context

    /**
     * Assigned in onViewCreated; updateBottomMenu, updateSelectState and galleryAdapter throw if
     * called before that.
     */
    lateinit var binding: FilePickerSelectedPreviewBinding

    // 协程控制变量
    private var job: Job? = null

    /**
     * Starts true. The collector started in onViewCreated fades the status bar, toolbar, strip and
     * bottom bar to this state over 250 ms. A StateFlow skips repeated equal values, so setting
     * the same state twice does not restart the fade.
     */
    private val showToolbarFlow = MutableStateFlow(true)

    /**
     * A snapshot taken at construction: later changes to viewModel.selectedEntities are not seen
     * here. The pager, the strip and the counters all index into this one list.
     */
    val selectedList = viewModel.selectedEntities.map {
        FilePickerTempSelected(it)
    }.toMutableList()

    /**
     * Null when nothing is selected; every method that takes it treats null as nothing to update.
     */
    var currentItem: FilePickerTempSelected? = selectedList.firstOrNull()
    /**
     * A null argument gives 0, and an item missing from the list gives -1 from indexOf. For
     * example, the third wrapper gives 2.
     */
    private fun getSelectedIndex(selected: FilePickerTempSelected?): Int {
        if (selected != null) {
            return selectedList.indexOf(selected)
        }
        return DEFAULT_INDEX
    }

    /**
     * Position used to look up the live page holder on lifecycle events and on dismiss.
     */
    var currentPosition = DEFAULT_INDEX

    val galleryAdapter get() = binding.rvSelected.bindingAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        setContentView(R.layout.dialog_file_picker_selected_preview)
    }

    override fun onViewCreated(contentView: View) {
        //绑定View
        binding = FilePickerSelectedPreviewBinding.bind(contentView)

        setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // With no selection the label has no count, and the button keeps the enabled state from
        // the layout.
        if (selectedList.isEmpty()) {
            binding.btnConfirm.text = viewModel.uiConfig.confirmText()
        } else {
            binding.btnConfirm.isEnabled = true
            binding.btnConfirm.text =
                "${viewModel.uiConfig.confirmText()}(${selectedList.filter { !it.isDelete }.size})"
        }

        // Only these exact filter strings show the original toggle, so a filter of "gif" alone
        // hides it.
        binding.llOriginal.isVisible = (
                viewModel.uiConfig.showOriginal() && when (viewModel.mediaTypeFilter.value) {
                    "image,video,gif", "image", "video", "image,video" -> true
                    else -> false
                }
                )
        binding.tvOriginal.text = viewModel.uiConfig.originalText()

        binding.cboxOriginal.isChecked = viewModel.isReady.value

        binding.tvSelect.text = viewModel.uiConfig.selectText()
        // Chooses between a numbered badge and a plain check icon for the current item's selected
        // state.
        if (viewModel.uiConfig.showSelectIndex()) {
            binding.tvSelectIndex.isVisible = true
            binding.ivSelectState.isVisible = false
        } else {
            binding.ivSelectState.isVisible = true
            binding.tvSelectIndex.isVisible = false
        }

        binding.viewPager2.adapter = PreviewPagerAdapter(this, hostContext)
        binding.viewPager2.registerOnPageChangeCallback(FinalPreviewPageListener(this))

        // With currentItem as the first of three entries this gives index 0 and the counter "1/3".
        // An empty list shows "1/0".
        val index = getSelectedIndex(currentItem)
        binding.viewPager2.setCurrentItem(index, false)
        binding.tvIndex.text = "${index + 1}/${selectedList.size}"

        updateSelectState(currentItem)
        // The thumbnail strip binds the same list instance, so flag changes show after a notify
        // without resetting the models.
        binding.rvSelected.linear(RecyclerView.HORIZONTAL)
            .setup {
                singleMode = true
                addType<FilePickerTempSelected>(R.layout.file_picker_item_rv_album_just_selected)
                onBind(com.app.yuni.filepicker.MultiCaseLambda(1, this@FilePickerFinalPreviewDialog, this))
            }
            .models = selectedList

        // Drag handling on the strip goes through FilePickerItemTouchCallback, which calls back
        // into updateBottomMenu so the count and the badges are refreshed.
        ItemTouchHelper(
            FilePickerItemTouchCallback(
                binding.rvSelected.bindingAdapter,
                viewModel,
                { updateBottomMenu() }
            )
        ).attachToRecyclerView(binding.rvSelected)

        onClick(binding.llOriginal) {
            viewModel.updateReadyState(!viewModel.isReady.value)
        }

        onClick(binding.ivBack) {
            dismiss()
        }

        onClick(binding.btnConfirm) {
            // 返回要删除的
            onConfirmClick.invoke(
                selectedList
                    .filter { it.isDelete }
                    .map { it.mediaEntity }
                    .toMutableList()
            )
            dismiss()
        }

        // Flipping the flag is the only selection change made here. The listener, the bottom bar,
        // the badge and the current page are then all refreshed.
        onClick(binding.flSelectIndex) {
            currentItem?.apply {
                isDelete = !isDelete
                listener.invoke()
                updateBottomMenu()
                updateSelectState(currentItem)
                binding.viewPager2.adapter?.notifyItemChanged(getSelectedIndex(currentItem))
            }
        }
        updateSelectState(currentItem)
        updateBottomMenu()
        // Runs in the view model's scope, which outlives the popup, so onDismiss must cancel this
        // job to stop the collectors touching a dead binding. The three child collectors run side
        // by side.
        job = viewModel.viewModelScope.launch {

            launch {
                viewModel.isReady.collectLatest { newState ->
                    binding.cboxOriginal.isChecked = newState
                }
            }

            launch {
                showToolbarFlow.collectLatest { isShow ->
                    if (isShow) {
                        binding.statusBarView.animate().alpha(1.0f).setDuration(250).start()
                        binding.clToolbar.animate().alpha(1.0f).setDuration(250).start()
                        binding.rvSelected.animate().alpha(1.0f).setDuration(250).start()
                        binding.clBottomBar.animate().alpha(1.0f).setDuration(250).start()
                    } else {
                        binding.statusBarView.animate().alpha(0.0f).setDuration(250).start()
                        binding.clToolbar.animate().alpha(0.0f).setDuration(250).start()
                        binding.rvSelected.animate().alpha(0.0f).setDuration(250).start()
                        binding.clBottomBar.animate().alpha(0.0f).setDuration(250).start()
                    }
                }
            }

            launch {
                viewModel.eventChannel.receiveAsFlow().collectLatest { event ->
                    // 这里可以处理事件，比如更新UI

                    when (event) {
                        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The
                        // holder at currentPosition is released only if it is a
                        // VideoPreviewHolder. The bounds check uses viewModel.getSelectedData(),
                        // not selectedList.
                        Lifecycle.Event.ON_PAUSE -> {
                            // 当Activity被暂停时的操作
                            // 例如暂停视频播放等
                            if (currentPosition in viewModel.getSelectedData().indices) {
                                val viewHolder =
                                    (binding.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                                        currentPosition
                                    )
                                (viewHolder as? VideoPreviewHolder)?.playerView?.release()

                            }

                        }

                        // Rebinds the same holder to the data item at currentPosition. getOrNull
                        // passes null when the index is out of range.
                        Lifecycle.Event.ON_RESUME -> {

                            if (currentPosition in viewModel.getSelectedData().indices) {
                                val viewHolder =
                                    (binding.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                                        currentPosition
                                    )
                                (viewHolder as? VideoPreviewHolder)?.playerView?.bind(
                                    viewModel.getSelectedData().getOrNull(
                                        currentPosition
                                    )
                                )

                            }
                        }

                        else -> {
                            // 其他事件，比如ON_CREATE
                        }
                    }

                }
            }

        }
        // Hides the strip when nothing is selected.
        binding.rvSelected.isVisible = selectedList.isNotEmpty()
    }

    /**
     * Offsets the item so that it sits in the middle of the strip. With a strip 1080 wide and an
     * item 200 wide, the offset is (1080-200)/2 = 440. If the item is not laid out, its width
     * counts as 0 and the offset becomes 540.
     */
    fun scrollToCenter(recyclerView: RecyclerView, position: Int) {
        // Guards the -1 that getSelectedIndex returns for an item missing from the list.
        if (position == -1) return
        val layoutManager =
            recyclerView.layoutManager as? LinearLayoutManager ?: return
        val targetView = layoutManager.findViewByPosition(position)
        val scrollAmount =
            (recyclerView.width - (targetView?.width ?: 0)) / 2
        layoutManager.scrollToPositionWithOffset(position, scrollAmount)
    }

    /**
     * Counts only the entries not flagged for deletion. Every strip item is redrawn because
     * flipping one flag changes the badges shown on the others.
     */
    fun updateBottomMenu() {
        // UI刷新（例如更新选中数量显示）
        val selectedMergeSize = selectedList.filter { !it.isDelete }.size
        Log.e(
            "FilePickerPreviewDialog",
            "updateBottomMenuSelectNumberUI: selectedMergeSize=$selectedMergeSize"
        )
        if (selectedMergeSize > 0) {
            binding.btnConfirm.setEnabled(true)
            binding.btnConfirm.setText(viewModel.uiConfig.confirmText() + "(" + selectedMergeSize + ")")
            // 刷新RecyclerView，确保index状态同步
            binding.rvSelected.adapter?.notifyItemRangeChanged(
                0,
                binding.rvSelected.adapter?.itemCount ?: 0
            )
            scrollToCenter(
                binding.rvSelected,
                getSelectedIndex(currentItem)
            )
        } else {
            binding.rvSelected.adapter?.notifyItemRangeChanged(
                0,
                binding.rvSelected.adapter?.itemCount ?: 0
            )
            binding.btnConfirm.setText(viewModel.uiConfig.confirmText())
        }
    }

    /**
     * The badge number is the item's position in the whole list, not its rank among kept items.
     * For example, the third entry shows "3" even when the first one is flagged.
     */
    fun updateSelectState(tempSelected: FilePickerTempSelected?) {
        tempSelected?.apply {
            binding.tvIndex.text = "${getSelectedIndex(tempSelected) + 1}/${selectedList.size}"
            if (isDelete) {
                binding.ivSelectState.isChecked = false
                binding.tvSelectIndex.text = ""
                binding.tvSelectIndex.isChecked = false
            } else {
                // 存在于选中项，更新选中序号
                val index = getSelectedIndex(tempSelected)
                binding.tvSelectIndex.text = "${index + 1}"
                binding.tvSelectIndex.isChecked = true
                binding.ivSelectState.isChecked = true
            }


        } ?: return
    }

    /**
     * Releases the drag-zoom layout of the visible page, if it is a PreviewPageHolder, before
     * cancelling the collectors and letting the base class finish the dismiss.
     */
    override fun onDismiss() {

        if (currentPosition in selectedList.indices) {
            val viewHolder =
                (binding.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                    currentPosition
                )
            (viewHolder as? PreviewPageHolder)?.dragZoomLayout?.release()
        }

        job?.cancel()
        job = null
        super.onDismiss()
    }
}
