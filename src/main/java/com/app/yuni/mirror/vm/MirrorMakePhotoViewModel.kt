/*
 * Backs a single-image picker screen that also submits the chosen photo for making. loadData
 * queries image albums through FileQueryHelper, renames folders with aliases and numbered
 * duplicates, flattens them into a deduplicated all-items list and builds tabs that getAlbumItems
 * reads by index; early folder snapshots fill these before the final result replaces them. The
 * MediaPickerCallback overrides keep the selection in a copy-on-write list checked against
 * maxCount. makePhoto uploads the file, creates a work from the returned URL and publishes its id
 * in makeResult, while loadAssetSummary publishes the repository's summary; both wrap failures in
 * Result instead of throwing.
 */
package com.app.yuni.mirror.vm

import app.filepicker.model.AlbumTabItem
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.yuni.filepicker.FilePickerUIConfig
import com.app.yuni.filepicker.entity.AlbumTabType
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.app.yuni.filepicker.query.FileQueryHelper
import com.app.yuni.filepicker.query.QueryType
import com.app.yuni.filepicker.utils.RecentUsedMediaStore
import com.app.yuni.mirror.repo.MakePhotoRepo
import com.core.base.vm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.idol.model.UserAssetSummaryEntity
import app.media.picker.MediaPickerCallback
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class MirrorMakePhotoViewModel(
    private val mRepo: MakePhotoRepo
) : BaseViewModel(), MediaPickerCallback {
    /**
     * Holds the current album query so that a repeated loadData call can skip or cancel it and
     * onCleared can stop it.
     */
    private var loadJob: Job? = null

    /**
     * Set by the first snapshot that builds tabs in a load and reset when each load starts; both
     * the snapshot coroutines and the load coroutine read and write it.
     */
    @Volatile
    private var assignFolderNames: Boolean = false

    private val recentItems: ArrayList<MediaEntity> = ArrayList()
    /** The recently used list the screen restores from the store and updates on confirm. */
    val recentMedia: ArrayList<MediaEntity> get() = recentItems
    private var pickerConfig: FilePickerUIConfig = FilePickerUIConfig()
    private var maxCount: Int = 1
    var maxSelectCount: Int
        get() = maxCount
        set(value) { maxCount = value }
    private var selectionEnabled: Boolean = true
    var singleSelect: Boolean
        get() = selectionEnabled
        set(value) { selectionEnabled = value }

    /** Emits once a make request has been accepted, so the picking screen can close. */
    val finishEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val allItems: ArrayList<MediaEntity> = ArrayList()
    private val items: MutableLiveData<List<MediaFolder>> = MutableLiveData()
    private val albumTabs: MutableLiveData<List<AlbumTabItem>> = MutableLiveData()
    val albumTabsView = albumTabs

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    private val selectedCount: MutableLiveData<Int> = MutableLiveData(0)
    val selectedCountView = selectedCount

    private val selectedItems: CopyOnWriteArrayList<MediaEntity> = CopyOnWriteArrayList()
    private val disabledItems: CopyOnWriteArrayList<MediaEntity> = CopyOnWriteArrayList()

    val assetSummary = MutableLiveData<Result<UserAssetSummaryEntity>>()
    val assetSummaryView = assetSummary

    /** 提交制作后的结果 */
    val makeResult = MutableLiveData<Result<Long>>()
    val makeResultView = makeResult

    override fun getDisabledItems(): CopyOnWriteArrayList<MediaEntity> = disabledItems

    override fun getUiConfig(): FilePickerUIConfig = pickerConfig

    fun setUiConfig(config: FilePickerUIConfig) {
        pickerConfig = config
    }

    /**
     * A maxCount of zero or below means no limit; with maxCount 1, a count of 1 already reports
     * the limit as reached.
     */
    override fun isLimitReached(count: Int): Boolean = maxCount > 0 && count >= maxCount

    override fun isMediaSelected(item: MediaEntity): Boolean {
        return selectedItems.contains(item)
    }

    override fun getMediaList(): List<MediaEntity> = selectedItems

    override fun setMediaList(list: List<MediaEntity>) {
        selectedItems.clear()
        selectedItems.addAll(list)
    }

    override fun isLoading(): Boolean = false

    override fun selectMedia(item: MediaEntity) {
        if (selectedItems.contains(item)) return
        selectedItems.add(item)
    }

    /**
     * Searches the selected items first and the disabled items after them, matching by id: with
     * two selected and one disabled item, the disabled one reports index 2, and an item in neither
     * list gives -1.
     */
    override fun indexOfMedia(item: MediaEntity): Int {
        return (selectedItems + disabledItems).indexOfFirst { it.id == item.id }
    }

    override fun removeMedia(item: MediaEntity) {
        selectedItems.remove(item)
    }

    override fun getSelectedCount(): Int = selectedItems.size

    override fun replaceMediaList(mediaSelected: List<MediaEntity>?) {
        // Removes every selected item that appears in the given list; null or empty input leaves
        // the selection untouched.
        if (!mediaSelected.isNullOrEmpty()) selectedItems.removeAll { mediaSelected.contains(it) }
    }

    override fun getMaxCount(): Int = maxCount

    override fun canSelectMore(): Boolean = false

    override fun isPreviewEnabled(): Boolean = maxCount == 1 && selectionEnabled

    override fun isMultiSelect(): Boolean = false

    /**
     * Stops an unfinished query and empties every list so that no media entities stay referenced
     * after the model is cleared.
     */
    override fun onCleared() {
        loadJob?.cancel()
        loadJob = null
        allItems.clear()
        recentItems.clear()
        selectedItems.clear()
        disabledItems.clear()
    }

    /**
     * Tab positions follow buildAlbumTabs: 0 is all items, 1 is the recent list and each later
     * index is a folder, so index 3 returns the second folder's media; an out-of-range index, or
     * no tabs yet, gives an empty list.
     */
    fun getAlbumItems(index: Int): List<MediaEntity> {
        val tabs = albumTabs.value ?: return emptyList()
        if (index < 0 || index >= tabs.size) return emptyList()
        val tab = tabs[index]
        return when (tab.type) {
            AlbumTabType.ALL -> allItems
            AlbumTabType.RECENT -> recentItems
            AlbumTabType.FOLDER -> tab.folder?.mediaEntityList ?: emptyList()
        }
    }

    /** 加载用户资产汇总 */
    fun loadAssetSummary() {
        viewModelScope.launch {
            try {
                val data = mRepo.getUserAssetSummary()
                assetSummary.value = Result.success(data)
            } catch (e: Exception) {
                assetSummary.value = Result.failure(e)
            }
        }
    }

    /**
     * 提交制作
     * @param photoFile 选取的照片文件
     * @param templateId 模板ID
     */
    fun makePhoto(photoFile: File, templateId: String) {
        viewModelScope.launch {
            try {
                // The upload must finish first because its returned URL is the input for creating
                // the work; a failure in either step goes to the catch and skips both the success
                // result and the finish event.
                val fileUrl = mRepo.uploadPhoto(photoFile)
                val workId = mRepo.createUserWork(templateId, fileUrl)
                makeResult.value = Result.success(workId)
                // tryEmit does not suspend, and the one-slot buffer lets the emission succeed
                // while a subscriber has not yet collected it.
                finishEvent.tryEmit(Unit)
            } catch (e: Exception) {
                makeResult.value = Result.failure(e)
            }
        }
    }

    fun loadData(context: Context, forceRefresh: Boolean = false) {
        // Without forceRefresh, a running query is left alone, and so is a finished load, where
        // loading is true and tabs exist; with forceRefresh, the previous job is cancelled and a
        // new query starts.
        if (!forceRefresh) {
            if (loadJob?.isActive == true) return
            if (loading.value == true && !albumTabs.value.isNullOrEmpty()) return
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // loading stays false while the query runs and turns true only after the final result
            // has been applied.
            loading.value = false
            assignFolderNames = false
            val result = FileQueryHelper.queryAlbums(
                context,
                setOf(QueryType.IMAGE),
                0L,
                0L,
                { recent ->
                    recentItems.clear()
                    // Each call of the recent callback replaces the recent list as a whole.
                    recentItems.addAll(recent)
                },
                { fastSnapshot ->
                    // Intermediate folder snapshot; tabs are built only once per load
                    launch {
                        applyFolderNames(fastSnapshot)
                        fillAllItems(fastSnapshot)
                        items.postValue(fastSnapshot.toList())
                        // Later snapshots still refresh names, items and folders, but only the
                        // first one builds tabs, which keeps the tab list stable during the scan;
                        // the final result rebuilds the tabs anyway.
                        if (!assignFolderNames) {
                            assignFolderNames = true
                            buildAlbumTabs(fastSnapshot)
                        }
                    }
                }
            )
            // Cancels any snapshot coroutine that is still pending, so none of them can overwrite
            // the final folders, items or tabs applied below.
            coroutineContext.cancelChildren()
            applyFolderNames(result.mediaFolders)
            fillAllItems(result.mediaFolders)
            // The recent list is reconciled against the full library and written back to the store
            // only when updateFromLibrary returns true.
            if (RecentUsedMediaStore.updateFromLibrary(recentItems, allItems)) {
                RecentUsedMediaStore.saveRecentMedia(recentItems)
            }
            items.value = result.mediaFolders.toList()
            buildAlbumTabs(result.mediaFolders)
            loading.value = true
        }
    }

    /**
     * Display names go into nickName, and name is left unchanged for later loads.
     */
    private fun applyFolderNames(folders: List<MediaFolder>) {
        val usedNames = mutableMapOf<String, Int>()
        folders.forEach { folder ->
            var name = folder.name.orEmpty()
            pickerConfig?.folderAliases?.let { folderMap ->
                if (name.isNotEmpty()) {
                    // An alias applies when its key contains the folder name as a substring, and
                    // the first such entry in the map's iteration order wins.
                    val match = folderMap.entries.firstOrNull { (key, _) -> key.contains(name) }
                    if (match != null) {
                        name = match.value
                    }
                }
            }
            var nickName = name
            // Duplicates are numbered by how often the final name has already been seen: three
            // folders all named Camera become Camera, Camera 1 and Camera 2.
            val count = usedNames.getOrDefault(name, 0)
            if (count > 0) {
                nickName = "$name $count"
            }
            usedNames[name] = count + 1
            folder.nickName = nickName
        }
    }

    private fun fillAllItems(folders: List<MediaFolder>) {
        allItems.clear()
        // Flattens the folders in order and keeps the first entity for each id, falling back to
        // the path when the id is null, so an image listed in two folders appears once.
        allItems += folders
            .asSequence()
            .flatMap { it.mediaEntityList.asSequence() }
            .distinctBy { it.id ?: it.path }
            .toList()
    }

    /**
     * The two fixed tabs come before the folders, in the order getAlbumItems relies on; a folder
     * with neither nickName nor name gets an empty label.
     */
    private fun buildAlbumTabs(folders: List<MediaFolder>) {
        val tabs = ArrayList<AlbumTabItem>()
        tabs += AlbumTabItem(AlbumTabType.ALL, "全部", null)
        tabs += AlbumTabItem(AlbumTabType.RECENT, "最近使用", null)
        folders.forEach { folder ->
            val name = folder.nickName ?: folder.name ?: ""
            tabs += AlbumTabItem(AlbumTabType.FOLDER, name, folder)
        }
        albumTabs.value = tabs
    }
}
