/*
 * Keeps the conversation list LiveData in step with two sources: the server conversation list,
 * fetched through mRepo behind a five-second cache and a shared in-flight request, and the first
 * local Rong conversation page. Refreshes come from subscriptions started in init (connection
 * status, list-dirty events, the external notifier) or from direct calls. A full refresh fetches
 * server data first and the local page second, then keeps local conversations whose targetId
 * matches a server targetRongUserId and sorts and publishes them. When both lists are non-empty,
 * it then deletes the unmatched local ones. requestSingleConversationUpdate patches one entry in
 * place, and onCleared cancels the two flow subscriptions stored by init.
 */
package com.app.yuni.message.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.conversation.event.ConversationRefreshNotifier
import app.idol.chat.ImConversationEntity as ServerConversation
import app.idol.chat.UiConversation
import app.idol.chat.toUiConversation
import com.app.yuni.libim.ConversationListDirtyImEvent
import com.app.yuni.libim.ImConnectionCenter
import com.app.yuni.libim.ImConversationManager
import com.app.yuni.libim.ImEventFlows
import com.app.yuni.message.fragment.ConversationObserver
import com.app.yuni.message.repo.ConversationRepo
import com.core.base.ktx.AppLogger
import com.core.base.vm.BaseViewModel
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

/**
 * 会话列表 ViewModel
 * 特别说明：
 * - 负责维护会话列表的 LiveData 数据源，并根据单条会话更新信号执行差量刷新；
 * - 连接真相统一读取 ImEventFlows.connectionStatus；
 * - 消息更新统一读取 ImEventFlows.conversationMessage；
 * - 单条会话无效时不触发全量拉取。
 */
class ConversationListViewModel(
    val mRepo: ConversationRepo,
) : BaseViewModel() {
    /**
     * 统一连接状态；来源是 ImEventFlows.connectionStatus。
     */
    private val mutableConnectionStatus = MutableLiveData<ConnectionStatus>()
    /**
     * Read-only view for observers; the value is written only from the connection flow in init, so
     * it stays unset until that flow emits a non-null status.
     */
    val connectionStatus: LiveData<ConnectionStatus> = mutableConnectionStatus

    /**
     * 当前会话列表 LiveData，供上层页面订阅。
     */
    @JvmField val conversationListLiveData =
        MutableLiveData<List<UiConversation>>()
    /**
     * Guards cachedConversations, hasCachedSnapshot, lastFetchTime and serverJob. It is held only
     * for bookkeeping and released before any await, so a slow server call never blocks other
     * callers from joining it.
     */
    private val mutex: Mutex = Mutex()

    // 缓存服务端会话快照，用于复用最近5秒内的查询结果。
    private var cachedConversations: List<ServerConversation> = emptyList()

    /**
     * Separates "never fetched" from "fetched but empty". It becomes true after the first
     * completed wait, even when that wait returned an empty list.
     */
    private var hasCachedSnapshot: Boolean = false


    /**
     * Wall-clock milliseconds of the last completed server wait. It is compared with
     * System.currentTimeMillis to decide whether the cache is still inside
     * REFRESH_INTERVAL_MILLIS.
     */
    private var lastFetchTime: Long = 0L

    // 记录进行中的服务端会话请求，复用 inflight Call
    private var serverJob: Deferred<List<ServerConversation>>? = null

    // 记录首次刷新是否完成，避免未初始化前处理刷新事件
    var firstRefreshDone = false

    /**
     * Passed as the failure callback to the server and local fetches; it is invoked with an error
     * message, which may be null. It is cleared in onCleared, and requestSingleConversationUpdate
     * reads it only when its coroutine reaches the server fetch.
     */
    var conversationFilter: ConversationObserver? = null

    /**
     * Size of the single local page fetched from start time 0 on every full refresh. Connection
     * and dirty-event refreshes reuse whatever value is set here at the moment they fire.
     */
    var pageSize: Int = INITIAL_PAGE_SIZE

    // 连接状态订阅协程；注册时创建，注销时取消并清空。
    private var connectionStatusSubscription: Job? = null

    // 连接状态监听注册标记；注册时置为 true，注销时置为 false。
    private var connectionListenerRegistered = false

    // 消息订阅协程；注册时创建，注销时取消并清空。
    private var messageSubscription: Job? = null

    // 消息监听注册标记；注册时置为 true，注销时置为 false。
    private var messageListenerRegistered = false

    /**
     * Runs once per instance and starts three collectors in viewModelScope. Both registration
     * flags are still false at this point, so both subscription branches run and store their Job
     * for onCleared.
     */
    init {

        // 1. 注册连接状态监听
        if (connectionListenerRegistered) {
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注册连接监听跳过：已注册"
            )
        } else {
            // Updates connectionStatus on every non-null emission. CONNECTED also triggers a full
            // refresh, but only once firstRefreshDone is true.
            connectionStatusSubscription = ImEventFlows.connectionStatusReadOnly
                .onEach { status ->
                    if (status == null) {
                        return@onEach
                    }
                    AppLogger.log(
                        this@ConversationListViewModel,
                        "ConversationListViewModel 收到统一连接状态：$status"
                    )
                    // The null check above guarantees a value here; the cast narrows the flow
                    // element to the Rong ConnectionStatus type that the LiveData holds.
                    mutableConnectionStatus.value = status as ConnectionStatus
                    if (status == ConnectionStatus.CONNECTED) {
                        // Before onRefreshRequested has run once, a CONNECTED status is recorded
                        // but no fetch starts, so the first load is always driven by a refresh
                        // request.
                        if (!firstRefreshDone) {
                            return@onEach
                        }
                        AppLogger.log(
                            this@ConversationListViewModel,
                            "ConversationListViewModel 连接成功，自动刷新会话列表，startTime=0, pageSize=" + pageSize
                        )
                        requestConversations(pageSize, conversationFilter, "connected")
                    }
                }
                .launchIn(viewModelScope)


            // 注册连接状态监听成功
            connectionListenerRegistered = true


            // 主动刷新当前连接状态
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 主动刷新当前连接状态：" + ImConnectionCenter.getConnectionStatus()
            )
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注册连接监听成功"
            )
        }


        // 2. 注册消息监听事件
        if (messageListenerRegistered) {
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注册消息监听跳过：已注册"
            )
        } else {
            // Each dirty event causes a full refresh through onRefreshRequested. The event's
            // targetId is only logged, so this path never uses the single-conversation update.
            messageSubscription = ImEventFlows.conversationListDirtyReadOnly
                .onEach { event ->
                    event as ConversationListDirtyImEvent
                    AppLogger.log(
                        this@ConversationListViewModel,
                        "ConversationListViewModel 收到会话列表刷新信号，targetId=" + event.targetId +
                                ", reason=" + event.reason
                    )
                    onRefreshRequested(event.reason)
                }
                .launchIn(viewModelScope)
            messageListenerRegistered = true
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注册消息监听成功"
            )
        }
        // 3. 监听外部会话刷新信号
        viewModelScope.launch {
            // collect suspends for the lifetime of viewModelScope. This coroutine's Job is not
            // stored, so it ends only when the scope is cancelled, not through the flags handled
            // in onCleared.
            ConversationRefreshNotifier.eventFlow.collect(
                ExternalRefreshCollector(
                    this,
                    this@ConversationListViewModel
                )
            )
        }

    }

    /**
     * 刷新入口：
     * - 首次使用默认参数刷新；
     * - 后续沿用当前页大小与回调执行刷新；
     * - reason 仅用于日志定位刷新来源。
     */
    fun onRefreshRequested(reason: String) {
        // The first call flips firstRefreshDone, which also enables the auto-refresh on CONNECTED
        // in the connection collector. Every call, first or later, then runs the same full refresh
        // with the current pageSize and conversationFilter.
        if (!firstRefreshDone) {
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 收到刷新触发，首次使用默认参数刷新，reason=" + reason
            )
            firstRefreshDone = true
        }

        requestConversations(pageSize, conversationFilter, reason)
    }

    /**
     * 获取服务端会话列表，带缓存与去重复用。
     * - 复用最近5秒内的缓存结果；
     * - 如有进行中的请求则共享结果，避免重复请求。
     */
    private suspend fun getServerConversationsWithReuse(
        failureCallBack: ((String?) -> Any?)?
    ): List<ServerConversation> {
        // The method runs in three phases: a locked decision (cache hit, join the in-flight job,
        // or start a new one), an unlocked await, and a locked cache update.
        val cachedResult: List<ServerConversation>?
        var deferred: Deferred<List<ServerConversation>>? = null
        val now = System.currentTimeMillis()
        mutex.lock()
        try {
            // Example: lastFetchTime=10000 and now=13000 give an age of 3000 < 5000, so the cache
            // is used. At now=15000 the age is 5000, so a fetch is needed. If the clock went
            // backwards (now < lastFetchTime), needFetch is false but the range check below fails,
            // so the fetch branch runs.
            val needFetch = (!hasCachedSnapshot) || (now - lastFetchTime >= REFRESH_INTERVAL_MILLIS)
            cachedResult = if ((!needFetch) && hasCachedSnapshot && (now - lastFetchTime) in 0 until REFRESH_INTERVAL_MILLIS) {
                AppLogger.log(
                    this@ConversationListViewModel,
                    "ConversationListViewModel 命中服务端会话5秒缓存，间隔=" + (now - lastFetchTime) + "ms，数量=" + cachedConversations.size
                )
                cachedConversations
            } else {

                // A finished or cancelled job is not reused, even if the cleanup in phase three
                // has not yet cleared serverJob.
                val inflightDeferred: Deferred<List<ServerConversation>>? = serverJob
                if ((inflightDeferred == null) || (!inflightDeferred.isActive)) {
                    AppLogger.log(
                        this@ConversationListViewModel,
                        "ConversationListViewModel 发起新的服务端会话请求"
                    )
                    // The job lives in viewModelScope rather than in the caller's coroutine, so
                    // cancelling one waiting caller does not cancel a fetch that others share.
                    // Errors are caught inside the job, which then resolves to an empty list.
                    val job = viewModelScope.async {
                        try {
                            mRepo.fetchImConversations()

                        } catch (e: Throwable) {
                            AppLogger.log(
                                this,
                                "ConversationListViewModel 服务端会话请求失败：" + e.message
                            )
                            // Only the callback of the caller that started the job is invoked for
                            // an error inside it; callers that joined later see just the empty
                            // result.
                            failureCallBack?.invoke(e.message ?: e.cause?.message)
                            emptyList()
                        }
                    }
                    serverJob = job
                    deferred = job
                } else {
                    AppLogger.log(
                        this@ConversationListViewModel,
                        "ConversationListViewModel 复用进行中的服务端会话请求"
                    )
                    deferred = inflightDeferred
                }
                null

            }
        } finally {
            mutex.unlock()
        }



        // 命中缓存直接返回。
        if (cachedResult != null) {
            return cachedResult
        }

        // 等待服务端会话请求完成
        val result = try {
            // Reaching this point means deferred was set under the lock, so the empty-list
            // fallback is only a type default.
            deferred?.await() ?: emptyList()

        } catch (e: Throwable) {
            // Cancellation of the waiting caller is rethrown so its coroutine stops. Other errors
            // are reported to the callback and treated as an empty result.
            if (e is CancellationException) throw e
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 等待服务端会话结果失败：" + e.message
            )
            failureCallBack?.invoke(e.message ?: e.cause?.message)
            emptyList()
        }

        // 更新缓存并释放当前 job
        val snapshot: List<ServerConversation>
        mutex.lock()
        try {
            // An empty result never replaces a non-empty cache, yet lastFetchTime still advances.
            // A failed fetch therefore keeps serving the previous snapshot for the next five
            // seconds.
            if (result.isNotEmpty()) {
                cachedConversations = result

            } else if (!hasCachedSnapshot) {
                cachedConversations = emptyList()

            }
            hasCachedSnapshot = true
            lastFetchTime = System.currentTimeMillis()
            // The identity check clears serverJob only if no newer job has replaced it and this
            // one is done, so a fetch started by another caller in the meantime is left alone.
            if ((serverJob === deferred) && (deferred != null) && (deferred.isCompleted)) {
                serverJob = null
            }
            // Example: the cache holds 8 conversations and this fetch fails with an empty result,
            // so the 8 cached ones are returned. An empty list comes back only while no fetch has
            // ever returned data.
            snapshot = if (result.isNotEmpty()) result else cachedConversations
        } finally {
            mutex.unlock()
        }
        AppLogger.log(
            this@ConversationListViewModel,
            "ConversationListViewModel 服务端会话快照返回，数量=" + snapshot.size
        )
        return snapshot

    }

    /**
     * 组合排序：
     * - 置顶在前，其次按最新时间降序；
     * - 时间相同按会话类型升序；
     * - 再相同按消息类型升序。
     */
    fun sortConversations(list: ArrayList<UiConversation>): List<UiConversation> {
        // Ordering is pinned first, then latestTime descending, then conversationType2 ascending, then messageType2
        // ascending. sortedWith returns a new list and leaves the input unchanged.
        return list.sortedWith(
            compareByDescending<UiConversation> { it.isTop }.thenByDescending { it.sentTime }
                .thenBy { it.conversationType }
                .thenBy { it.latestMessage?.javaClass?.name }
        )
    }

    /**
     * Only the connection and dirty-event subscriptions are cancelled here. The external notifier
     * collector and any running fetch coroutines end with viewModelScope.
     */
    override fun onCleared() {
        // 清理会话回调引用
        conversationFilter = null


        // 注销消息监听事件
        if (!messageListenerRegistered) {
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注销消息监听跳过：未注册"
            )
        } else {
            // 取消消息监听订阅
            messageSubscription?.cancel()
            messageSubscription?.let {
                messageSubscription = null
            }

            // 标记消息监听已注销
            messageListenerRegistered = false

            // 注销消息监听成功
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注销消息监听成功"
            )
        }


        // 注销连接状态监听
        if (!connectionListenerRegistered) {
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注销连接监听跳过：未注册"
            )
        } else {
            // 取消连接状态监听订阅
            connectionStatusSubscription?.cancel()
            connectionStatusSubscription?.let {
                connectionStatusSubscription = null
            }

            // 标记连接状态监听已注销
            connectionListenerRegistered = false

            // 注销连接状态监听成功
            AppLogger.log(
                this@ConversationListViewModel,
                "ConversationListViewModel 注销连接监听成功"
            )
        }




    }

    /**
     * 依次获取服务端会话与融云会话，匹配差异后发出已排序的会话列表。
     * reason 仅用于日志定位刷新来源。
     */
    fun requestConversations(
        pageSize: Int,
        failureCallBack: ConversationObserver?,
        reason: String
    ) {
        // 1. 开始组合拉取会话
        AppLogger.log(
            this,
            "ConversationListViewModel 开始组合会话列表" + "，reason=" + reason
        )
        // The steps run in order on viewModelScope. The server list is awaited before the local
        // page is read, and LiveData is set before any deletion starts.
        viewModelScope.launch {
            // 2. 拉取服务端会话
            val serverConversations = getServerConversationsWithReuse(failureCallBack)
            AppLogger.log(
                this,
                "ConversationListViewModel 服务端会话数据准备完成，数量=" + serverConversations.size
            )

            // 3. 拉取融云会话
            val rcConversations = try {
                // Always reads the first page from start time 0, so only up to pageSize local
                // conversations take part in matching and deletion.
                repositoryFetch(pageSize)
            } catch (e: Throwable) {
                AppLogger.log(
                    this,
                    "ConversationListViewModel 获取融云会话列表失败：" + e.message
                )
                failureCallBack?.invoke(e.message ?: e.cause?.message)
                emptyList()
            }
            AppLogger.log(
                this,
                "ConversationListViewModel 融云会话获取成功，数量=" + rcConversations.size
            )

            // Step3. 匹配梳理出差异
            val (mergedUiConversations, needDeleteConversations) =
                if (rcConversations.isNotEmpty() && serverConversations.isNotEmpty()) {
                    // 4. 会话匹配完成
                    val serverMap: Map<String?, ServerConversation> =
                        serverConversations.associateBy { it.targetRongUserId }
                    // This first pass only counts matches for the log; the second pass below
                    // builds the UI list, both in local-list order.
                    var matchedCount = 0
                    // Example: local [A, B, C] and server [A, C] give UI items for A and C,
                    // sorted, and B is queued for deletion. If two server items share a
                    // targetRongUserId, associateBy keeps the last one.
                    val unmatchedRcList = java.util.ArrayList<Conversation>()
                    for (rc in rcConversations) {
                        val match = serverMap[rc.targetId]
                        if (match != null) {
                            matchedCount++
                        } else {
                            unmatchedRcList.add(rc)
                        }
                    }
                    AppLogger.log(
                        this@ConversationListViewModel,
                        "ConversationListViewModel 会话匹配完成：匹配=" + matchedCount + ", 未匹配=" + unmatchedRcList.size
                    )

                    // 5. 组合排序
                    val builtUiList: java.util.ArrayList<UiConversation> = java.util.ArrayList()
                    for (rc in rcConversations) {
                        val server = serverMap[rc.targetId]
                        if (server != null) {
                            builtUiList.add(
                                rc.toUiConversation(server)
                            )
                        }
                    }
                    // When the server list is empty, which also covers both lists being empty, the
                    // current LiveData list is published again and nothing is deleted. A failed or
                    // empty server fetch therefore never clears the screen or the local store.
                    // When only the local page is empty, the UI becomes empty and rcConversations,
                    // being empty, deletes nothing.
                    val sorted = sortConversations(builtUiList)
                    sorted to unmatchedRcList
                } else if (serverConversations.isEmpty()) {
                    // 服务端会话为空时保留当前列表，不删除融云会话
                    (conversationListLiveData.value ?: emptyList<UiConversation>()) to emptyList<Conversation>()
                } else {
                    // 6. 融云会话为空时不组合，无需删除
                    emptyList<UiConversation>() to rcConversations
                }


            // Step4. 发出新的 UI 快照
            AppLogger.log(
                this,
                "ConversationListViewModel 组合排序完成，返回数量=" + mergedUiConversations.size
            )

            // 7. 会话列表 UI 更新完成
            conversationListLiveData.value =
                mergedUiConversations.toList()


            // Step5. 删除多余的融云会话
            for (rc in needDeleteConversations) {
                // Entries with a null or blank targetId are skipped. Each deletion is started
                // without waiting, and the list was already published without these entries.
                val id = rc.targetId
                if (id.isNullOrBlank()) {
                    continue
                }
                ImConversationManager.deleteConversationAsync(
                    rc.conversationType,
                    id,
                    null,
                )
            }



        }

    }

    // 获取融云会话列表，起始时间为 0 表示从头拉取
    private suspend fun repositoryFetch(pageSize: Int): List<Conversation> =
        ConversationRepo.fetchConversationListByPage(
            0L,
            pageSize,
        )

    /**
     * 按单条会话维度更新：仅处理匹配上的会话，不触发全量分页刷新。
     */
    fun requestSingleConversationUpdate(
        targetId: String,
        conversationType: Conversation.ConversationType,
    ) {
        // A missing or unreadable local conversation ends the update early and never falls back to
        // a full refresh.
        viewModelScope.launch {
            val targetConversation = try {
                // Turns the Rong callback into a suspend call: ConversationCallback receives the
                // continuation to resume, and on cancellation ContinuationReleaser is given the
                // callback.
                suspendCancellableCoroutine<Conversation?> { continuation ->
                    val callback = ConversationCallback(
                        /* continuation = */ continuation,
                        /* targetId = */targetId
                    )

                    continuation.invokeOnCancellation { ContinuationReleaser(callback).invoke(it) }
                    RongCoreClient.getInstance().getConversation(conversationType, targetId, callback)
                }

            } catch (e: Throwable) {
                AppLogger.log(
                    this,
                    "ConversationListViewModel 单条会话获取失败：" + e.message
                )
                null
            }

            if (targetConversation == null) {
                AppLogger.log(
                    this,
                    "ConversationListViewModel 单条会话不存在，跳过更新且不触发全量刷新，targetId=" + targetId
                )
                return@launch
            }

            // May return the five-second cache, so a server-side removal can take up to
            // REFRESH_INTERVAL_MILLIS to show up here.
            val serverConversations = getServerConversationsWithReuse(conversationFilter)
            val serverMap = serverConversations.associateBy { it.targetRongUserId }
            val andMatchedServer = serverMap[targetId]

            // If the server no longer lists this targetId, any UI entry with the same type and id
            // is dropped and the rest is re-sorted, even when nothing was removed.
            if (andMatchedServer == null) {
                val oldUiList = conversationListLiveData.value ?: emptyList()
                val filteredUiList = oldUiList.filterNot { item ->
                    item.conversationType == conversationType
                            && item.targetId == targetId
                }

                AppLogger.log(
                    this,
                    "ConversationListViewModel 单条会话刷新命中服务端缺失，按服务端结果移除，targetId=" + targetId
                )
                conversationListLiveData.value = sortConversations(java.util.ArrayList(filteredUiList)).toList()
                return@launch
            }

            val targetUiConversation = targetConversation.toUiConversation(andMatchedServer)


            val targetType = targetUiConversation.conversationType
            // From here on, matching uses the converted item's type and targetId, while the server
            // lookup above used the targetId parameter.
            val targetId1 = targetUiConversation.targetId

            if (targetId1.isNullOrBlank()) {
                AppLogger.log(
                    this,
                    "ConversationListViewModel 单条会话刷新跳过：targetConversation.targetId 为空"
                )
                return@launch
            }

            val currentUiList = conversationListLiveData.value ?: emptyList<UiConversation>()
            val currentMutableUiList: java.util.ArrayList<UiConversation> =
                java.util.ArrayList(currentUiList)

            // This is the same object as the copy above, so the list currently held by LiveData is
            // never changed in place.
            val mergedUiList: java.util.ArrayList<UiConversation> = currentMutableUiList
            val index: Int = mergedUiList
                    .indexOfFirst { item ->
                        item.conversationType == targetType &&
                                item.targetId == targetId1
                    }
            // An existing entry keeps its slot until the sort below moves it by pin state and
            // time; a new entry is appended before sorting.
            if (index >= 0) {
                mergedUiList[index] = targetUiConversation
                AppLogger.log(
                    this,
                    "ConversationListViewModel 单条会话更新成功，命中已有位置 index=" + index
                )
            } else {
                mergedUiList.add(targetUiConversation)
                AppLogger.log(
                    this,
                    "ConversationListViewModel 单条会话新增成功，targetId=" + targetId
                )
            }


            val sorted = sortConversations(mergedUiList)
            AppLogger.log(
                this,
                "ConversationListViewModel 单条会话刷新完成，返回数量=" + sorted.size
            )
            conversationListLiveData.value = sorted.toList()
        }

    }

    /**
     * INITIAL_PAGE_SIZE is the default for pageSize. REFRESH_INTERVAL_MILLIS sets both the cache
     * lifetime and the age at which a new server fetch is required.
     */
    companion object {
        // 初始页大小与服务端会话缓存有效期
        private const val INITIAL_PAGE_SIZE: Int = 20

        // 服务端会话缓存有效期（毫秒）
        private const val REFRESH_INTERVAL_MILLIS: Long = 5000L
    }
}
