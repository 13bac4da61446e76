package com.app.yuni.filepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yuni.filepicker.dialog.FolderChooseDialog
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.filepicker.binding.FilePickerHomeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The file picker's home page: type tabs, the media grid of the chosen folder, the selected strip,
 * the folder dropdown, preview, original toggle, cancel and confirm. The result goes to the host
 * activity as "selectedDataList" (MediaEntity list) and "isUseOriginal".
 */
class FilePickerFragment : Fragment() {

    lateinit var binding: FilePickerHomeBinding

    val viewModel: FilePickerViewModel by lazy {
        ViewModelProvider(requireActivity())[FilePickerViewModel::class.java]
    }

    /** The media type filter of the selected tab ("image", "video", "gif" or the view model's). */
    @JvmField
    var currentType: String = ""

    /** True while a drag selection runs on the grid. */
    @JvmField
    var dragSelecting: Boolean = false

    /** The folder whose media the grid shows; null shows all media. */
    var currentFolder: MediaFolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilePickerHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentType = viewModel.mediaTypeFilter.value

        if (currentType == "audio") {
            binding.recyclerView.linear().setup(FilePickerRecyclerSetup(this, 1))
        } else {
            binding.recyclerView.grid(4).setup(FilePickerRecyclerSetup(this, 0))
        }
        binding.rvSelected.linear(RecyclerView.HORIZONTAL).setup(FilePickerRecyclerSetup(this, 2))

        initTabs()

        binding.tvOriginal.text = viewModel.uiConfig.originalText()
        binding.llOriginal.isVisible = viewModel.uiConfig.showOriginal() && viewModel.isImageVideoType()
        binding.tvPreview.text = viewModel.uiConfig.previewText()
        binding.llPreview.isVisible = viewModel.uiConfig.showPreview()

        binding.ivBack.setOnClickListener(FilePickerActionClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(FilePickerActionClickListener(this, 1))
        binding.llPreview.setOnClickListener(FilePickerClickListener(this, 0))
        binding.llOriginal.setOnClickListener(FilePickerClickListener(this, 1))
        binding.tvAlbum.setOnClickListener { showFolders() }
        binding.ivArrowDown.setOnClickListener { showFolders() }

        viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.isReady.collectLatest { binding.cboxOriginal.isChecked = it } }
            launch {
                viewModel.folders.collectLatest {
                    refreshMediaList()
                }
            }
        }

        reloadMedia()
        refreshSelectedBar()
    }

    private fun initTabs() {
        val tabs = binding.selectTypeTabLayout
        val types = viewModel.mediaTypeFilter.value.split(",").filter { it.isNotBlank() }
        // One type needs no tabs.
        tabs.isVisible = types.size > 1
        if (types.size > 1) {
            tabs.addTab(tabs.newTab().setText("全部").setTag("all"))
            types.forEach { type -> tabs.addTab(tabs.newTab().setText(type).setTag(type)) }
        }
        tabs.addOnTabSelectedListener(FilePickerTabListener(0, this))
    }

    /** Opens the folder dropdown under the toolbar; the arrow turns while it is open. */
    private fun showFolders() {
        val dialog = FolderChooseDialog(requireContext(), viewModel.getFolders(), currentFolder, viewModel.uiConfig, FolderChooseCallback(this, 3))
        dialog.setOnDismissListener(FilePickerPopupDismissListener(0, this))
        binding.ivArrowDown.animate().rotation(180f).setDuration(200L).start()
        dialog.showPopupWindow(binding.clToolbar)
    }

    /** Queries the media of [currentType] again. */
    fun reloadMedia() {
        viewModel.mediaTypeFilter.value = currentType
        viewModel.loadData(requireContext())
    }

    /** The media shown for the current folder, or all media. */
    fun currentMedia(): List<MediaEntity> =
        currentFolder?.mediaEntityList ?: viewModel.getAllEntities()

    /** Puts the current media into the grid and redraws every row. */
    fun refreshMediaList() {
        if (!this::binding.isInitialized) return
        val media = currentMedia()
        binding.recyclerView.models = media
        binding.llEmpty.isVisible = media.isEmpty()
        binding.tvAlbum.text = currentFolder?.nickName ?: currentFolder?.name
            ?: viewModel.uiConfig.allFolderName ?: "全部"
    }

    /** Redraws the selected strip and the bottom bar from the selection. */
    fun refreshSelectedBar() {
        if (!this::binding.isInitialized) return
        val selected = ArrayList(viewModel.selectedEntities)
        binding.rvSelected.models = selected
        binding.rvSelected.isVisible = selected.isNotEmpty()
        binding.btnConfirm.isEnabled = selected.isNotEmpty()
        binding.btnConfirm.text =
            if (selected.isEmpty()) viewModel.uiConfig.confirmText()
            else "${viewModel.uiConfig.confirmText()}(${selected.size})"
        binding.llPreview.isEnabled = selected.isNotEmpty()
        viewModel.setSelectedData(selected)
        viewModel.updateCurrentSelectIndex()
    }

    /** Returns [list] to the host activity and closes it. */
    fun confirmSelection(list: ArrayList<MediaEntity>) {
        val activity = activity ?: return
        val data = Intent()
        data.putParcelableArrayListExtra("selectedDataList", list)
        data.putExtra("isUseOriginal", viewModel.isReady.value)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    companion object {
        /** Scrolls [recyclerView] so that [index] stands in the middle. */
        @JvmStatic
        fun scrollToIndex(recyclerView: RecyclerView, index: Int) {
            if (index < 0) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val target = manager.findViewByPosition(index)
            manager.scrollToPositionWithOffset(index, (recyclerView.width - (target?.width ?: 0)) / 2)
        }
    }
}
