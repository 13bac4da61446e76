/*
 * Holds the state of an image album picker: it loads image folders, derives the "all", "recent"
 * and per-folder tabs, and tracks the user's selection for the picker through the
 * MediaPickerCallback methods. loadData starts one coroutine that runs
 * FileQueryHelper.queryAlbums, applies fast snapshots as they arrive, and then applies the full
 * result. Each pass renames duplicate folders, rebuilds allMedia and restores any cached selection
 * before folders and tabs are published through LiveData. The selection lives in selectedEntities,
 * and lastSelected is exposed as the disabled items.
 */
package com.app.yuni.photo.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filepicker.model.AlbumTabItem
import app.media.picker.MediaPickerCallback
import com.app.yuni.filepicker.FilePickerUIConfig
import com.app.yuni.filepicker.entity.AlbumTabType
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.app.yuni.filepicker.query.FileQueryHelper
import com.app.yuni.filepicker.query.QueryType
import com.app.yuni.filepicker.utils.RecentUsedMediaStore
import com.core.base.vm.BaseViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class PhotoAlbumViewModel : BaseViewModel(), MediaPickerCallback {

    /**
     * Upper bound on selections; 0 makes isLimitReached always false, so no limit applies.
     */
    var selectLimit: Int = 0

    var singleChoice: Boolean = false

    /**
     * Passed with minFileSize to queryAlbums as the size bounds for the query.
     */
    @JvmField var maxFileSize: Long = 0

    @JvmField var minFileSize: Long = 0L

    private var loadJob: Job? = null

    @Volatile
    private var tabsInitialized = false

    val recentEntities = ArrayList<MediaEntity>()
    companion object {
        // Lives in the companion, so it is shared by every instance and cleared by any instance's
        // onCleared.
        @JvmField val cachedSelection = ArrayList<MediaEntity>()

        val pendingEntities = ArrayList<MediaEntity>()
    }

    override fun getMediaList(): List<MediaEntity> = selectedEntities
    override fun setMediaList(list: List<MediaEntity>) {
            // addAllAbsent skips entities already present by equals, so repeated calls add no
            // duplicates.
            selectedEntities.addAllAbsent(list)
        }
    override fun isLoading(): Boolean = allowMultiple

    override fun selectMedia(entity: MediaEntity) {
        if (selectedEntities.contains(entity))
            return
        selectedEntities.add(entity)
    }

    override fun indexOfMedia(entity: MediaEntity): Int {
        // Lookup is by path over the selected items followed by the disabled ones, so a disabled
        // item's index comes after all selected ones; -1 means not found.
        val list = selectedEntities + lastSelected
        return list.indexOfFirst { it.path == entity.path }
    }

    override fun removeMedia(entity: MediaEntity) {
        selectedEntities.remove(entity)
    }

    override fun getSelectedCount(): Int {
        return selectedEntities.size
    }

    override fun replaceMediaList(list: List<MediaEntity>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Despite the name, this only removes the given items from the selection; null or empty
        // input changes nothing.
        selectedEntities.removeAll { it in list }
    }

    override fun getMaxCount(): Int {
        return selectLimit
    }

    var pickerConfig = FilePickerUIConfig()

    /** 媒体加载完成，友好的刷新 UI */
    val flagLive = MutableLiveData<Boolean>(false)

    val flagLiveView: LiveData<Boolean> = flagLive

    /** 是否允许多选 */
    var allowMultiple = true

    /** 全部媒体（按修改时间降序） */
    private val allMedia = ArrayList<MediaEntity>()

    private val foldersLive = MutableLiveData<List<MediaFolder>>()

    override fun getUiConfig(): FilePickerUIConfig {
        return pickerConfig
    }

    override fun canSelectMore(): Boolean {
        // Single-choice preview mode (max 1 with singleChoice) blocks further picks even when
        // allowMultiple is true.
        return allowMultiple && !isPreviewEnabled()
    }

    override fun isMediaSelected(entity: MediaEntity): Boolean {
        return selectedEntities.contains(entity)
    }

    override fun isPreviewEnabled(): Boolean {
        return getMaxCount() == 1 && singleChoice
    }

    override fun isMultiSelect(): Boolean {
        return pickerConfig.isMultiSelect
    }

    override fun isLimitReached(count: Int): Boolean {
        // With limit 9, a count of 9 returns true and a count of 8 returns false; with limit 0 it
        // always returns false.
        return getMaxCount() > 0 && count >= getMaxCount()
    }

    /** 动态 TAB 列表 */
    private val tabsLive = MutableLiveData<List<AlbumTabItem>>()

    val tabsLiveView: LiveData<List<AlbumTabItem>> = tabsLive

    /** 加载状态 */
    private val loadingLive = MutableLiveData<Boolean>()

    /** 选择数量 LiveData */
    val countLive = MutableLiveData(0)

    val countLiveView: LiveData<Int> = countLive

    fun getEntitiesForTab(index: Int): List<MediaEntity> {
        val tabs = tabsLive.value ?: return emptyList()
        // Out-of-range indexes, or tabs not built yet, yield an empty list instead of throwing.
        if (index < 0 || index >= tabs.size) return emptyList()
        val tab = tabs[index]
        return when (tab.type) {
            // Returns the backing lists themselves, so a later updateAllMedia call changes what
            // the caller holds.
            AlbumTabType.ALL -> allMedia
            AlbumTabType.RECENT -> recentEntities
            AlbumTabType.FOLDER -> tab.folder?.mediaEntityList ?: emptyList()
        }
    }

    /** 全部选中列表（用于计算顺序编号） */
    private val selectedEntities = CopyOnWriteArrayList<MediaEntity>()

    private val lastSelected = CopyOnWriteArrayList<MediaEntity>()

    override fun getDisabledItems(): CopyOnWriteArrayList<MediaEntity> {
        return lastSelected
    }

    override fun onCleared() {
        // 取消加载协程、清理数据
        loadJob?.let { it.cancel() }
        loadJob = null
        allMedia.clear()
        recentEntities.clear()
        // This clears the shared companion list, which also affects other instances.
        cachedSelection.clear()
        selectedEntities.clear()
        lastSelected.clear()
    }

    /**
     * 恢复缓存的待恢复选中状态。
     * 全量数据加载完成后清空缓存，否则保留以便下次恢复。
     */
    fun restorePendingSelection(folders: List<MediaFolder>) {
        val pending = cachedSelection
        if (pending.isEmpty()) return
        // Before any load has filled allMedia, it falls back to flattening the given folders so a
        // snapshot can still restore.
        val allMedia = this.allMedia.ifEmpty {
            ArrayList<MediaEntity>().apply { folders.forEach { f -> addAll(f.mediaEntityList) } }
        }
        pending.forEach { saved ->
            val matched = allMedia.firstOrNull { saved.path == it.path }
            // The library's own instance is added, matched by path, and not the cached one;
            // entities already selected are skipped.
            if (matched != null && matched !in selectedEntities) {
                selectedEntities.add(matched)
            }
        }
        // The cache is dropped only if a full load had already finished before this call;
        // otherwise it is kept for the next pass.
        if (loadingLive.value == true) {
            pending.clear()
        }
    }

    fun loadData(context: Context, force: Boolean) {
        // Unless forced, a running load or a finished load that already produced tabs is reused
        // instead of querying again.
        if (!force && loadJob?.isActive == true) return
        if (!force &&
            loadingLive.value == true && !tabsLive.value.isNullOrEmpty()
        ) return
        loadJob?.let {
            it.cancel()
        }
        loadJob = viewModelScope.launch {
            loadingLive.value = false
            // Reset so that the first snapshot of this run builds the tabs again.
            tabsInitialized = false
            val result = FileQueryHelper.queryAlbums(
                context,
                setOf(QueryType.IMAGE),
                minFileSize,
                maxFileSize,
                {
                    flagLive.postValue(true)
                },
                { fastSnapshot ->
                    launch {
                        applyFolders(fastSnapshot)
                    }
                },
            )
            // Cancels snapshot-applying children that have not run yet, so a late snapshot cannot
            // overwrite the full result applied below.
            coroutineContext.cancelChildren()
            val fullList = result.mediaFolders
            dedupeFolderNames(fullList)
            updateAllMedia(fullList)
            // 同时更新最近使用
            if (RecentUsedMediaStore.updateFromLibrary(recentEntities, allMedia)) {
                // Saved only when updateFromLibrary reports a change.
                RecentUsedMediaStore.saveRecentMedia(recentEntities)
            }
            restorePendingSelection(result.mediaFolders)
            // 全量数据加载完成：刷新 folders 与 tabs
            foldersLive.value = fullList.toList()
            // Tabs are rebuilt here even if a snapshot already built them, so the final tab list
            // matches the full folder set.
            buildTabs(fullList) // 使用完整数据确保首次构建 TAB 完整
            loadingLive.value = true
        }
    }

    private fun applyFolders(mediaFolders: List<MediaFolder>) {
        // 去重命名
        dedupeFolderNames(mediaFolders)
        // 更新全部
        updateAllMedia(mediaFolders)
        // 恢复数据
        restorePendingSelection(mediaFolders)
        // 刷新 folders
        foldersLive.postValue(mediaFolders.toList())

        // 首次构建 TAB
        if (!tabsInitialized) {
            tabsInitialized = true
            // Later snapshots in the same run update folders and allMedia but keep the first tab
            // list.
            buildTabs(mediaFolders)
        }
    }

    private fun updateAllMedia(mediaFolders: List<MediaFolder>) {
        allMedia.clear()
        // Newest addTime first; an entity listed in two folders appears twice.
        allMedia.addAll(mediaFolders.asSequence().flatMap { it.mediaEntityList.asSequence() }.sortedByDescending { it.addTime }.toList())
    }

    private fun dedupeFolderNames(mediaFolders: List<MediaFolder>) {
        val nameCount = mutableMapOf<String, Int>()
        mediaFolders.forEach { folder ->
            var baseName = folder.name ?: ""
            with(pickerConfig) {
                if (baseName.isNotEmpty()) {
                    // The first alias whose key contains the folder name replaces it, so two
                    // folders can collapse to one display name.
                    val matchedKey = folderAliases.entries.firstOrNull { it.key.contains(baseName) }
                    if (matchedKey != null) baseName = matchedKey.value
                }
            }
            val count = nameCount.getOrDefault(baseName, 0)
            // Repeated names are numbered in order: three folders named Camera become "Camera",
            // "Camera 1" and "Camera 2".
            folder.nickName = if (count > 0) "$baseName $count" else baseName
            nameCount[baseName] = count + 1
        }
    }

    private fun buildTabs(mediaFolders: List<MediaFolder>) {
        val newTabs = mutableListOf<AlbumTabItem>()
        newTabs.add(AlbumTabItem(AlbumTabType.ALL, "全部", null))
        newTabs.add(AlbumTabItem(AlbumTabType.RECENT, "最近使用", null))
        mediaFolders.forEach { folder ->
            newTabs.add(AlbumTabItem(AlbumTabType.FOLDER, folder.nickName ?: folder.name ?: "", folder))
        }
        // This is a direct setValue and not postValue, so it must run on the main thread, as the
        // viewModelScope coroutines do.
        tabsLive.value = newTabs
    }
}
