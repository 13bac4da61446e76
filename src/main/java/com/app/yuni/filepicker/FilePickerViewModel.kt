/*
 * Holds the media picker's state as flows: filter settings, the folder list, the selection and the
 * loading and ready flags. loadData turns mediaTypeFilter into QueryType values and queries albums
 * through FileQueryHelper. It stores the recent entities in the companion lists, gives each folder
 * a display nickname and then publishes the folders. updateCurrentSelectIndex writes each entity's
 * selectIndex from its position in selectedEntities followed by tempSelectEntities. The companion
 * lists are shared by every instance and outlive any one view model.
 */
package com.app.yuni.filepicker

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.app.yuni.filepicker.query.FileQueryHelper
import com.app.yuni.filepicker.query.QueryType
import com.app.yuni.home.activity.ActivityStateCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class FilePickerViewModel : ViewModel() {

    private var loadJob: Job? = null

    val uiConfig  = FilePickerUIConfig()

    // 生命周期事件通道
    val eventChannel = Channel<Lifecycle.Event>()

    val isReady = MutableStateFlow(false)
    /** 开始加载时置为 false，加载完成后置为 true */
    val isLoading = MutableStateFlow(false)


    /**
     * A limit of 0 or less means no limit. With a limit of 9, a size of 8 returns false and 9
     * returns true, so callers pass the count before adding.
     */
    fun isOverLimit(size:Int):Boolean{
        return selectLimit.value > 0 && size >= selectLimit.value
    }

    val selectLimit = MutableStateFlow<Int>(0)
    val singleSelectMode = MutableStateFlow<Boolean>(false)

    val previewEnabled=MutableStateFlow<Boolean>(true)

    // 定义总的多媒体类型
    val mediaTypeFilter = MutableStateFlow<String>("image,video")

    /**
     * Both sizes are read only when loadData starts, so changing them affects only the next load.
     */
    val maxFileSize = MutableStateFlow<Long>(0)
    val minFileSize = MutableStateFlow<Long>(0)

    private val foldersState = MutableStateFlow<MutableList<MediaFolder>>(ArrayList())
    val folders = foldersState.asStateFlow()


    private val selectedDataState = MutableStateFlow<MutableList<MediaEntity>>(ArrayList())
    val selectedData = selectedDataState.asStateFlow()

    // 用于存储当前文件夹数据的 StateFlow
    private val currentFolderState = MutableStateFlow<MediaFolder?>(null)
    val currentFolder = currentFolderState.asStateFlow()

    companion object {
        // recentEntities is cleared and refilled by the callback given to queryAlbums on each
        // load.
        val recentFolders: MutableList<MediaFolder> = mutableListOf()
        val recentEntities: MutableList<MediaEntity> = mutableListOf()
    }


    @Deprecated("与selectedData数据重复", ReplaceWith("selectedData"))
    val selectedEntities = CopyOnWriteArrayList<MediaEntity>()
    @Deprecated("与selectedData数据重复", ReplaceWith("selectedData"))
    val tempSelectEntities = CopyOnWriteArrayList<MediaEntity>()

    /**
     * Duplicates are checked with equals here, while indexOfEntity matches by id.
     */
    fun addSelectedEntity(entity: MediaEntity) {
        if (selectedEntities.contains(entity)) return
        selectedEntities.add(entity)
    }

    /**
     * 返回该实体在【已选+临时】集合中的下标(从 0 开始)；未命中返回 -1
     * 约定：
     * - 已选区在前、临时区在后；
     * - 按 id 匹配
     */
    fun indexOfEntity(entity: MediaEntity?): Int {
        if (entity == null) return -1
        // The two lists are joined with the selected items first. With two selected items and temp
        // list [x], x gets index 2. An id found in both lists returns its selected position.
        val all = selectedEntities + tempSelectEntities
        all.forEachIndexed { idx, e ->
            if (e.id == entity.id) return idx
        }
        return -1
    }

    /**
     * 是否处于单选模式：limit=1 且开启 singleSelectMode
     */
    fun isSingleSelectActive(): Boolean = (selectLimit.value == 1 && singleSelectMode.value)

    /**
     * 类型过滤后的媒体（图片/视频）是否被启用
     */
    fun isImageVideoType(): Boolean {
        // Returns false whenever uiConfig is disabled. "audio" and any other unlisted filter
        // string also give false.
        val enabled = uiConfig.isEnabled
        return enabled && (mediaTypeFilter.value == "image,video"
                || mediaTypeFilter.value == "image"
                || mediaTypeFilter.value == "video"
                || mediaTypeFilter.value == "image,video,gif"
                || mediaTypeFilter.value == "gif")
    }



    /**
     * Entities are not de-duplicated, so one that sits in two folders appears twice.
     */
    fun getAllEntities(): ArrayList<MediaEntity>{
        val list = java.util.ArrayList<MediaEntity>()
        folders.value.forEach { list.addAll(it.mediaEntityList) }
        return ArrayList(list)
    }



    // 提供获取最新的同步方法
    fun getFolders(): List<MediaFolder> = folders.value
    fun getSelectedData(): List<MediaEntity> = selectedData.value

    /**
     * The list is copied, so later edits to the caller's list do not reach the flow.
     */
    fun setFolders(dataList: List<MediaFolder>) {
        foldersState.value = dataList.toMutableList()
    }
    fun setSelectedData(list: List<MediaEntity>) {
        // If another thread changes the value between the read and compareAndSet, the loop
        // retries. The stored value is always a fresh copy of the list.
        while (true) {
            val current = selectedDataState.value
            val newList = list.toMutableList()
            if (selectedDataState.compareAndSet(current, newList)) break
        }

    }


    fun updateReadyState(ready: Boolean) {
        isReady.value = ready
    }

    fun sendActivityLifecycleEvent(lifecycleEvent: Lifecycle.Event){
        // The channel has no buffer, so each send suspends until a collector receives it. Without
        // a collector, these coroutines wait until viewModelScope is cancelled.
        viewModelScope.launch {
            eventChannel.send(lifecycleEvent)
        }
    }

    /**
     * Each call starts its own coroutine and does not stop earlier loads.
     */
    fun loadData(context:Context) {
        viewModelScope.launch {

            isLoading.value = false
            // Strings must match exactly, including order. "gif,image" falls to NONE.
            val types = when (mediaTypeFilter.value) {
                "audio" -> setOf(QueryType.AUDIO)
                "image" -> setOf(QueryType.IMAGE)
                "video" -> setOf(QueryType.VIDEO)
                "gif" -> setOf(QueryType.GIF)
                "image,video" -> setOf(
                    QueryType.IMAGE,
                    QueryType.VIDEO
                )
                "image,video,gif" -> setOf(
                    QueryType.IMAGE,
                    QueryType.VIDEO,
                    QueryType.GIF,
                )

                else -> setOf(QueryType.NONE)
            }

            // The same start time feeds the elapsed-time log and ActivityStateCallback.
            val startTime = System.currentTimeMillis()
            FileQueryHelper.queryAlbums(
                context,
                types,
                minFileSize.value,
                maxFileSize.value,
                { recent -> recentEntities.clear(); recentEntities.addAll(recent) },
                ActivityStateCallback(startTime, this@FilePickerViewModel),
            ).let { result ->
                debugLog(
                    """
                FilePickerViewModel222
                耗时 总共：${System.currentTimeMillis() - startTime}
                loadData: ${result.mediaFolders.size} 个文件夹, 
                ${result.mediaFolders.sumOf { it.mediaEntityList.size }} 个文件
            """.trimIndent()
                )

                isLoading.value = true

                // 第一次扫描 计算各个文件夹同名次数
                val countMap = mutableMapOf<String, Int>()
                // 遍历所有文件夹
                for (folder in result.mediaFolders) {
                    // A null name counts as empty, and empty names skip the alias lookup.
                    val name = folder.name ?: ""
                    var serialName = name
                    if (name.isNotEmpty()) {
                        // Alias keys match case-insensitively, and the first match in the map's
                        // iteration order wins.
                        for ((key, customName) in uiConfig.folderAliases) {
                            if (key.equals(name, ignoreCase = true)) {
                                serialName = customName
                                break // 找到第一个匹配项后就停止搜索
                            }
                        }
                    }
                    // 获取当前名字的出现次数（初始为0）
                    val count = countMap.getOrDefault(serialName, 0)
                    // 如果已经出现过（次数 > 0），则在名字后面加上序号
                    if (count > 0) {
                        folder.nickName = "$serialName ${count}"
                    } else {
                        folder.nickName = serialName
                    }
                    // 更新计数
                    countMap[serialName] = count + 1
                }

                // Folders are published only after every nickname has been set.
                setFolders(result.mediaFolders)
            }
        }

    }


    /**
     * 同步"当前所有可见条目"内部的 selectIndex
     * 顺序：已选在前，临时选择在后；
     * 判重：按 entity.id
     */
    fun updateCurrentSelectIndex() {
        // Positions come from the deprecated CopyOnWriteArrayLists, not from selectedData.
        viewModelScope.launch {

            debugLog("updateCurrentSelectIndex: selectedData size = ${selectedEntities.size}, tempSelectData size = ${tempSelectEntities.size}")

            // distinctBy keeps the first occurrence, so an id in both lists keeps its position
            // from the selected list.
            val combineDataList: List<MediaEntity> = (selectedEntities + tempSelectEntities)
                .distinctBy { it.id } // 按唯一ID去重

            debugLog("combineDataList=${combineDataList.size}")

            // 1) 取“所有数据”的快照
            val allDataList = ArrayList(foldersState.value)

            debugLog("allDataList=${allDataList.size}")

            // 2) 在内存里修改 selectIndex
            for (dataItem in allDataList) {
                // Entities are changed in place, and they are the same objects the current folder
                // list already holds. With selected [a, b] and temp [c], c gets 2 and any
                // unmatched entity gets -1. Ids here compare without regard to case.
                for (entity in dataItem.mediaEntityList) {
                    // 找到在 combined 中的索引
                    val position = combineDataList.indexOfFirst { e ->
                        entity.id.equals(e.id, ignoreCase = true)
                    }
                    entity.selectIndex = position
                }
            }

            // debugLog prints nothing, yet its argument is still built, which walks every folder
            // through getAllEntities.
            debugLog("666666updateCurrentSelectIndex: allFolderDataList updated=${getAllEntities().filter { it.selectIndex != -1 }.size}")
            // 3) 用新的快照替换整个 StateFlow
            foldersState.update { allDataList }
        }
    }

    // 调试日志入口，当前构建中不输出任何内容
    private fun debugLog(msg: String) {
    }

}
