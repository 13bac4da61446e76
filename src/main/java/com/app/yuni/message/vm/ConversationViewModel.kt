/*
 * Keeps the state of one private chat screen. Its core is an in-memory, sorted cache of UiMessage
 * objects. The cache is filled by the initial load, by paged loads from MessageRepo, by text and
 * image sends, by the shared IM message flow and by the local-message notifier, and every path
 * goes through insertMessage and then out as a snapshot list. While pageActive is set, incoming
 * messages for the current targetId also refresh the toolbar heart, spark and voice-call state,
 * emit PAG animation events, may prompt VIP info and are marked read, which clears unread counts
 * and posts refresh events. The screen must set _conversationParams first, since every target
 * check reads it. A polling coroutine asks about a specific moment every 20 seconds while polling
 * is allowed, and onCleared cancels the subscriptions, loads, suggestions and polling.
 */
package com.app.yuni.message.vm

import app.session.SessionManager as UserManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.app.yuni.libim.ImConnectionCenter
import com.app.yuni.libim.ImEventFlows
import com.app.yuni.message.entity.UiMessage
import com.app.yuni.message.entity.toUiMessage
import com.app.yuni.message.event.ConversationPagEffectUiEvent
import com.app.yuni.message.fragment.MessageFragmentCallback
import com.app.yuni.message.repo.IntimacyRepo
import com.app.yuni.message.repo.MessageRepo
import com.app.yuni.message.repo.SparkRepo as SparkRepository
import com.app.yuni.message.rong.EasterEggMessage
import com.app.yuni.message.rong.IntimacyLevelUpMessage
import com.app.yuni.message.rong.SparkStatusNoticeMessage
import com.app.yuni.message.rong.shouldDisplayInConversation
import com.core.base.event.MessageEvent
import com.core.base.ktx.AppLogger
import com.core.base.vm.BaseViewModel
import app.conversation.event.ConversationLocalMessageNotifier
import app.conversation.event.ConversationRefreshNotifier
import event.ConversationScreenUiEvent
import app.conversation.event.PlayAnimationEvent
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.InformationNotificationMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.core.base.event.MessageEvent as MessageTypeEvent
import com.app.yuni.libim.ConversationMessageImEvent
import app.conversation.event.LocalMessageEvent
import app.idol.chat.ImIntimacyEntity
import app.idol.chat.ImSparkEntity
import app.idol.chat.DialogueSuggestionEntity
import com.app.yuni.message.repo.getIntimacyInfo
import com.app.yuni.message.repo.getVoiceCallPrivilege
import app.idol.chat.ConversationUiState
import app.idol.chat.GenerateSuggestionsParams
import app.idol.chat.IntimacyInfoParams
import app.idol.chat.ReplySuggestionsResult
import app.idol.chat.SparkStatusParams
import app.idol.chat.SpecificMomentCheckParams
import app.idol.chat.VoiceCallPrivilegeEntity
import app.idol.chat.VoiceCallPrivilegeParams
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet

/**
 * 会话页 ViewModel。
 *
 * 负责：
 * - 当前会话参数。
 * - 历史消息分页、发送消息、消息状态更新。
 * - 聊天页顶部红心、火花状态、语音通话权益等页面渲染状态。
 * - 特定时机小主动轮询。
 */
class ConversationViewModel(
    val messageRepo: MessageRepo,
    private val sparkRepo: SparkRepository,
    private val intimacyRepo: IntimacyRepo
) : BaseViewModel() {

    // ---- UiState：聊天页顶部/会话参数 ----
    private val _connectionStatus = MutableLiveData<IRongCoreListener.ConnectionStatusListener.ConnectionStatus>()
    /**
     * Filled only by the connection status flow subscribed in init; it uses postValue, so it can
     * be updated from any thread, and null statuses never reach it.
     */
    val connectionStatus: LiveData<IRongCoreListener.ConnectionStatusListener.ConnectionStatus> = _connectionStatus
    /**
     * Starts as a default ConversationUiState. While its targetId is blank, loads are skipped and
     * messages from the IM flow are dropped.
     */
    val _conversationParams = MutableLiveData(ConversationUiState())
    val conversationParams: LiveData<ConversationUiState> = _conversationParams

    // ---- UiState：会话消息列表 ----
    private val _toolbarSparkState = MutableLiveData<ImSparkEntity>()
    /**
     * Set by refreshToolbarSparkStatus, which also runs for each SparkStatusNoticeMessage received
     * while pageActive and the idolInstanceId is above zero.
     */
    val toolbarSparkState: LiveData<ImSparkEntity> = _toolbarSparkState
    private val _toolbarHeartState = MutableLiveData<ImIntimacyEntity>()
    /**
     * Set by refreshToolbarHeartState, which also runs for each IntimacyLevelUpMessage received
     * while pageActive and the idolId is above zero.
     */
    val toolbarHeartState: LiveData<ImIntimacyEntity> = _toolbarHeartState
    private val _voiceCallPrivilege = MutableLiveData<VoiceCallPrivilegeEntity>()
    /**
     * Set by refreshVoiceCallPrivilege, which runs alongside the heart refresh on an intimacy
     * level-up.
     */
    val voiceCallPrivilege: LiveData<VoiceCallPrivilegeEntity> = _voiceCallPrivilege
    private val _messageList = MutableLiveData<List<UiMessage>>(emptyList())
    /**
     * Holds copies of the messages cache made by publishMessages, never the cache itself, so later
     * inserts do not change a list an observer already holds.
     */
    val messageList: LiveData<List<UiMessage>> = _messageList

    // ---- 一次性事件（页面事件、回复建议、PAG 特效） ----
    private val _uiEvents = MutableSharedFlow<ConversationScreenUiEvent>(replay = 0, extraBufferCapacity = 8)
    /**
     * The backing flow does not replay, so a collector that subscribes again receives only new
     * events (scroll, load finished, VIP prompt).
     */
    val uiEventsFlow: SharedFlow<ConversationScreenUiEvent> = _uiEvents.asSharedFlow()
    /**
     * Replays the last result to a new collector. Each result carries the requestToken it was
     * asked with, so a collector can tell which request a result answers.
     */
    @JvmField val _suggestionEvents = MutableSharedFlow<ReplySuggestionsResult>(replay = 1)
    val suggestionEventsFlow: SharedFlow<ReplySuggestionsResult> = _suggestionEvents.asSharedFlow()
    /**
     * tryEmit succeeds while fewer than 8 events wait for slow collectors. With no collector at
     * all, an emitted effect is dropped rather than kept.
     */
    private val _pagEffectEvents = MutableSharedFlow<PlayAnimationEvent>(replay = 0, extraBufferCapacity = 8)
    /**
     * As with uiEvents, past effects are not replayed to a new collector.
     */
    val pagEffectEventsFlow: SharedFlow<PlayAnimationEvent> = _pagEffectEvents.asSharedFlow()

    // ---- 消息缓存 ----
    @JvmField val messages = ArrayList<UiMessage>()

    // 按发送时间排序，时间相同时再按消息 id、稳定 key 排序
    private val messageComparator: Comparator<UiMessage> = compareBy<UiMessage> { it.sentTime }
        .thenBy { it.message.messageId }
        .thenBy { it.getStableKey() }

    // ---- 页面运行期成员 ----
    var suggestionsJob: Job? = null
    /**
     * The single running initial or paged load. Starting either load cancels it, and
     * cancelMessageLoading clears it.
     */
    private var messagesLoadJob: Job? = null
    /**
     * Non-null while polling runs. ensureSpecificMomentPollingStarted will not start a second loop
     * while this job is active.
     */
    @JvmField var pollingJob: Job? = null
    /**
     * Blocks overlapping loads. It is set before a load starts and reset when the load completes
     * normally, or by cancelMessageLoading.
     */
    var loading = false
    /**
     * The sentTime of the newest cached message, refreshed after every insert and load.
     * loadMoreMessages falls back to it only when the cache is empty.
     */
    var loadCursor = 0L
    /**
     * Cleared when a page returns fewer than 20 items, when a page adds nothing new, or when the
     * cursor reaches 0 with messages cached.
     */
    var hasMore = true
    /**
     * Used as the scroll flag for messages arriving from the IM flow and the local notifier;
     * loadInitialMessages resets it to true.
     */
    @JvmField var scrollToBottom = true
    /**
     * Gates TTS detection, toolbar refreshes, PAG effects, the VIP prompt and read marking for
     * incoming messages. Messages are still cached while it is false.
     */
    var pageActive = false
    /**
     * Set once a received text message carries a nonblank ttsUrl and a positive ttsDurationMs;
     * nothing in this class resets it.
     */
    @JvmField var hasTtsVoice = false
    /**
     * Together with interrupted, feeds isPollingAllowed. The loop rereads both before each
     * request, so changing them stops polling at the next check.
     */
    var pageStarted = false
    var interrupted = false
    /**
     * Cancelled and cleared in onCleared.
     */
    private var messageFlowJob: Job? = null
    private var connectionJob: Job? = null
    /**
     * Set once the connection flow is subscribed; onCleared cancels that subscription and clears
     * the flag.
     */
    private var connectionListenerRegistered = false

    /**
     * Starts three subscriptions in viewModelScope: IM messages, connection status and local
     * messages. They live until the ViewModel is cleared.
     */
    init {
        // 消息事件：从统一 IM 事件流接收。
        messageFlowJob = ImEventFlows.conversationMessageFlow
            .onEach { event ->
                val received = (event as ConversationMessageImEvent).message
                // Only private conversations are handled.
                if (received.conversationType != Conversation.ConversationType.PRIVATE) {
                    return@onEach
                }
                val currentTargetId = currentConversationParams().targetId
                // A blank current target matches nothing, so messages that arrive before the
                // params are set are not cached.
                if (currentTargetId.isBlank() || received.targetId != currentTargetId) {
                    return@onEach
                }

                // Received messages are forced to the NORMAL delivery state, while sends map their
                // sent status through updateDeliveryState.
                val uiMessage = received.toUiMessage()
                uiMessage.updateDeliveryState(UiMessage.DeliveryState.NORMAL)
                // Checked before inserting. A redelivered copy of a cached message therefore skips
                // TTS detection and the VIP prompt, but still triggers toolbar refreshes and
                // effects.
                val isNewMessage = messages.none { it.isSameMessage(uiMessage) }
                if (pageActive && isNewMessage && received.messageDirection == Message.MessageDirection.RECEIVE) {
                    // Only text message extras are inspected for TTS data.
                    val textContent = received.content as? TextMessage
                    val extra = textContent?.extra?.trim().orEmpty()
                    if (extra.isNotBlank()) {
                        // An extra that is itself a quoted JSON string is unquoted by wrapping it
                        // as a payload value and reading it back. For example, "{\"a\":1}" becomes
                        // {"a":1}. If that parse fails, the raw extra is kept.
                        val normalizedExtra = if (extra.startsWith("\"") && extra.endsWith("\"")) {
                            runCatching { JSONObject("{\"payload\":$extra}").optString("payload") }
                                .getOrDefault(extra)
                        } else {
                            extra
                        }
                        // Extras that are not JSON objects give null and are ignored.
                        val jsonObject = runCatching { JSONObject(normalizedExtra) }.getOrNull()
                        if (jsonObject != null) {
                            val ttsUrl = jsonObject.optString("ttsUrl").orEmpty()
                            val ttsDurationMs = jsonObject.optLong("ttsDurationMs")
                            // Both values are needed: a ttsUrl with a duration of 0 does not set
                            // the flag.
                            if (ttsUrl.isNotBlank() && ttsDurationMs > 0) {
                                hasTtsVoice = true
                            }
                        }
                    }
                }

                // PAG 播放：只处理自定义特效消息
                if (pageActive) {
                    // Refreshes and effects here run only for pageActive, for every matching
                    // message, new or not.
                    when (val content = received.content) {
                        is SparkStatusNoticeMessage -> {
                            // The spark refresh uses idolInstanceId, while the heart and
                            // voice-call refreshes use idolId. A refresh is skipped when its id is
                            // 0 or less, but the effect is still emitted.
                            val idolInstanceId = currentConversationParams().idolInstanceId
                            if (idolInstanceId > 0) {
                                refreshToolbarSparkStatus(idolInstanceId)
                            }
                            // emitPagEffect drops null or blank animation URLs.
                            emitPagEffect(ConversationPagEffectUiEvent.EffectType.SPARK_STATUS_NOTICE, content.payload.animationUrl)
                        }
                        is IntimacyLevelUpMessage -> {
                            val idolId = currentConversationParams().idolId
                            if (idolId > 0) {
                                refreshToolbarHeartState(idolId)
                                refreshVoiceCallPrivilege(idolId)
                            }
                            emitPagEffect(ConversationPagEffectUiEvent.EffectType.INTIMACY_LEVEL_UP, content.payload.animationUrl)
                        }
                        is EasterEggMessage -> emitPagEffect(ConversationPagEffectUiEvent.EffectType.EASTER_EGG, content.payload.animationUrl)
                        else -> Unit
                    }

                    // The VIP prompt fires only for information notices not already cached.
                    if (isNewMessage && received.content is InformationNotificationMessage) {
                        val extra = (received.content as InformationNotificationMessage).extra
                        if (!extra.isNullOrBlank()) {
                            val extraModel = runCatching {
                                val extraJson = JSONObject(extra)
                                // The sceneType key is read first, and the scene key is used when
                                // sceneType is blank or absent.
                                val sceneType = extraJson.optString("sceneType").ifBlank {
                                    extraJson.optString("scene")
                                }
                                InformationNotificationExtra(sceneType)
                            }.getOrDefault(InformationNotificationExtra())
                            // A substring match, so any scene containing this text triggers the
                            // prompt.
                            if (extraModel.sceneType.contains("NonMemberRestrictions")) {
                                _uiEvents.tryEmit(ConversationScreenUiEvent.ShowVipInfoMessage)
                            }
                        }
                    }
                }

                // Always inserted, whether or not the page is active. A copy already in the cache
                // is merged into the existing entry.
                insertMessage(uiMessage, scrollToBottom, true)
                if (pageActive) {
                    // Marks the message read only after it is cached, and only while the page is
                    // active.
                    markAsRead(received)
                }
            }
            .launchIn(viewModelScope)
        AppLogger.log(this, "ConversationViewModel 初始化：订阅统一消息流")

        // 连接监听：订阅统一连接状态流，只注册一次。
        if (connectionListenerRegistered) {
            AppLogger.log(this, "ConversationViewModel 注册连接监听跳过：已注册")
        } else {
            // Skips null statuses and casts each other status to the RongCloud connection status
            // type.
            connectionJob = ImEventFlows.connectionStatusReadOnly
                .onEach { status ->
                    if (status == null) return@onEach
                    AppLogger.log(this, "ConversationViewModel 收到统一连接状态：$status")
                    _connectionStatus.postValue(status as IRongCoreListener.ConnectionStatusListener.ConnectionStatus)
                }
                .launchIn(viewModelScope)
            connectionListenerRegistered = true
            // Logs the status held by ImConnectionCenter at registration time.
            logConnectionStatus()
            AppLogger.log(this, "ConversationViewModel 注册连接监听成功")
        }

        // Carries locally produced messages. Unlike the IM flow, it has no conversation-type check
        // and no side effects beyond inserting and marking read.
        ConversationLocalMessageNotifier.eventFlow
            .onEach { event ->
                event as LocalMessageEvent
                // The event's targetId must equal the current one exactly.
                if (event.targetId != currentConversationParams().targetId) {
                    return@onEach
                }
                val uiMessage = event.message.toUiMessage()
                uiMessage.updateDeliveryState(UiMessage.DeliveryState.NORMAL)
                insertMessage(uiMessage, scrollToBottom, true)
                if (pageActive) {
                    markAsRead(event.message)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Falls back to a fresh default when the LiveData holds null, so callers never get null.
     */
    fun currentConversationParams(): ConversationUiState {
        return _conversationParams.value ?: ConversationUiState()
    }

    /**
     * A blank question is answered at once with an empty list for this token, and no request is
     * made.
     */
    fun requestSuggestions(requestToken: Long, idolInstanceId: Long, userId: Long, question: String) {
        if (question.isBlank()) {
            _suggestionEvents.tryEmit(ReplySuggestionsResult(emptyList(), requestToken))
            return
        }
        // Cancels the previous request so that only the latest one keeps emitting.
        suggestionsJob?.cancel()
        val params = GenerateSuggestionsParams(question, idolInstanceId, userId)
        // On failure an empty result is still emitted for this token. On success the first three
        // items are taken and then filtered to DialogueSuggestionEntity, so fewer than three can
        // be sent; for example, three items with one of another type give two.
        suggestionsJob = messageRepo.generateSuggestions(params) { _ ->
            _suggestionEvents.tryEmit(ReplySuggestionsResult(emptyList(), requestToken))
        }.onEach { list ->
            _suggestionEvents.emit(ReplySuggestionsResult(list.take(3).filterIsInstance<DialogueSuggestionEntity>(), requestToken))
        }.launchIn(viewModelScope)
    }

    /**
     * Blank target or content does nothing. Both send callbacks map sentStatus to a delivery state
     * before inserting. The first inserts with a scroll and the second without, and a later
     * callback for the same message updates the entry already in the cache.
     */
    fun sendTextMessage(targetId: String, content: String, callback: (Any?) -> Unit) {
        if (targetId.isBlank() || content.isBlank()) return
        messageRepo.sendTextMessage(targetId, content, { message ->
            updateDeliveryState(message)
            insertMessage(message, true, true)
        }, { message ->
            updateDeliveryState(message)
            insertMessage(message, false, true)
        }, callback).onEach {
            // Each value the send flow emits clears unread for this target.
            clearMessagesUnreadStatus(targetId, null, "send_message")
        }.launchIn(viewModelScope)
    }

    /**
     * Only a blank target is rejected; content may be empty.
     */
    fun sendImageMessage(targetId: String, imagePath: Uri, content: String, callback: MessageFragmentCallback) {
        if (targetId.isBlank()) return
        messageRepo.sendImageMessage(targetId, imagePath, content, { message ->
            updateDeliveryState(message)
            insertMessage(message, true, true)
        }, { message ->
            updateDeliveryState(message)
            insertMessage(message, false, true)
        }, callback).onEach {
            clearMessagesUnreadStatus(targetId, null, "send_image_message")
        }.launchIn(viewModelScope)
    }

    /**
     * All three conditions are read live, so the result changes as soon as the page state or
     * params change.
     */
    fun isPollingAllowed(): Boolean {
        return pageStarted && !interrupted && currentConversationParams().idolInstanceId > 0
    }

    /**
     * Does nothing when polling is not allowed or a polling job is already active.
     */
    fun ensureSpecificMomentPollingStarted() {
        val idolInstanceId = currentConversationParams().idolInstanceId
        if (!isPollingAllowed()) {
            AppLogger.log(
                this,
                "ConversationViewModel 启动特定时机小主动轮询跳过：pageStarted=$pageStarted, interrupted=$interrupted, idolInstanceId=$idolInstanceId"
            )
            return
        }
        if (pollingJob?.isActive == true) return
        pollingJob = viewModelScope.launch {
            AppLogger.log(this, "ConversationViewModel 启动特定时机小主动轮询，idolInstanceId=$idolInstanceId")
            // Rechecked inside the coroutine, since the state may change before it starts.
            if (!isPollingAllowed()) return@launch
            // The first check runs 20 seconds after the start and each later one 20 seconds after
            // the previous request finishes, so each interval is 20 seconds plus the request time.
            delay(20000L)
            while (isPollingAllowed()) {
                val currentIdolInstanceId = currentConversationParams().idolInstanceId
                if (currentIdolInstanceId <= 0) {
                    AppLogger.log(this, "ConversationViewModel 特定时机小主动轮询停止：idolInstanceId无效")
                    break
                }
                // collect suspends until the request flow completes; failures reach the empty
                // callback, and the loop carries on.
                messageRepo.checkSpecificMoment(SpecificMomentCheckParams(currentIdolInstanceId)) { _ ->
                    // 失败时不做处理，等待下一轮轮询。
                }.onEach { result ->
                    AppLogger.log(
                        this,
                        "ConversationViewModel 特定时机小主动请求结束，idolInstanceId=$currentIdolInstanceId, triggered=${result.triggered}, reason=${result.reason}"
                    )
                }.collect()
                // Rechecked after the request so that a stop during the request does not wait
                // another 20 seconds.
                if (!isPollingAllowed()) break
                delay(20000L)
            }
        }
    }

    /**
     * Clears pollingJob before cancelling so a later ensureSpecificMomentPollingStarted can start
     * afresh; does nothing when no job exists.
     */
    fun stopSpecificMomentPolling(reason: String) {
        val job = pollingJob ?: return
        pollingJob = null
        AppLogger.log(this, "ConversationViewModel 停止特定时机小主动轮询，reason=$reason")
        job.cancel(CancellationException("specific moment polling stopped: $reason"))
    }

    /**
     * Every early return still emits LoadMoreFinished, so a waiting UI always gets a finish event.
     */
    fun loadMoreMessages() {
        val targetId = currentConversationParams().targetId
        if (targetId.isBlank() || loading || !hasMore) {
            _uiEvents.tryEmit(ConversationScreenUiEvent.LoadMoreFinished)
            return
        }
        // Paging asks from one millisecond before the oldest cached message (loadCursor, the
        // newest, when none is cached). For example, oldest 1000 gives cursor 999. The cursor is
        // clamped at 0, and 0 with a non-empty cache ends paging.
        var newCursor = (messages.firstOrNull()?.sentTime ?: loadCursor) - 1
        if (newCursor < 0) newCursor = 0
        if (newCursor == 0L && messages.isNotEmpty()) {
            hasMore = false
            _uiEvents.tryEmit(ConversationScreenUiEvent.LoadMoreFinished)
            return
        }
        // loading is set before the old job is cancelled, so that cancellation's completion
        // handler leaves the flag true.
        loading = true
        messagesLoadJob?.cancel()
        messagesLoadJob = messageRepo.getMessages(newCursor, targetId)
            .onEach { list ->
                val before = messages.size
                // Each item is merged through insertMessage without publishing or scrolling, and
                // the page is published once after the loop.
                list.sortedWith(messageComparator)
                    .forEach { insertMessage(it, false, false) }
                // Inserting older items does not move the newest message, so this normally keeps
                // loadCursor at the newest sentTime.
                loadCursor = messages.lastOrNull()?.sentTime ?: loadCursor
                val delta = messages.size - before
                // delta counts only new, displayable messages. For example, a page of 20 that is
                // all already cached gives delta 0, and a page of 19 is short; both set hasMore to
                // false.
                hasMore = list.size >= 20 && delta > 0
                publishMessages()
            }
            .onCompletion { cause ->
                if (cause is CancellationException) return@onCompletion
                // Cancelled loads skip this reset, leaving loading to whoever cancelled them:
                // cancelMessageLoading clears it, and a new load keeps it true.
                loading = false; _uiEvents.tryEmit(ConversationScreenUiEvent.LoadMoreFinished)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Resets the flags before cancelling, so the cancelled flow's completion handler finds them
     * already cleared and does nothing more.
     */
    fun cancelMessageLoading(reason: String) {
        val currentJob = messagesLoadJob
        if (currentJob != null || loading) {
            AppLogger.log(this, "ConversationViewModel 取消消息加载，reason=$reason")
        }
        messagesLoadJob = null
        loading = false
        currentJob?.cancel(CancellationException("cancel message loading: $reason"))
    }

    /**
     * 清除当前会话未读数，并同步主页会话列表/总未读刷新。
     *
     * 后端调用使用 `ConversationType.PRIVATE`；`triggerSource` 用于区分触发入口。
     */
    fun clearMessagesUnreadStatus(targetId: String, timestamp: Long?, triggerSource: String) {
        // A blank target is logged and skipped.
        if (targetId.isBlank()) {
            AppLogger.log(this, "ConversationViewModel 清除会话未读跳过：targetId为空，triggerSource=$triggerSource")
            return
        }
        val reason = "clear_unread_$triggerSource"
        AppLogger.log(this, "ConversationViewModel 开始清除会话未读，targetId=$targetId, reason=$reason")
        // Both the failure callback and each result post the unread refresh, so the home screen
        // refreshes either way.
        messageRepo.clearMessagesUnreadStatus(
            Conversation.ConversationType.PRIVATE,
            targetId,
            timestamp
        ) { _ ->
            postUnreadRefresh(targetId, reason)
        }.onEach { result ->
            AppLogger.log(this, "ConversationViewModel 清除会话未读结果，targetId=$targetId, result=$result")
            postUnreadRefresh(targetId, reason)
        }.launchIn(viewModelScope)
    }

    /**
     * 通知当前会话未读刷新，并发送主页面总未读刷新事件。
     */
    fun postUnreadRefresh(targetId: String, reason: String) {
        // Notifies twice: the conversation refresh notifier for this target, and an EventBus event
        // for the total unread count.
        ConversationRefreshNotifier.INSTANCE.emitRefresh(
            Conversation.ConversationType.PRIVATE,
            reason,
            targetId
        )
        EventDispatcher.getDefault().post(MessageTypeEvent(MessageEvent.MessageType.RefreshImTotalUnreadCount))
        AppLogger.log(this, "ConversationViewModel 已发送主页面总未读刷新事件，targetId=$targetId, reason=$reason")
    }

    /**
     * Messages with null content, or content that shouldDisplayInConversation rejects, never enter
     * the cache.
     */
    fun insertMessage(message: UiMessage, scrollToBottom: Boolean, shouldPublish: Boolean) {
        val content = message.message.content
        if (content == null || !content.shouldDisplayInConversation()) return

        // A linear search. A match is updated in place and keeps its position, with no re-sort.
        val index = messages.indexOfFirst { it.isSameMessage(message) }
        if (index >= 0) {
            messages[index].apply {
                updateMessage(message.message)
                updateProgress(message.progress)
                updateDeliveryState(message.deliveryState)
            }
        } else {
            // A new message is appended and the whole list is re-sorted, so the cache stays
            // ordered by sentTime, then messageId, then stable key.
            messages.add(message)
            messages.sortWith(messageComparator)
        }

        // loadCursor follows the last, newest entry after every insert.
        loadCursor = messages.lastOrNull()?.sentTime ?: loadCursor
        // Batch loads pass false here and publish once at the end.
        if (shouldPublish) publishMessages()
        if (scrollToBottom) {
            _uiEvents.tryEmit(ConversationScreenUiEvent.ScrollToBottom)
        }
    }

    /**
     * Publishes a copy of the cache. It sets the value directly on the main thread and posts it
     * from other threads; posted values may be coalesced, so that only the latest one is
     * delivered.
     */
    fun publishMessages() {
        val snapshot = messages.toList()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _messageList.value = snapshot
        } else {
            _messageList.postValue(snapshot)
        }
    }

    /**
     * Cancels every job this class started and stops polling. Connection cleanup runs only when
     * the listener was registered.
     */
    override fun onCleared() {
        messageFlowJob?.cancel()
        messageFlowJob = null
        AppLogger.log(this, "ConversationViewModel 销毁：取消统一消息流订阅")
        suggestionsJob?.cancel()
        messagesLoadJob?.cancel()
        stopSpecificMomentPolling("view_model_cleared")
        if (connectionListenerRegistered) {
            connectionJob?.cancel()
            connectionJob = null
            connectionListenerRegistered = false
            AppLogger.log(this, "ConversationViewModel 注销连接监听成功")
        } else {
            AppLogger.log(this, "ConversationViewModel 注销连接监听跳过：未注册")
        }
    }

    /**
     * Asks from cursor 0 and replaces the whole cache. Unlike loadMoreMessages, it emits no event
     * when it skips.
     */
    fun loadInitialMessages() {
        val targetId = currentConversationParams().targetId
        if (targetId.isBlank() || loading) return
        loading = true
        messagesLoadJob?.cancel()
        messagesLoadJob = messageRepo.getMessages(0L, targetId)
            .onEach { list ->
                messages.clear()
                // Keeps the first message for each stable key after sorting. Unlike insertMessage,
                // this path does not filter with shouldDisplayInConversation.
                val seenKeys = HashSet<String>()
                val deduped = ArrayList<UiMessage>()
                list.sortedWith(messageComparator)
                    .forEach { message ->
                        if (seenKeys.add(message.getStableKey())) {
                            deduped.add(message)
                        }
                    }
                messages.addAll(deduped)
                scrollToBottom = true
                // 0 when the first page is empty.
                loadCursor = messages.lastOrNull()?.sentTime ?: 0L
                // Based on the raw page size: a full page of 20 or more allows paging.
                hasMore = list.size >= 20
                publishMessages()
                // Scrolls only when there is something to show.
                if (messages.isNotEmpty()) {
                    _uiEvents.tryEmit(ConversationScreenUiEvent.ScrollToBottom)
                }
            }
            .onCompletion { cause ->
                if (cause is CancellationException) return@onCompletion
                // A completed initial load also sends LoadMoreFinished and clears loading.
                loading = false; _uiEvents.tryEmit(ConversationScreenUiEvent.LoadMoreFinished)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Trims the URL; a null or blank URL emits nothing.
     */
    fun emitPagEffect(type: ConversationPagEffectUiEvent.EffectType, url: String?) {
        val safeUrl = url?.trim().orEmpty()
        if (safeUrl.isBlank()) return
        _pagEffectEvents.tryEmit(PlayAnimationEvent(type, safeUrl))
    }

    /**
     * 将单条接收消息标记为已读，并清除当前会话未读。
     *
     * 自己发送的消息或 `targetId` 为空时跳过。
     */
    private fun markAsRead(message: Message) {
        // Messages this user sent are skipped.
        if (message.messageDirection == Message.MessageDirection.SEND) return
        val targetId = message.targetId.orEmpty()
        if (targetId.isBlank()) return

        // A missing status starts from ReceivedStatus(0). The message object and the SDK are
        // updated only when the status is not already read, and no result callback is passed.
        val receivedStatus = (message.receivedStatus ?: Message.ReceivedStatus(0)).apply {
            if (!isRead) {
                setRead()
                message.receivedStatus = this
                RongCoreClient.getInstance().setMessageReceivedStatus(message.messageId, this, null)
            }
        }

        // Runs even when the message was already read, clearing unread up to this message's
        // sentTime.
        clearMessagesUnreadStatus(targetId, message.sentTime, "message_received_in_active_conversation")
    }

    fun refreshToolbarHeartState(idolId: Long) {
        // Falls back to 0 when no user is signed in, which makes the check below skip the request.
        val userId = UserManager.currentUser()?.userId ?: 0L
        if (userId <= 0L || idolId <= 0L) {
            AppLogger.log(this, "ConversationViewModel 刷新 toolbar 心形状态跳过：userId=$userId, idolId=$idolId")
            return
        }
        // The value is set directly because onEach runs in the collector's context,
        // viewModelScope's main dispatcher.
        intimacyRepo.getIntimacyInfo(IntimacyInfoParams(userId, idolId)).onEach { model ->
            _toolbarHeartState.value = model
            AppLogger.log(
                this,
                "ConversationViewModel 刷新 toolbar 心形状态成功，userId=$userId, idolId=$idolId, level=${model.level}"
            )
        }.launchIn(viewModelScope)
    }

    fun refreshToolbarSparkStatus(idolInstanceId: Long) {
        val userId = UserManager.currentUser()?.userId ?: 0L
        if (userId <= 0L || idolInstanceId <= 0L) {
            AppLogger.log(
                this,
                "ConversationViewModel 刷新 toolbar 火花状态跳过：userId=$userId, idolInstanceId=$idolInstanceId"
            )
            return
        }
        // Each emitted value is cast to ImSparkEntity before being stored.
        sparkRepo.getSparkStatus(SparkStatusParams(userId, idolInstanceId)).onEach { model ->
            model as ImSparkEntity
            _toolbarSparkState.value = model
            AppLogger.log(
                this,
                "ConversationViewModel 刷新 toolbar 火花状态成功，userId=$userId, idolInstanceId=$idolInstanceId, state=${model.state}"
            )
        }.launchIn(viewModelScope)
    }

    /**
     * Unlike the two toolbar refreshes, this one needs no signed-in user, only an idolId above
     * zero.
     */
    fun refreshVoiceCallPrivilege(idolId: Long) {
        if (idolId <= 0L) {
            AppLogger.log(this, "ConversationViewModel 刷新语音通话权益跳过：idolId=$idolId")
            return
        }
        intimacyRepo.getVoiceCallPrivilege(VoiceCallPrivilegeParams(idolId)).onEach { model ->
            // 失败时保留当前权益状态。
            _voiceCallPrivilege.value = model
            AppLogger.log(
                this,
                "ConversationViewModel 刷新语音通话权益成功，idolId=$idolId, unlocked=${model.unlocked}, level=${model.level}"
            )
        }.launchIn(viewModelScope)
    }

    fun logConnectionStatus() {
        AppLogger.log(this, "ConversationViewModel 主动刷新当前连接状态：${ImConnectionCenter.getConnectionStatus()}")
    }

    /**
     * SENDING maps to PROGRESS, FAILED to ERROR and CANCELED to CANCEL. Every other status,
     * including null, maps to NORMAL.
     */
    fun updateDeliveryState(message: UiMessage) {
        when (message.message.sentStatus) {
            Message.SentStatus.SENDING -> message.updateDeliveryState(UiMessage.DeliveryState.PROGRESS)
            Message.SentStatus.FAILED -> message.updateDeliveryState(UiMessage.DeliveryState.ERROR)
            Message.SentStatus.CANCELED -> message.updateDeliveryState(UiMessage.DeliveryState.CANCEL)
            null -> message.updateDeliveryState(UiMessage.DeliveryState.NORMAL)
            else -> message.updateDeliveryState(UiMessage.DeliveryState.NORMAL)
        }
    }
}
