/*
 * Lets the user pick exactly one image from a paged media picker, then opens
 * MirrorMakePhotoDialogFragment with the template id, token cost and guide info held in this
 * activity's fields. initData fills viewModel.recentMedia from RecentMediaStore before the base
 * class's initData runs. onSetupComplete then sets single selection, binds the pager to the album
 * tabs, and may reopen the dialog at once. A tap on an image, or a confirmed selection, goes
 * through onSelectionConfirmed. That method updates and saves the recent list before showing the
 * dialog. A finishEvent from the view model closes the activity.
 */
package com.app.yuni.mirror.activity

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.activity.ActionDispatcher
import app.base.activity.HiltVmActivity

import com.app.yuni.filepicker.FilePickerUIConfig
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.utils.RecentUsedMediaStore as RecentMediaStore
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mirror.entity.MirrorMakeGuideInfo
import com.app.yuni.mirror.fragment.MirrorMakePhotoDialogFragment
import com.app.yuni.mirror.fragment.MirrorMakePhotoFragment
import com.app.yuni.mirror.vm.MirrorMakePhotoViewModel

import java.io.File

import app.session.SessionManager as SessionStore

/**
 * 制作镜像 - 选图，选图后弹出制作对话框
 */
class MirrorMakePhotoActivity : HiltVmActivity<MirrorMakePhotoViewModel>() {

    /**
     * templateId, makeGuideInfo and tokenCost are copied unchanged into the dialog's arguments by
     * showMakeDialog; a null makeGuideInfo leaves its key out.
     */
    var templateId: String = ""
    var makeGuideInfo: MirrorMakeGuideInfo? = null
    var tokenCost: Long = 0

    /**
     * Each pager page is its own MirrorMakePhotoFragment, which gets its page index under
     * "arg_tab_index".
     */
    override fun createFragment(position: Int): Fragment {
        return MirrorMakePhotoFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_tab_index", position)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Writes only on a change, so observers of selectedCountView are not notified again for
        // the page that is already selected.
        if (viewModel.selectedCountView.value != position) viewModel.selectedCountView.value = position
    }

    override fun onMediaClicked(entity: MediaEntity) {
        // Non-images get a toast. An image becomes a one-item confirmed selection, so a single tap
        // goes straight to the dialog.
        if (entity.isImage) {
            onSelectionConfirmed(arrayListOf(entity))
        } else {
            ToastUtil.showToast("请选择图片")
        }
    }

    override fun onSelectionConfirmed(list: ArrayList<MediaEntity>) {
        // An empty list returns before the recent list is changed or saved and before any dialog
        // opens.
        if (list.isEmpty()) {
            ToastUtil.showToast("请选择一张图片")
            return
        }
        val recentItems = viewModel.recentMedia
        list.forEach { item ->
            val filePath = item.path?.takeIf { it.isNotBlank() }
            // The item's own uri wins; a file uri is built from the path only when uri is null.
            val resolvedUri = item.uri ?: filePath?.let { Uri.fromFile(File(it)) }
            // Items with neither a path nor a uri are not kept in the recent list
            if (filePath.isNullOrBlank() && resolvedUri == null) return@forEach
            val recentItem = item.copy(
                uri = resolvedUri,
                path = filePath
            )
            // Removing by uri and then inserting at index 0 moves a reselected item to the top.
            // Items are handled in order, so the last one in the list ends up first.
            recentItems.removeAll { it.uri == recentItem.uri }
            recentItems.add(0, recentItem)
        }
        // Keeps the newest 100 entries. With 103 entries, indices 100 to 102 at the oldest end are
        // removed before saving.
        if (recentItems.size > 100) {
            recentItems.subList(100, recentItems.size).clear()
        }
        RecentMediaStore.saveRecentMedia(recentItems)
        // This is the path of the last item, not its uri, so it may be null. The dialog then gets
        // no "photo" argument.
        val photoPath = list.lastOrNull()?.path
        showMakeDialog(photoPath)
    }

    override fun observeViewModel() {
        collectInSafeScope(viewModel.finishEvent) {
            finish()
        }
    }

    override fun initData() {
        // The list is cleared first so that a repeated initData does not duplicate the stored
        // entries.
        viewModel.recentMedia.clear()
        viewModel.recentMedia.addAll(RecentMediaStore.loadRecentMedia())
        super.initData()
    }

    override fun onStoragePermissionGranted() {
        viewModel.loadData(
            context = this,
            forceRefresh = false
        )
    }

    override fun onSetupComplete() {
        // Single selection is set on the UI config and on the view model before setupPages binds
        // the pages.
        viewModel.setUiConfig(FilePickerUIConfig(
            // FilePickerUIConfig has no title or colour fields yet: toolbarTitle = "请拍照上传",
            // accentColorHex = "#FF6146", unselectedDotColorHex = "#E0E0E0",
            // selectionHighlightColorHex = "#33FF6146"
            isMultiSelect = false
        ))
        viewModel.maxSelectCount = 1
        viewModel.singleSelect = true

        setupPages()
        // A stored path that is non-blank and still exists on disk reopens the dialog at once,
        // with no "photo" argument.
        val lastPhotoPath = SessionStore.getSessionString("mirror_last_photo_path")
        if (lastPhotoPath.isNotBlank() && File(lastPhotoPath).exists()) {
            showMakeDialog(null)
        }
    }

    /** Album tabs drive the pager: each new tab list rebinds the pages (ActionDispatcher kind 1). */
    private fun setupPages() {
        // The observer is bound to this activity's lifecycle.
        viewModel.albumTabsView.observe(this) { ActionDispatcher(1, this).invoke(it) }
    }

    private fun showMakeDialog(photo: String?) {
        val fm: FragmentManager = supportFragmentManager
        val dialog = MirrorMakePhotoDialogFragment().apply {
            arguments = Bundle().apply {
                // The "photo" key is only set when a path exists.
                photo?.let { putString("photo", it) }
                putString("extra_sletemplate_id", this@MirrorMakePhotoActivity.templateId)
                putLong("extra_token_cost", this@MirrorMakePhotoActivity.tokenCost)
                makeGuideInfo?.let { putParcelable("makeGuideInfo", it) }
            }
            onStartMake = {}
        }
        ToastUtil.showDialog(
            fm,
            dialog,
            "BannerMakeDialog",
            false
        )
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
