package com.app.yuni.filepicker.dialog

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yuni.filepicker.FilePickerViewModel
import com.app.yuni.filepicker.MultiCaseLambda
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaEntity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.filepicker.binding.FilePickerPreviewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * Full-screen preview of the picker's media, opened on [startEntity]: pages over the shown list,
 * a strip of the selected items, select toggle, original toggle and confirm.
 *
 * [selectionListener] gets (entity, isSelected, position in the shown list) after each toggle,
 * [onSelectionChanged] runs after each change, [stripScroller] gets (index, 1, 0) to move the
 * host's selected strip, and [onConfirm] gets the selection when confirmed.
 */
class FilePickerPreviewDialog(
    context: Context,
    @JvmField val viewModel: FilePickerViewModel,
    startEntity: MediaEntity,
    @JvmField val selectionListener: Function3<MediaEntity, Boolean, Int, Any?>,
    private val onSelectionChanged: Function0<Any?>,
    private val stripScroller: Function3<Int, Int, Int, Any?>,
    private val onConfirm: Function1<List<MediaEntity>, Any?>,
) : BasePopupWindow(context) {

    private val hostContext = context

    lateinit var binding: FilePickerPreviewBinding

    private var job: Job? = null

    /** The entity on the current page. */
    var currentEntity: MediaEntity? = startEntity

    /** The current page, -1 before the first page is shown. */
    var currentIndex = -1

    /** The adapter of the selected strip. */
    val galleryAdapter: BindingAdapter
        get() = binding.rvSelected.bindingAdapter

    init {
        setContentView(R.layout.dialog_file_picker_preview)
    }

    /** Position of [entity] in the shown list, -1 when it is not there. */
    fun positionOf(entity: MediaEntity): Int = viewModel.getSelectedData().indexOf(entity)

    override fun onViewCreated(contentView: View) {
        binding = FilePickerPreviewBinding.bind(contentView)

        binding.tvSelect.text = viewModel.uiConfig.selectText()
        binding.tvOriginal.text = viewModel.uiConfig.originalText()
        binding.llOriginal.isVisible = viewModel.uiConfig.showOriginal() && viewModel.isImageVideoType()
        binding.cboxOriginal.isChecked = viewModel.isReady.value
        binding.tvSelectIndex.isVisible = viewModel.uiConfig.showSelectIndex()
        binding.ivSelectState.isVisible = !viewModel.uiConfig.showSelectIndex()

        binding.rvSelected.linear(RecyclerView.HORIZONTAL).setup {
            singleMode = true
            addType<MediaEntity>(R.layout.file_picker_item_rv_album_selected)
            onBind(MultiCaseLambda(2, this@FilePickerPreviewDialog, this))
        }
        binding.rvSelected.models = ArrayList(viewModel.selectedEntities)

        binding.viewPager2.adapter = PreviewPagerAdapter(this, hostContext)
        binding.viewPager2.registerOnPageChangeCallback(PreviewPageListener(this))
        val start = currentEntity?.let { positionOf(it) } ?: -1
        if (start >= 0) {
            binding.viewPager2.setCurrentItem(start, false)
        }

        binding.ivBack.setOnClickListener { dismiss() }
        binding.llOriginal.setOnClickListener {
            viewModel.updateReadyState(!viewModel.isReady.value)
        }
        binding.flSelectIndex.setOnClickListener { toggleCurrent() }
        binding.btnConfirm.setOnClickListener {
            onConfirm.invoke(ArrayList(viewModel.selectedEntities))
            dismiss()
        }

        refreshSelectionState()

        // viewModelScope outlives the popup, so the job is cancelled in onDismiss.
        job = viewModel.viewModelScope.launch {
            viewModel.isReady.collectLatest { binding.cboxOriginal.isChecked = it }
        }
    }

    /** Selects or deselects the entity on the current page. */
    private fun toggleCurrent() {
        val entity = currentEntity ?: return
        if (viewModel.selectedEntities.contains(entity)) {
            viewModel.selectedEntities.remove(entity)
            selectionListener.invoke(entity, false, positionOf(entity))
        } else {
            if (viewModel.isOverLimit(viewModel.selectedEntities.size)) {
                Toast.makeText(hostContext, viewModel.uiConfig.limitMessage, Toast.LENGTH_SHORT).show()
                return
            }
            viewModel.addSelectedEntity(entity)
            selectionListener.invoke(entity, true, positionOf(entity))
        }
        refreshSelectionState()
    }

    /** Redraws the strip, the confirm button and the page's select mark from the selection. */
    fun refreshSelectionState() {
        binding.rvSelected.models = ArrayList(viewModel.selectedEntities)
        binding.rvSelected.isVisible = viewModel.selectedEntities.isNotEmpty()
        binding.viewLine.isVisible = viewModel.selectedEntities.isNotEmpty()
        val count = viewModel.selectedEntities.size
        binding.btnConfirm.isEnabled = count > 0
        binding.btnConfirm.text =
            if (count > 0) "${viewModel.uiConfig.confirmText()}($count)" else viewModel.uiConfig.confirmText()
        updateSelectState(currentEntity)
        onSelectionChanged.invoke()
        currentEntity?.let { entity ->
            val index = viewModel.selectedEntities.indexOf(entity)
            if (index >= 0) {
                scrollToCenter(binding.rvSelected, index)
                stripScroller.invoke(viewModel.indexOfEntity(entity), 1, 0)
            }
        }
    }

    /** Shows "n/total" for [entity] and its number in the selection, if any. */
    fun updateSelectState(entity: MediaEntity?) {
        entity ?: return
        binding.tvIndex.text = "${positionOf(entity) + 1}/${viewModel.getSelectedData().size}"
        val index = viewModel.selectedEntities.indexOf(entity)
        if (index >= 0) {
            binding.tvSelectIndex.text = "${index + 1}"
            binding.tvSelectIndex.isChecked = true
            binding.ivSelectState.isChecked = true
        } else {
            binding.tvSelectIndex.text = ""
            binding.tvSelectIndex.isChecked = false
            binding.ivSelectState.isChecked = false
        }
    }

    fun scrollToCenter(recyclerView: RecyclerView, position: Int) {
        if (position < 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val targetView = layoutManager.findViewByPosition(position)
        layoutManager.scrollToPositionWithOffset(position, (recyclerView.width - (targetView?.width ?: 0)) / 2)
    }

    override fun onDismiss() {
        if (currentIndex >= 0) {
            val holder = (binding.viewPager2.getChildAt(0) as RecyclerView)
                .findViewHolderForAdapterPosition(currentIndex)
            (holder as? VideoPreviewHolder)?.playerView?.release()
        }
        job?.cancel()
        job = null
        super.onDismiss()
    }
}
