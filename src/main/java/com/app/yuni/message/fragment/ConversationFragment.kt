/*
 * Hosts one private conversation and ties the message list, the input panel, NUI voice recording,
 * reply suggestions and the voice-call entry to a view model shared with the activity. The view
 * model feeds the message list, call privilege and conversation params through LiveData, and the
 * observers pass them to the list and panel. Lifecycle callbacks drive the view model's state:
 * onStart/onStop start and stop the specific-moment polling, onResume/onPause set pageActive and
 * restore or save the text draft, and onDestroyView tears down every listener it set in initView.
 * Almost any user action (touch, scroll, keyboard, call, file picker, back) calls
 * interruptPolling, which stops polling at most once per start.
 */
package com.app.yuni.message.fragment

import app.base.activity.MirrorUiActions
import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yuni.message.audio.AudioPermissionHelper
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason
import com.app.yuni.message.nui.NuiManager
import com.app.yuni.message.view.MessageRecyclerView
import com.app.yuni.message.vm.ConversationViewModel
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.dangerous.BluetoothConnectPermission
import app.message.binding.ConversationFragmentBinding
import app.message.effects.DateHeaderDecoration
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.asFlow
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import permission.PermissionManager
import app.text.cue.RecordCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.hjq.permissions.permission.PermissionLists

/**
 * 对话页负责串联消息流、输入面板、NUI 录音与语音通话等入口。
 */
class ConversationFragment : HiltBaseFragment<ConversationFragmentBinding, ConversationViewModel>(), OnRefreshListener, RecordCallback {
    /**
     * Stops polling with reason PAGE_EXIT before finishing the activity, so polling is stopped
     * even when back is pressed. It is registered against viewLifecycleOwner, so it is removed
     * once the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            interruptPolling(SpecificMomentPollingInterruptReason.PAGE_EXIT)
            requireActivity().finish()
        }
    }

    @JvmField var targetId: String = ""
    @JvmField var idolId = 0L
    @JvmField var idolInstanceId = 0L
    private var idolName: String = ""
    @JvmField var lastInputText = ""
    @JvmField var suggestionJob: Job? = null
    @JvmField var isSuspended = false
    @JvmField var suggestionsEnabled = false
    /**
     * Incremented by each resetMessageState call.
     */
    var requestVersion = 0L
    @JvmField var hasPendingVoiceCall = false
    @JvmField var suggestionRequested = false

    // ===== NUI 录音相关 =====
    var recordStartTime = 0L

    // 语音通话权限申请
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.all { it.value }) {
            startVoiceCallActivity()
        }
    }

    private val recordListener = MessageNuiCallback(this)

    // The album picker's result: the picked image is sent (see AlbumResultCallback).
    @JvmField val albumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumResultCallback(this))

    /**
     * Scopes the view model to the activity. Every fragment in the same activity gets the same
     * instance, and its state outlives this fragment's view.
     */
    override fun getViewModelStoreOwner() = requireActivity()

    override fun onDestroyView() {
        // Marks the page inactive before resetting, so nothing driven by the view model treats the
        // page as visible while the view is torn down.
        viewModel.pageActive = false
        viewModel.hasTtsVoice = false
        resetMessageState()
        viewModel.cancelMessageLoading("conversation_fragment_destroy_view")
        // Detaches the NUI session from this fragment, so recognition results no longer reach a
        // view that is being destroyed.
        NuiManager.sessionCallback = null
        binding!!.rvMessages.messageAdapter.ttsController.releaseCurrentPlayer()
        // Every listener set in initView is cleared here, so the widgets keep no references to the
        // fragment after its view is gone.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, null)
        binding!!.root.setOnClickListener(null)
        binding!!.refreshLayout.setOnRefreshListener(null)
        binding!!.tvGoBottom.setOnClickListener(null)
        binding!!.rvMessages.setOnGoBottomVisibilityChangedListener(null)
        binding!!.rvMessages.setOnRetryMessageClickListener(null)
        binding!!.rvMessages.setOnImageMessageClickListener(null)
        binding!!.rvMessages.setOnSuggestionClickListener(null)
        binding!!.rvMessages.setOnTouchListener(null)
        binding!!.rvMessages.setOnMessageListScrolledListener(null)

        // 重置输入面板状态并清理监听器/资源引用
        binding!!.inputPanelView.apply {
            hideEmojiPanel()
            onSendListener = null
            photoListener = null
            cameraListener = null
            attachListener = null
            onEmojiVisibilityListener = null
            voiceListener = null
            locationListener = null
            binding.includeInput.ivMic.setOnClickListener(null)
            binding.includeInput.ivPhoto.setOnClickListener(null)
            binding.includeInput.ivEmoji.setOnClickListener(null)
            binding.includeInput.etInput.setOnClickListener(null)
            binding.includeInput.etInput.setOnEditorActionListener(null)
            binding.includeInput.btnCall.setOnClickListener(null)
            binding.emojiPanelView.setOnEmojiClickListener(null)
            binding.emojiPanelView.setOnDeleteClickListener(null)
            binding.emojiPanelView.setOnSendClickListener(null)
            binding.includeInput.btnVoiceRecord.apply {
                // The timer is cancelled before the reference is dropped, so it stops ticking into
                // a destroyed view.
                countDownTimer?.cancel()
                countDownTimer = null
                onCheckPermission = null
                onRequestPermission = null
                onRecordCallback = null
                onCountdownUpdate = null
                onCancelStateChanged = null
            }
        }
        super.onDestroyView()
    }

    override fun initView(binding: ConversationFragmentBinding) {
        // A missing or blank target id becomes "". Draft handling in onResume and onPause then
        // skips itself.
        targetId = arguments?.getString(ARG_EXTRA_TARGET_ID)?.takeIf { it.isNotBlank() } ?: ""
        idolId = arguments?.getLong(ARG_EXTRA_IDOL_ID, 0L) ?: 0L
        idolInstanceId = arguments?.getLong(ARG_EXTRA_IDOL_INSTANCE_ID, 0L) ?: 0L
        idolName = arguments?.getString(ARG_EXTRA_IDOL_NAME) ?: ""
        arguments?.getString(ARG_EXTRA_IDOL_AVATAR)

        // 注册返回拦截器
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        backPressedCallback.isEnabled = true

        // Wires paging: the list has loaded all older messages when the view model has no more,
        // and reaching the header triggers loadMoreMessages.
        binding.rvMessages.onBindView(
            hasLoadedAllOlderMessages = { !viewModel.hasMore },
            isLoadingOlderMessages = { viewModel.loading },
            onTriggerLoadOlderMessages = {
                viewModel.loadMoreMessages()
            },
            onHeaderExited = {},
        )
        binding.rvMessages.setOnGoBottomVisibilityChangedListener { isVisible ->
            binding.tvGoBottom.isVisible = isVisible
        }
        binding.rvMessages.setOnRetryMessageClickListener { message ->
            MessageFragmentCallback(this, 0).invoke(message)
        }
        binding.rvMessages.setOnImageMessageClickListener { message ->
            MessageFragmentCallback(this, 1).invoke(message)
        }
        binding.rvMessages.setOnIntimacyVoiceCallClickListener {
            checkVoiceCallPermissionAndStart()
        }

        // 点击推荐回复后直接发送。
        binding.rvMessages.setOnSuggestionClickListener { text ->
            requestSuggestions(text)
        }
        // A tap on the background also stops polling.
        binding.root.setOnClickListener { interruptPolling(SpecificMomentPollingInterruptReason.PAGE_EXIT) }
        binding.rvMessages.setOnTouchListener(ReplySuggestionTouchListener(binding, this))
        // Any scroll of the list closes the keyboard or emoji panel and stops polling.
        binding.rvMessages.setOnMessageListScrolledListener { _, _, _, _, _ -> hideInputPanel(); interruptPolling(SpecificMomentPollingInterruptReason.PAGE_EXIT) }
        binding.refreshLayout.setOnRefreshListener(this)

        binding.tvGoBottom.setOnClickListener { scrollToBottomAndHide() }

        binding.inputPanelView.apply {
            // The panel's listeners are the fragment's callbacks by case id: 14 sends the text and
            // asks for suggestions, 5 asks for the album permission and opens the album, 4 (the
            // call button) starts the voice call after its permission check, 0 checks and 1 asks
            // for the microphone when the mic button turns on voice input, and an id without a
            // case (16) takes the emoji panel's visibility.
            onSendListener = MessageFragmentCallback(this@ConversationFragment, 14)
            photoListener = PermissionActionCallback(this@ConversationFragment, 5)
            cameraListener = PermissionActionCallback(this@ConversationFragment, 4)
            // Opening an attachment closes the panel first and stops polling with reason
            // FILE_PICKER.
            attachListener = { hideInputPanel(); interruptPolling(SpecificMomentPollingInterruptReason.FILE_PICKER) }
            onEmojiVisibilityListener = MessageFragmentCallback(this@ConversationFragment, 16)
        }
        binding.inputPanelView.apply {
            voiceListener = PermissionActionCallback(this@ConversationFragment, 0)
            locationListener = PermissionActionCallback(this@ConversationFragment, 1)
        }
        binding.inputPanelView.binding.includeInput.apply {
            btnVoiceRecord.apply {
                // The record button checks and requests the microphone through
                // AudioPermissionHelper, reports recording events to this fragment as its
                // RecordCallback, and mirrors the countdown and the cancel state on
                // voiceRecordView.
                onCheckPermission = { AudioPermissionHelper.check(requireContext()) }
                onRequestPermission = { AudioPermissionHelper.request(this@ConversationFragment) }
                onRecordCallback = this@ConversationFragment
                onCountdownUpdate = { elapsed, total ->
                    MirrorUiActions(5, binding).invoke(elapsed, total)
                }
                onCancelStateChanged = { isCanceling ->
                    binding.voiceRecordView.setCancelState(isCanceling)
                }
            }
        }
        // Runs on each insets change. When the IME is visible, polling stops with reason
        // INPUT_FOCUS and the list jumps to the newest message so it stays above the keyboard. The
        // insets are returned unchanged, so later handling still sees them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                interruptPolling(SpecificMomentPollingInterruptReason.INPUT_FOCUS)
                binding.rvMessages.scrollToBottom()
            }
            insets
        }
    }

    override fun observeViewModel() {
        viewModel.conversationParams.observe(viewLifecycleOwner) { params ->
            MessageFragmentCallback(this, 3).invoke(params)
        }
        viewModel.voiceCallPrivilege.observe(viewLifecycleOwner) {
            // 通话入口可见性直接作用在自定义输入面板上。
            MessageFragmentCallback(this, 4).invoke(it)
        }
        viewModel.messageList.observe(viewLifecycleOwner) { messages ->
            // Case 5 hands the list to the adapter and scrolls to the latest message when asked.
            MessageFragmentCallback(this, 5).invoke(messages)
        }

        // Each new message list reschedules the idle suggestion request. asFlow also emits the
        // current value first, so a request is scheduled on start as well.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageList.asFlow().collectLatest {
                scheduleSuggestionsAfterIdle()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeSuggestions()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeUiEvents()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.pageActive = true
        // Opening or returning to the page clears this conversation's unread state.
        viewModel.clearMessagesUnreadStatus(targetId, null, "conversation_resume")

        // 进入会话页时读取本地草稿并恢复到输入框。
        if (targetId.isNotBlank()) {
            RongCoreClient.getInstance().getTextMessageDraft(
                Conversation.ConversationType.PRIVATE,
                targetId,
                DraftFetchCallback(this, targetId),
            )
        }

        // 成员 ID 有效时刷新语音通话权限。
        if (idolId <= 0L) {
            return
        }
        viewModel.refreshVoiceCallPrivilege(idolId)
    }

    override fun onPause() {
        viewModel.pageActive = false
        viewModel.hasTtsVoice = false
        // TTS playback pauses whenever the page leaves the foreground, and the hasTtsVoice flag is
        // reset with it.
        binding!!.rvMessages.messageAdapter.ttsController.pause()

        // 离开会话时保存输入草稿，空白内容则清除草稿。
        if (targetId.isNotBlank() && view != null) {
            // The text is trimmed before saving, so "  hi " is stored as "hi" and whitespace alone
            // clears the draft.
            val draftText = binding!!.inputPanelView.getInputText().trim()
            if (draftText.isBlank()) {
                // 输入框为空时清除该会话草稿，避免残留历史草稿。
                RongCoreClient.getInstance().clearTextMessageDraft(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    DraftClearCallback(targetId, "draft_cleared"),
                )
            } else {
                // 输入框有内容时保存草稿。
                RongCoreClient.getInstance().saveTextMessageDraft(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    draftText,
                    DraftClearCallback(targetId, "draft_saved"),
                )
            }
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        viewModel.pageStarted = true
        // Resetting interrupted on each start lets polling run again and lets interruptPolling
        // stop it again after the page comes back.
        viewModel.interrupted = false
        viewModel.ensureSpecificMomentPollingStarted()
    }

    override fun onStop() {
        viewModel.pageStarted = false
        viewModel.stopSpecificMomentPolling("page_stop")
        super.onStop()
    }

    /**
     * 下拉刷新时加载更早的消息。
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadMoreMessages()
    }

    /**
     * Sets scrollToBottom on the view model, scrolls the list and hides the jump button. The
     * button only reappears when the list reports it visible again.
     */
    fun scrollToBottomAndHide() {
        viewModel.scrollToBottom = true
        binding!!.rvMessages.scrollToBottom()
        binding!!.tvGoBottom.isGone = true
    }

    private fun MessageRecyclerView.onBindView(
        hasLoadedAllOlderMessages: () -> Boolean,
        isLoadingOlderMessages: () -> Boolean,
        onTriggerLoadOlderMessages: () -> Unit,
        onHeaderExited: () -> Unit,
    ) {
        // stackFromEnd anchors short lists at the bottom, which is where the newest messages sit.
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = messageAdapter
        setHasFixedSize(true)
        itemAnimator = null

        // Both guards keep a second call on the same RecyclerView from adding the date decoration
        // or the scroll listener twice.
        if (scrollTracker == null) {
            DateHeaderDecoration().also {
                scrollTracker = it
                addItemDecoration(it)
            }
        }
        evaluateHasMoreContent = { hasLoadedAllOlderMessages() }
        evaluateIsLoading = { isLoadingOlderMessages() }
        onHeaderEntered = { onTriggerLoadOlderMessages() }
        this.onHeaderExited = { onHeaderExited() }
        if (!initialLoadDone) {
            initialLoadDone = true
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires only on an upward scroll that reaches the top. For example, dy = -12
                    // with canScrollVertically(-1) false calls onHeaderEntered, which loads older
                    // messages.
                    if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                        onHeaderEntered?.invoke()
                    }
                }
            })
        }
    }

    /**
     * 启动语音通话页面，传递目标 ID、成员 ID、成员名、头像和通话状态。
     */
    private fun startVoiceCallActivity() {
        if (binding!!.inputPanelView.voiceMode) {
            binding!!.inputPanelView.hideKeyboard(binding!!.inputPanelView.findFocus())
        }
        binding!!.inputPanelView.hideEmojiPanel()

        // Uses the activity's voice avatar when hosted in ConversationActivity and an empty string
        // otherwise.
        val voiceAvatarUrl = (activity as? ConversationActivity)?.voiceAvatarUrl.orEmpty()

        // The call screen gets the same extra keys this fragment reads, plus a call state of 0.
        ToastUtil.navigate(
            "/module_message/VoiceCallActivity",
            ARG_EXTRA_TARGET_ID to targetId,
            ARG_EXTRA_IDOL_ID to idolId,
            ARG_EXTRA_IDOL_NAME to idolName,
            ARG_EXTRA_IDOL_AVATAR to voiceAvatarUrl,
            "message_extra_voice_call_state" to 0,
        )
    }

    // 语音通话入口仅在权限通过后启动通话流程。
    fun checkVoiceCallPermissionAndStart() {
        // Polling stops even if the permission request that follows is denied.
        interruptPolling(SpecificMomentPollingInterruptReason.START_VOICE_CALL)
        // When recording is already granted, the call starts without asking for Bluetooth.
        // Otherwise both permissions are requested together, and the call starts only on grant.
        // The two empty lambdas ignore the other outcomes.
        if (PermissionLists.getRecordAudioPermission().isGrantedPermission(requireContext())) {
            startVoiceCallActivity()
            return
        }
        val voiceCallPermission = PermissionLists.getRecordAudioPermission()
        // The library's permission cache hands out one BluetoothConnectPermission per name.
        val bluetoothPermission = PermissionLists.getBluetoothConnectPermission()
        PermissionManager.request(
            this,
            arrayOf<IPermission>(voiceCallPermission, bluetoothPermission),
            { startVoiceCallActivity() },
            {},
            {},
        )
    }

    fun resetMessageState() {
        // Cancels both the fragment's and the view model's suggestion jobs and clears the
        // suggestions shown in the list.
        requestVersion++
        suggestionJob?.cancel()
        suggestionJob = null

        viewModel.suggestionsJob?.cancel()
        viewModel.suggestionsJob = null

        binding!!.rvMessages.messageAdapter.setSuggestions(emptyList<Any>())
    }

    /**
     * The keyboard is hidden only in voice mode. The emoji panel is hidden in every case.
     */
    fun hideInputPanel() {
        val inputPanel = binding!!.inputPanelView
        if (inputPanel.voiceMode) {
            inputPanel.hideKeyboard(inputPanel.findFocus())
        }
        binding!!.inputPanelView.hideEmojiPanel()
    }

    /**
     * 记录用户打断并停止特定时刻轮询。
     */
    fun interruptPolling(reason: SpecificMomentPollingInterruptReason) {
        // 已打断时直接返回，避免重复停止轮询。
        if (viewModel.interrupted) {
            return
        }

        // The flag is set before stopping, so any later interrupt during this start returns early.
        // The stop is logged as "user_interrupt_" followed by the reason's logValue.
        viewModel.interrupted = true
        viewModel.stopSpecificMomentPolling("user_interrupt_${reason.logValue}")
    }

    // ========== NUI 语音录音相关方法 ==========
    fun onVoiceRecordFinished() {
        binding!!.voiceRecordView.apply {
            waveAnimator?.cancel()
            waveAnimator = null
            // Fades the record view out over 250 ms and clears isActive at the end.
            animate().alpha(0f).setDuration(250).withEndAction { isActive = false }.start()
        }
        // 录音时长不足 600ms 视为过短
        val duration = if (recordStartTime > 0) SystemClock.elapsedRealtime() - recordStartTime else 0L
        recordStartTime = 0L
        if (duration in 1..599) {
            NuiManager.cancelRecognition()
            AudioPermissionHelper.release(requireContext())
            ToastUtil.show("录音时间过短，请重试")
        } else {
            NuiManager.stop()
        }
    }

    /**
     * Initial load and session reset share one path. It reattaches the NUI callback, clears the
     * pending-call, suggestion and last-input state, cancels suggestions and reloads messages from
     * the start.
     */
    override fun loadData() = onSessionReset()

    override fun onSessionReset() {
        NuiManager.sessionCallback = recordListener
        hasPendingVoiceCall = false
        suggestionRequested = false
        lastInputText = ""
        resetMessageState()
        viewModel.loadInitialMessages()
    }

    fun requestSuggestions(text: String) {
        // Marks a suggestion as requested, then sends the given text as a message to targetId with
        // a no-op completion.
        suggestionRequested = true
        viewModel.sendTextMessage(targetId, text, {})
    }

    fun scheduleSuggestionsAfterIdle() {
        // When suggestions are disabled or suspended, any pending job is cancelled and nothing is
        // scheduled. Otherwise the old job is replaced, so at most one idle request is pending at
        // a time.
        if (!suggestionsEnabled || isSuspended) {
            suggestionJob?.cancel()
            suggestionJob = null
            return
        }
        suggestionJob?.cancel()
        suggestionJob = null
        suggestionJob = viewLifecycleOwner.lifecycleScope.launch {
            requestSuggestionsAfterIdle()
        }
    }

    companion object {
        private const val ARG_EXTRA_TARGET_ID = "message_extra_target_id"
        private const val ARG_EXTRA_IDOL_ID = "message_extra_idol_id"
        private const val ARG_EXTRA_IDOL_INSTANCE_ID = "message_extra_idol_instance_id"
        private const val ARG_EXTRA_IDOL_NAME = "message_extra_idol_name"
        private const val ARG_EXTRA_IDOL_AVATAR = "message_extra_idol_avatar"
    }
}
