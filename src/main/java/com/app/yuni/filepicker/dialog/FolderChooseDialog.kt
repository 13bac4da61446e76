/*
 * Popup that lists media folders in a grid, placed against an anchor, with a leading entry that
 * stands for all folders. The init block sets the layout. onViewCreated then binds it, sets
 * placement and dismissal, and fills the adapter with a copy of folders preceded by that entry.
 */
package com.app.yuni.filepicker.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.app.yuni.filepicker.FilePickerUIConfig
import com.app.yuni.filepicker.FolderChooseCallback
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaFolder
import app.filepicker.binding.FilePickerFolderChooseBinding
import razerdp.basepopup.BasePopupWindow
import app.base.activity.MirrorUiActions
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup

internal class FolderChooseDialog(
    context: Context,
    val folders: List<MediaFolder>,
    val selectedFolder: MediaFolder?,
    private val uiConfig: FilePickerUIConfig?,
    @JvmField val listener: FolderChooseCallback?,
) : BasePopupWindow(context) {

    private lateinit var binding: FilePickerFolderChooseBinding

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        setContentView(R.layout.file_picker_folder_choose_dialog)
    }

    override fun onViewCreated(contentView: View) {
        binding = (FilePickerFolderChooseBinding.bind(contentView))

        // Both gravity modes refer to the anchor, so the gravity set next is read against the
        // anchor rather than the screen.
        setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // A tap outside closes the popup.
        setOutSideDismiss(true)
        setOutSideTouchable(true)

        // 使用RecyclerView展示文件夹列表
        binding.recyclerView.itemAnimator = null
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.filepicker_item_decroration_line)
        // When the resource cannot be loaded, the decoration keeps its default divider.
        if (divider != null) {
            decoration.setDrawable(divider)
        }
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.run {
            grid()
            // Each row is a MediaFolder; its tap tells the listener the folder, then dismisses.
            val adapter = setup(MirrorUiActions(4, this@FolderChooseDialog))
            // folders is copied, so the caller's list is not changed. After the insert, adapter
            // position 0 is the added entry and folder i sits at i + 1. The label falls back to a
            // fixed string when uiConfig or its allFolderName is null.
            adapter.models = (folders.toMutableList().apply {
                this.add(0,
                    MediaFolder(
                        name = uiConfig?.allFolderName ?: "全部",
                        nickName = uiConfig?.allFolderName ?: "全部"
                    )
                )
            })
        }
    }

}
