/*
 * Configures a media picker from intent extras, loads media once storage permission is granted,
 * and returns the chosen items to the caller. Tapping an image opens
 * PhotoImageCropPreviewActivity, and its result goes to p_2(15, this). Any other tapped media is
 * confirmed at once. On confirmation the selection is merged into the front of a recently used
 * list, capped at 100 entries, saved, copied into PhotoAlbumViewModel.cachedSelection and returned
 * with RESULT_OK. initData reloads that list from RecentUsedMediaStore before the base setup runs.
 */
package com.app.yuni.photo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.work.impl.p_2
import com.app.yuni.filepicker.FilePickerUIConfig
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.utils.RecentUsedMediaStore
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.photo.fragment.PhotoFragment
import com.app.yuni.photo.vm.PhotoAlbumViewModel
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import java.io.File

class PhotoAlbumActivity : BasePhotoActivity<PhotoAlbumViewModel>() {

    /**
     * Read from the enableCrop extra and passed to the preview as extra_enable_crop.
     */
    var enableCrop = false

    /**
     * Registered in a field initializer, before the activity starts, as the Activity Result API
     * requires; the preview's result goes to p_2(15, this).
     */
    private val cropPreviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { p_2(15, this).onActivityResult(it) }

    override fun observeViewModel() {
        // Both observers go through PhotoAlbumCallback and differ only in the second argument.
        viewModel.tabsLiveView.observe(this) { PhotoAlbumCallback(this, 0).invoke(it) }
        viewModel.flagLiveView.observe(this) { PhotoAlbumCallback(this, 1).invoke(it) }
    }

    override fun onLoadExtras() {
        val maxSelectNumber = getIntent().getIntExtra("maxSelectNumber", 0)
        val maxFileSize = getIntent().getLongExtra("maxFileSize", 0L)
        val minFileSize = getIntent().getLongExtra("minFileSize", 0L)
        val singleClickEnable = getIntent().getBooleanExtra("singleClickEnable", false)
        val slideChooseEnable = getIntent().getBooleanExtra("slideChooseEnable", true)
        val enableMultiSelect = getIntent().getBooleanExtra("enableMultiSelect", false)
        enableCrop = getIntent().getBooleanExtra("enableCrop", false)
        getIntent().getParcelableExtra<FilePickerUIConfig>("uiConfig")?.let {
            viewModel.pickerConfig = it
        }
        // This runs after any uiConfig extra has replaced pickerConfig, so a passed config's
        // defaultUseOriginal sets the initial flag.
        viewModel.flagLive.value = viewModel.pickerConfig.defaultUseOriginal
        // Negative sizes become 0, and maxSelectNumber below 0 or equal to Int.MAX_VALUE also
        // becomes 0; for example, -5 gives 0.
        val validMaxFileSize = if (maxFileSize >= 0L) maxFileSize else 0L
        val validMinFileSize = if (minFileSize >= 0L) minFileSize else 0L
        val validMaxSelectNumber =
            if (maxSelectNumber < 0 || maxSelectNumber == Int.MAX_VALUE) 0 else maxSelectNumber
        viewModel.maxFileSize = validMaxFileSize
        viewModel.minFileSize = validMinFileSize
        // singleClickEnable, slideChooseEnable and maxSelectNumber take effect only with
        // enableMultiSelect; otherwise the picker is forced to one item in single-choice mode.
        if (enableMultiSelect) {
            viewModel.selectLimit = validMaxSelectNumber
            viewModel.singleChoice = singleClickEnable
            viewModel.allowMultiple = slideChooseEnable
        } else {
            viewModel.selectLimit = 1
            viewModel.singleChoice = true
            viewModel.allowMultiple = false
        }
    }

    override fun onStoragePermissionGranted() {
        viewModel.loadData(this, false)
    }

    fun requestMediaPermission() {
        val request = XXPermissions.with(this)
        request.permissions(listOf<IPermission>(PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVideoPermission()))
        // Requests read access to images and video with a null callback, so nothing in this method
        // reacts to the outcome.
        request.request(null)
    }

    override fun onSelectionConfirmed(arrayList: ArrayList<MediaEntity>) {
        // An empty confirmation shows the tip and keeps the picker open.
        if (arrayList.isEmpty()) {
            ToastUtil.show(viewModel.pickerConfig.emptySelectionTip)
            return
        }
        val recentList = viewModel.recentEntities
        arrayList.forEach {
            // A blank path counts as absent, and a missing uri is rebuilt from the path; items
            // that end with neither are left out of the recent list.
            val path = it.path?.takeIf { path -> path.isNotBlank() }
            val uri = it.uri ?: (path?.let { filePath -> Uri.fromFile(File(filePath)) })
            if (!path.isNullOrBlank() || uri != null) {
                val recentEntity = it.copy(uri = uri, path = path)

                // 移除相同路径的记录
                recentList.removeAll { item ->
                    (path != null && item.path == path) ||
                            (uri != null && item.uri == uri)
                }
                // Items are moved to the front one at a time, so the last selected lands first:
                // picking [A, B] makes the list start B, A.
                recentList.add(0, recentEntity)
            }
        }

        // 限制保存100条
        if (recentList.size > 100) {
            // With 103 entries, indices 100 to 102 are cleared, which drops the three oldest.
            recentList.subList(100, recentList.size).clear()
        }

        RecentUsedMediaStore.saveRecentMedia(recentList)

        val data = Intent()
        // The shared cache is replaced by this selection, not appended to.
        PhotoAlbumViewModel.cachedSelection.clear()
        PhotoAlbumViewModel.cachedSelection.addAll(arrayList)

        data.putParcelableArrayListExtra("selectedDataList", arrayList)
        // isUseOriginal reads flagLiveView and falls back to false when it has no value.
        data.putExtra("isUseOriginal", viewModel.flagLiveView.value ?: false)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onRefresh() {
        val flag = viewModel.flagLive
        // A null flag counts as false, so the first toggle sets it to true.
        flag.value = !(flag.value ?: false)
    }

    override fun createFragment(page: Int): Fragment {
        return PhotoFragment().apply {
            setArguments(Bundle().apply {
                // Each page's fragment gets its own tab index through arg_tab_index.
                putInt("arg_tab_index", page)
            })
        }
    }

    override fun onPageSelected(index: Int) {
        val count = viewModel.countLive
        val oldVal = count.value
        // countLive is written only when the page changes, so observers are not notified again for
        // the current page.
        if (index != oldVal) {
            count.value = index
        }
    }

    override fun onMediaClicked(entity: MediaEntity) {
        if (entity.isImage) {
            if (!entity.isImage) {
                onSelectionConfirmed(arrayListOf(entity))
                return
            }
            // The preview receives the whole entity plus its path, its uri as a string (null when
            // absent) and the crop setting.
            val intent = Intent(this, PhotoImageCropPreviewActivity::class.java).apply {
                putExtra("extra_media_entity", entity)
                putExtra("extra_image_path", entity.path)
                putExtra("extra_image_uri", entity.uri?.toString())
                putExtra("extra_enable_crop", enableCrop)
            }
            cropPreviewLauncher.launch(intent)
            overridePendingTransition(R.anim.filepicker_preview_enter_from_bottom, R.anim.filepicker_preview_exit_hold)
        } else {
            // Non-image media skip the preview and are returned at once as a one-item selection.
            onSelectionConfirmed(arrayListOf(entity))
        }
    }

    override fun initData() {
        val recentList = viewModel.recentEntities
        // The list is cleared before loading so repeated calls mirror the store instead of piling
        // up duplicates.
        recentList.clear()
        recentList.addAll(RecentUsedMediaStore.loadRecentMedia())
        super.initData()
    }

}
