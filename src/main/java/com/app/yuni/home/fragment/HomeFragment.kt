package com.app.yuni.home.fragment

import app.home.adapter.AvatarAdapter
import app.home.adapter.TaskAdapter
import android.graphics.Color
import android.os.SystemClock
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.d0_2
import app.util.AppHelper as HomeFragmentContentBinder
import bus.RegisterBus as BindEventBus
import com.app.yuni.common.entity.UserInfoEntity
import com.app.yuni.home.R
import com.app.yuni.home.constants.HomeConstants
import com.app.yuni.home.vm.IdolViewModel
import com.app.yuni.libim.HomeFlashImEvent
import com.app.yuni.libim.ImEventFlows
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.widget.R as WidgetR
import com.core.base.event.MessageEvent
import com.core.base.ktx.AppLogger
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.dangerous.BluetoothConnectPermission
import controller.HomeFriendHeaderController
import app.home.binding.HomeFragmentBinding
import app.device.DeviceIdProvider
import util.dpToPx
import app.home.data.DailyTaskItemEntity
import app.home.data.DailyTaskOverviewEntity
import app.home.data.HomeFriendItemEntity
import app.home.data.IdolEntity as IdolAssetSnapshotEntity
import app.home.data.UpdateHomeFriendOrderParams
import app.home.data.VoiceSessionStartParams
import app.home.data.IdolInteractionReportParams
import app.home.hero.HomeHeroMatchedInteraction
import app.home.hero.HomeHeroTouchCallback as HeroTouchCallback
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.hjq.permissions.permission.PermissionLists as PermissionProvider
import permission.PermissionManager as PermissionCompat
import androidx.core.content.ContextCompat.getDrawable as getDrawableCompat
import app.session.SessionManager as UserInfoStore
import app.push.HomeHelper as HomeIdolUiBinder
import com.app.yuni.home.activity.observe

/** Home screen with friend list, idol asset and flash state. */
@BindEventBus
class HomeFragment : HiltFragmentBase<HomeFragmentBinding, IdolViewModel>() {
    /**
     * Created on first access and shared by the label RecyclerView (set in initView) and by
     * getLabelAdapter(), so both refer to one adapter instance; its constructor gets
     * HomeLabelHandler(this, 1).
     */
    @get:JvmName("labelAdapterLazy") private val labelAdapter by lazy {
        AvatarAdapter(
            HomeLabelHandler(this, 1)
        )
    }
    /**
     * Passes onDailyTaskClick as the click callback, so every task row click is routed through the
     * taskCode mapping at the bottom of this class.
     */
    private val dailyTaskAdapter by lazy { TaskAdapter(::onDailyTaskClick) }

    /**
     * Set in initView and cleared in onDestroyView; applyFriendList throws through error() if it
     * is still null, so friend data must not be applied before initView or after the view is
     * destroyed.
     */
    private var friendHeaderController: HomeFriendHeaderController? = null
    /**
     * Holds the view-bound content helper; getContentBinder() throws while this is null, so every
     * card update in this class is only valid between initView and onDestroyView.
     */
    private var contentBinder: HomeFragmentContentBinder? = null

    /** Whether the initial friend list load has been triggered. */
    private var initialLoadRequested = false

    /** 好友列表刷新的单槽重入控制。 */
    private var friendListRefreshing = false

    /** 刷新请求挂起计数。 */
    private var pendingRefreshCount = 0

    /** 好友顺序待同步标记。 */
    @JvmField var pendingBatchLoad = false

    /** 批量接口是否进行中（避免重复请求）。 */
    @JvmField var batchLoadInProgress = false

    /** 语音通话会话是否创建中（避免连续请求）。 */
    @JvmField var selectedIdolLoading = false

    /** 已请求过快照的明星（避免重复拉取）。 */
    @JvmField val requestedIdolIds = mutableSetOf<Long>()

    // 好友列表数据。
    @JvmField val friendList = mutableListOf<HomeFriendItemEntity>()

    // 当前选中的明星 ID。
    @JvmField var selectedIdolId: Long = 0L

    /** 当前选中的初始化消息。 */
    @JvmField var selectedIdolMessage: String = ""

    /** 快闪消息按明星存储，确保切换不会串状态。 */
    @JvmField val flashPayloadMap = mutableMapOf<Long, HomeFlashImEvent>()

    /** 好友列表快闪标记缓存（用于 IM 刷新后不丢状态）。 */
    @JvmField val highlightedIdolIds = mutableSetOf<Long>()

    /** 资产快照缓存。 */
    @JvmField val assetInfoMap = mutableMapOf<Long, IdolAssetSnapshotEntity>()

    // Drag ordering callback for label list.
    private var labelTouchHelper: ItemTouchHelper? = null

    /**
     * The binder is dropped first, so any later getContentBinder() call from a late callback fails
     * loudly instead of writing into views that no longer exist.
     */
    override fun onDestroyView() {
        contentBinder = null
        // The header controller keeps the binding and a running animator; cancelling the animator
        // and removing the scroll interceptors stops them from touching the destroyed view
        // hierarchy.
        friendHeaderController?.let { headerController ->
            val headerBinding = headerController.binding
            headerController.animator?.cancel()
            headerController.animator = null
            headerBinding.svContent.setCollapseInterceptor(null)
            headerBinding.svContent.setOnBottomStateChanged(null)
        }
        friendHeaderController = null
        // Drag ordering callback for label list.
        labelTouchHelper?.attachToRecyclerView(null)
        labelTouchHelper = null
        // Release the idol asset view (its release() detaches the touch handling and the PAG listener once).
        binding!!.flAsset.release()
        super.onDestroyView()
    }

    /**
     * App 切前台时主动刷新当前资产详情。
     */
    override fun onResume() {
        // selectedIdolId is 0 until a friend list has been applied, so the first resume makes no
        // request; later resumes refetch the intimacy info and today's tasks.
        super.onResume()
        if (selectedIdolId > 0L) {
            loadRelationInfo(selectedIdolId)
            // refresh = false keeps the current task list on screen while the new one loads,
            // instead of clearing it first.
            loadIdolDetail(selectedIdolId, refresh = false)
        }
    }

    // 首屏绑定行为。
    override fun initView(binding: HomeFragmentBinding) = binding.run {
        // Asset background interaction.
        binding.flAsset.isBaseLooping = true
        binding.flAsset.interactionListener = HomeFragmentAssetActionListener(this@HomeFragment)
        binding.flAsset.interactionMatchedListener = { reportInteraction(it) }
        binding.flAsset.setTouchRegionDebugEnabled(false)

        // Label list initialization (avatar/home content).
        binding.rvLabels.apply {
            // A horizontal strip of idol labels; it works with the drag helper attached below.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = labelAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // The same label list also gets an ItemTouchHelper built from HeroTouchCallback, which
        // takes handler and factory objects bound to this fragment.
        val labelCallback = HeroTouchCallback(
            HomeLabelHandler(this@HomeFragment, 0),
            HomeAdapterFactory(this@HomeFragment, 1)
        )
        labelTouchHelper = ItemTouchHelper(labelCallback).also { it.attachToRecyclerView(binding.rvLabels) }

        // Daily task list initialization.
        binding.taskCard.rvTaskList.apply {
            // Nested scrolling is disabled and the item animator removed because the task list
            // sits inside the scrolling content view and only its rows need to be drawn.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = dailyTaskAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }
        // From this line on, getContentBinder() succeeds; the default card bindings at the end of
        // initView depend on this order.
        contentBinder = HomeFragmentContentBinder(
            this,
            dailyTaskAdapter
        )

        // Scroll content interaction.
        val headerController = HomeFriendHeaderController()
        headerController.binding = this
        // The collapsed header height is 70 dp converted to pixels; applyFriendList writes this
        // value back to flFriendHeader when there is only one group.
        headerController.headerHeight = dpToPx(70)
        svContent.setCollapseInterceptor(
            HomeFragmentHeaderInterceptor(headerController)
        )
        svContent.setOnBottomStateChanged(
            HomeFragmentScrollStateListener(headerController)
        )
        llFriendHeaderToggle.setOnClickListener {
            headerController.toggleHeaderExpand()
        }
        // Posted to the root view so the user header height is measured after the first layout
        // pass, when view sizes are known.
        root.post {
            headerController.updateUserHeaderHeight()
        }
        // The controller is stored only after its listeners are set, so applyFriendList always
        // sees a fully configured controller.
        friendHeaderController = headerController
        binding.ivAddIdol.setOnClickListener {
            ToastUtil.navigate("/module_home/AddIdolActivity")
        }
        binding.ivOpenSide.setOnClickListener {
            EventBus.getDefault().post(
                MessageEvent(MessageEvent.MessageType.OPEN_SIDE_DRAWER)
            )
        }

        // Asset action buttons.
        binding.actionCard.tvActionChat.setOnClickListener { openConversation(null, null) }
        // The call button does not start a session directly; it first goes through the
        // record-audio permission check.
        binding.actionCard.tvActionCall.setOnClickListener { requestVoiceCallPermissions() }
        binding.actionCard.tvActionPhoto.setOnClickListener { EventBus.getDefault().post(MessageEvent(MessageEvent.MessageType.HOME_SHOW_COMING_SOON)) }
        binding.actionCard.tvActionAlbum.setOnClickListener { EventBus.getDefault().post(MessageEvent(MessageEvent.MessageType.HOME_SHOW_COMING_SOON)) }
        // Does nothing when no idol is selected; otherwise it opens the selected idol's flash and
        // consumes its cached payload.
        binding.flashCard.root.setOnClickListener { getSelectedIdol()?.let { openIdolFlash(it) } }

        HomeIdolUiBinder.bindHomeDefaults(this, requireContext())

        // Bind default cards.
        getContentBinder().bindFlashCard(null, null)
        // The cards start empty (no flash, no tasks) until applyFriendList selects an idol.
        getContentBinder().clearTaskList()
    }

    override fun observeViewModel() {
        // Collect IM flash events while the view is resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below RESUMED and
            // starts a new collection on each resume, so the collector only runs while the screen
            // is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ImEventFlows.homeFlashReadOnly.collect(HomeFlashEventCollector(this@HomeFragment))
            }
        }
    }

    // 将选中的明星同步到顶部与资产。
    fun updateSelectedIdolUi(
        selected: HomeFriendItemEntity?,
        resetContent: Boolean
    ) {
        // A null selection clears the initial message and resets the content views, and it also
        // skips the theme color and the snapshot request below.
        if (selected == null) {
            selectedIdolMessage = ""
            getContentBinder().resetView()
            return
        }
        val template = getContentBinder()
        val cachedFlash = flashPayloadMap[selected.idolId]
        // A null or blank idol name is shown as an empty string.
        val displayName = selected.idolName?.takeIf { it.isNotBlank() }.orEmpty()
        template.binding.tvIdolName.text = displayName
        template.bindFlashCard(selected, cachedFlash)
        val context = requireContext()
        // The raw theme color goes to the top background loader as it is; only the tint below
        // falls back to a default.
        val themeColorText = selected.configJson?.themeColor.orEmpty()
        ToastUtil.loadBackground(
            binding!!.topViewBg,
            themeColorText,
            getDrawableCompat(context, WidgetR.drawable.base_ic_top_bg)
        )
        // Home background tint.
        val bgTint = themeColorText.trim().ifBlank { "#009CE1" }
        // Example: themeColor "" becomes the fallback string, and a malformed value such as
        // "blue-ish" makes parseColor throw IllegalArgumentException, so the same fallback color
        // is parsed instead of crashing.
        val color = try {
            Color.parseColor(bgTint)
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#009CE1")
        }
        HomeIdolUiBinder.applyHomeThemeColor(binding!!, context, color)

        // Only a change of selection rebinds the asset view; the initial message becomes the
        // cached avatarUrl, or voiceAvartUrl when avatarUrl is blank, and is empty when nothing is
        // cached for the idol.
        if (resetContent) {
            val entry = assetInfoMap[selected.idolId]
            selectedIdolMessage = entry?.avatarUrl
                ?.let { if (it.isBlank()) entry.voiceAvartUrl else it }
                .orEmpty()
            getContentBinder().bindIntimacy(null)
            // This binds with selectedIdolId, not selected.idolId; applyFriendList assigns
            // selectedIdolId = selected.idolId before it calls this method, so both hold the same
            // id on that path.
            getContentBinder().binding.flAsset.bindIdol(selectedIdolId, entry)
        }

        // Load the asset snapshot once per idol.
        val idolId = selected.idolId
        if (idolId <= 0L) return
        // Set.add returns false for an id that is already present, so each idol's snapshot is
        // requested at most once per fragment instance; this class never removes ids from the set.
        if (!requestedIdolIds.add(idolId)) return
        // Two IdolDataCallback objects with modes 0 and 1 are bound to the same idol: one is
        // passed to the repository call and the other receives the observed LiveData value.
        observe(
            viewModel.mRepo.getIdolDetail(idolId, IdolDataCallback(this, idolId, 0)).asLiveData(),
            IdolDataCallback(this, idolId, 1)::invoke
        )
    }

    /**
     * Reports an interaction that a touch on the idol matched: a failure is only logged; a success
     * reloads the idol and may show the app review sheet once (InteractionReportCallback).
     */
    fun reportInteraction(match: HomeHeroMatchedInteraction) {
        // Interactions are dropped while no idol is selected (id 0).
        val idolId = selectedIdolId
        if (idolId <= 0L) return
        val rule = match.config
        val event = match.gestureEvent
        // The area sent to the callback falls back to the gesture code when the rule has no touch
        // area; the request params still carry the raw touchAreaCode.
        val area = rule.touchAreaCode.ifBlank { event.gestureCode.code }
        @Suppress("UNCHECKED_CAST")
        val params = IdolInteractionReportParams(
            rule.triggerType, rule.actionCode, rule.touchAreaCode, event.gestureCode.code,
            event.occurredAt, event.context as Map<String, Any>
        )
        // The observer ignores the emitted value and always invokes the mode-1 callback with null.
        observe(
            viewModel.mRepo.reportIdolInteraction(idolId, params, InteractionReportCallback(this, idolId, match, area, 0)).asLiveData()
        ) { InteractionReportCallback(this, idolId, match, area, 1).invoke(null) }
    }

    // Finish refresh and drain queued refreshes.
    fun completeFriendListRefresh() {
        // Any number of queued requests is merged into one follow-up. Example: three refresh calls
        // arrive while one is running, so pendingRefreshCount is 3, and after it finishes exactly
        // one more refresh runs, with the selection kept. If this is not called after a refresh,
        // friendListRefreshing stays true and every later refresh is only counted.
        val queued = pendingRefreshCount
        pendingRefreshCount = 0
        friendListRefreshing = false
        if (queued <= 0) return
        AppLogger.d(this, "HomeFragment.completeFriendListRefresh() drain queued refreshes, queuedRefreshCount=$queued")
        refreshFriendList(preserveSelection = true)
    }

    /** 清除明星的快闪缓存。 */
    fun removeIdolCache(item: HomeFriendItemEntity) {
        // Both the payload and the highlight set are cleared, so a later applyFriendList does not
        // restore the flash mark.
        flashPayloadMap.remove(item.idolId)
        highlightedIdolIds.remove(item.idolId)
        updateIdolFlash(item.idolId, hasFlash = false)
    }

    fun getLabelAdapter(): AvatarAdapter = labelAdapter

    // Open idol flash detail.
    fun openIdolFlash(item: HomeFriendItemEntity) {
        val data = flashPayloadMap[item.idolId]
        // A highlight without a payload cannot open the flash screen, so the stale local state is
        // cleared and nothing is opened.
        if (data == null) {
            AppLogger.d(this, "HomeFragment 快闪状态缺少消息内容，已清理本地状态，明星ID=${item.idolId}")
            removeIdolCache(item)
            return
        }
        // The cache is cleared before navigating, so each flash payload can be opened only once.
        removeIdolCache(item)
        ToastUtil.navigate(
            "/module_home/IdolFlashActivity",
            "extra_idol_id" to item.idolId,
            "extra_idol_name" to item.idolName,
            "extra_idol_avatar" to item.idolAvatarUrl,
            "extra_flash_sent_time" to data.sentTime,
            "extra_flash_payload" to data.payload
        )
    }

    override fun loadData() {
        // Runs only once per fragment instance, and only when no list has been applied yet; later
        // loads come from events, queued refreshes and onResume.
        if (!initialLoadRequested && friendList.isEmpty()) {
            initialLoadRequested = true
            refreshFriendList(preserveSelection = false)
        }
    }

    /**
     * Build list label data.
     * Display order follows displayOrder.
     */
    fun applyFriendList(
        selectedId: Long,
        previousSelectedId: Long,
        list: List<HomeFriendItemEntity>
    ) {
        // Friends are re-sorted by displayOrder, and each copy gets its flash flag from
        // highlightedIdolIds, because list data from the server does not carry the local flash
        // state.
        friendList.clear()
        friendList.addAll(
            list.sortedBy { it.displayOrder }.map { item ->
                item.copy(hasFlashMessage = highlightedIdolIds.contains(item.idolId))
            }
        )
        val validIds = friendList.map { it.idolId }.toHashSet()
        // Snapshots of idols that are no longer in the list are dropped; requestedIdolIds is not
        // pruned, so a removed idol that comes back is not fetched again by updateSelectedIdolUi.
        assetInfoMap.keys.retainAll(validIds)
        // Unlike getContentBinder, this check throws with its own message when initView has not
        // run.
        val headerCtrl = friendHeaderController
            ?: error("HomeFriendHeaderController should be initialized before use.")
        val friendCount = friendList.size
        headerCtrl.friendCount = friendCount
        val headerBinding = headerCtrl.binding
        headerBinding.tvFriendHeaderToggle.text =
            "$friendCount${headerBinding.root.context.getString(R.string.home_page_friend_header_toggle_suffix)}"
        // With a single group the toggle is hidden and the header is fixed at its collapsed
        // height, with any running transition cancelled; with several groups the controller's
        // transition state is reset without jumping to its end state.
        headerBinding.flFriendHeader.isVisible = headerCtrl.hasMultipleGroups()
        if (!headerCtrl.hasMultipleGroups()) {
            headerCtrl.isExpandingSelection = false
            headerCtrl.animator?.cancel()
            headerCtrl.animator = null
            headerBinding.flFriendHeader.updateLayoutParams {
                height = headerCtrl.headerHeight
            }
            headerBinding.rvLabels.alpha = 1f
            headerBinding.rvLabels.isVisible = true
            headerBinding.llFriendHeaderToggle.alpha = 0f
            headerBinding.llFriendHeaderToggle.isVisible = false
        } else {
            headerCtrl.resetTransition(
                isExpandingSelection = headerCtrl.isExpandingSelection,
                applyEndState = false
            )
        }
        // A copy is submitted, so later in-place edits of friendList, such as in updateIdolFlash,
        // do not change the list the adapter holds.
        labelAdapter.submitList(friendList.toList())

        // An empty list clears the selection and all cards, then sends the user to the add-idol
        // screen with the launch flag.
        if (friendList.isEmpty()) {
            showEmpty()
            selectedIdolId = 0L
            labelAdapter.setSelectedId(0L)
            getContentBinder().resetView()
            getContentBinder().clearTaskList()
            // 无明星时直接进入添加流程。
            ToastUtil.navigate(
                "/module_home/AddIdolActivity",
                "home_add_idol_from_app_launch" to true
            )
            return
        }

        // The preferred id wins if it is still in the list; otherwise the first friend is used.
        // Example: selectedId 0 (no preserved selection) or a removed id 5 both select
        // friendList.first().
        val selected = friendList.firstOrNull { it.idolId == selectedId } ?: friendList.first()
        // 选中的明星未变化时保持当前资产。
        val preserveSelection = selectedId > 0L && selectedId == previousSelectedId &&
            previousSelectedId == selected.idolId
        selectedIdolId = selected.idolId
        labelAdapter.setSelectedId(selectedIdolId)
        // indexOfFirst cannot miss here because selected comes from friendList; the fallback to 0
        // only guards the -1 case.
        binding!!.rvLabels.scrollToPosition(
            friendList.indexOfFirst { it.idolId == selected.idolId }.takeIf { it >= 0 } ?: 0
        )
        // 仅在选中明星发生切换时才重新绑定资产。
        val needAssetRefresh = !preserveSelection
        updateSelectedIdolUi(selected, needAssetRefresh)
        // 拉取最新关系信息。
        loadRelationInfo(selected.idolId)
        // 拉取资产详情。
        loadIdolDetail(selected.idolId, refresh = needAssetRefresh)
    }

    // Open conversation with the selected idol.
    fun openConversation(idolId: Long?, idolInstanceId: Long?) {
        // The conversation always targets the selected idol; the arguments only override the idol
        // id and instance id extras.
        val data = getSelectedIdol() ?: return
        // Example: a blank targetRongUserId with idolInstanceId 42 gives "idol_inst_42"; a blank
        // id with a null or nonpositive instance id gives "", and nothing opens.
        val targetId = data.targetRongUserId
            .takeIf { it.isNotBlank() }
            ?: idolInstanceId?.takeIf { it > 0L }?.let { "idol_inst_$it" }
                .orEmpty()
        if (targetId.isBlank()) return
        val resolvedIdolId = idolId ?: data.idolId
        val instanceId = idolInstanceId?.takeIf { it > 0L } ?: data.idolInstanceId
        ToastUtil.navigate(
            "/module_message/ConversationActivity",
            "message_extra_target_id" to targetId,
            "message_extra_idol_id" to resolvedIdolId,
            "message_extra_idol_instance_id" to instanceId,
            "message_extra_idol_name" to data.idolName,
            "message_extra_idol_avatar" to data.idolAvatarUrl
        )
    }

    // 创建语音通话会话。
    fun loadSelectedIdolInfo() {
        val selected = getSelectedIdol() ?: return
        val idolId = selected.idolId
        // selectedIdolLoading is only set to true in this class, so the session callback has to
        // clear it; otherwise every later call returns here.
        if (idolId <= 0L || selectedIdolLoading) return
        selectedIdolLoading = true
        // Callback modes 0 and 1 are bound to the same selected friend captured before the
        // request, so a change of selection during the call does not change the session target.
        observe(
            viewModel.mRepo.startVoiceSession(
                VoiceSessionStartParams(idolId, DeviceIdProvider.getDeviceId()),
                VoiceCallCallback(this, selected, 0)
            ).asLiveData(),
            VoiceCallCallback(this, selected, 1)::invoke
        )
    }

    // Request and record friend list.
    fun refreshFriendList(preserveSelection: Boolean) {
        // Only one refresh runs at a time; calls made during it only raise the counter, and
        // completeFriendListRefresh turns them into one follow-up.
        if (friendListRefreshing) {
            pendingRefreshCount += 1
            AppLogger.d(
                this,
                "HomeFragment.refreshFriendList() queued, " +
                    "preserveSelection=$preserveSelection, pendingRefreshCount=$pendingRefreshCount"
            )
            return
        }
        friendListRefreshing = true
        pendingRefreshCount = 0
        val previousSelectedId = selectedIdolId
        // Without preserveSelection the preferred id is 0, so applyFriendList selects the first
        // friend and rebinds the asset.
        val selectedId = if (preserveSelection) previousSelectedId else 0L
        AppLogger.d(
            this,
            "HomeFragment.refreshFriendList() start, " +
                "preserveSelection=$preserveSelection, preferredSelectedId=$selectedId, " +
                "previousSelectedId=$previousSelectedId"
        )
        val repo = viewModel.mRepo
        // The previous id is captured now, so applyFriendList compares against the selection from
        // before the request, even if it changes meanwhile.
        observe(
            repo.getHomeFriendList(HomeFragmentActions(this, 0)).asLiveData(),
            IdolProfileCallback(this, selectedId, previousSelectedId, 2)::invoke
        )
    }

    // Load relation info between the current user and the idol.
    fun loadRelationInfo(idolId: Long) {
        if (idolId <= 0L) return
        val userInfo = d0_2.d
        // The user id comes from d0_2.d, then from the stored user info, then 0; a missing or
        // nonpositive id skips the request.
        val userId: Long = userInfo?.userId?.toLong()
            ?: (UserInfoStore.getUserInfo() as UserInfoEntity?)?.userId?.toLong()
            ?: 0L
        if (userId <= 0L) return
        observe(
            viewModel.mRepo.getIntimacyInfo(userId, idolId, IdolDataCallback(this, idolId, 3)).asLiveData(),
            IdolDataCallback(this, idolId, 4)::invoke
        )
    }

    // Load asset detail.
    fun loadIdolDetail(idolId: Long, refresh: Boolean) {
        if (idolId <= 0L) {
            getContentBinder().clearTaskList()
            return
        }
        // A forced refresh empties the task list at once, so tasks of the previous idol are not
        // shown while the new ones load.
        if (refresh) {
            getContentBinder().clearTaskList()
        }
        observe(
            viewModel.mRepo.getTodayDailyTask(idolId, IdolDataCallback(this, idolId, 5)).asLiveData(),
            IdolDataCallback(this, idolId, 6)::invoke
        )
    }

    // Request call permissions before starting a voice call session.
    fun requestVoiceCallPermissions() {
        val context = requireContext()
        // Only the record-audio permission is checked here; when it is already granted the session
        // starts even if Bluetooth connect is not granted, and otherwise both are requested
        // together.
        if (PermissionProvider.getRecordAudioPermission().isGrantedPermission(context)) {
            loadSelectedIdolInfo()
            return
        }
        val callPermission = PermissionProvider.getRecordAudioPermission()
        val bluetoothPermission = PermissionProvider.getBluetoothConnectPermission()
        PermissionCompat.request(
            this,
            arrayOf(callPermission, bluetoothPermission),
            HomeAdapterFactory(this, 3),
            HomeFragmentActions(this, 3),
            HomeFragmentActions(this, 1)
        )
    }

    fun getContentBinder(): HomeFragmentContentBinder {
        return contentBinder ?: error("HomeFragmentContentBinder should be initialized before use.")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val t = event.type
        // 仅处理序号为 10、11 的消息类型。
        if (t.ordinal != 10 && t.ordinal != 11) return
        // The idol id is only logged; the whole friend list is refreshed, keeping the current
        // selection.
        val idolId = event.extras.getLong("idolId")
        AppLogger.d(this, "HomeFragment.onMessageEvent() receive $t, idolId=$idolId")
        refreshFriendList(preserveSelection = true)
    }

    /** 获取当前选中明星。 */
    fun getSelectedIdol(): HomeFriendItemEntity? {
        // Returns null when nothing is selected (id 0) or when the selected id is no longer in
        // friendList.
        return friendList.firstOrNull { it.idolId == selectedIdolId }
    }

    /**
     * 按好友实例 ID 同步好友顺序。
     */
    fun loadPendingIdolInfos() {
        // Runs only when an order sync was flagged and no sync is in progress; an empty list keeps
        // the flag set for a later call.
        if (!pendingBatchLoad) return
        val items = friendList
        if (items.isEmpty() || batchLoadInProgress) return

        val instanceIds = items.map { it.idolInstanceId }
        // Nonpositive instance ids are skipped. Example: instance ids [3, 0, 8] send [3, 8]; [0,
        // 0] clears the flag and sends nothing.
        val validIds = instanceIds.filter { it > 0L }
        if (validIds.isEmpty()) {
            pendingBatchLoad = false
            return
        }
        pendingBatchLoad = false
        // The flag is only cleared by the callbacks, so further syncs wait until this request
        // completes.
        batchLoadInProgress = true
        val currentSelectedId = selectedIdolId
        observe(
            viewModel.mRepo.updateHomeFriendOrder(
                UpdateHomeFriendOrderParams(validIds),
                HomeFragmentActions(this, 2)
            ).asLiveData(),
            IdolDataCallback(this, currentSelectedId, 2)::invoke
        )
    }

    /**
     * Update flash highlight on label list / flash card.
     */
    fun updateIdolFlash(idolId: Long, hasFlash: Boolean) {
        // 更新快闪高亮缓存。
        val index = friendList.indexOfFirst { it.idolId == idolId }
        // Unknown ids and unchanged flags exit early, so no rebind or adapter update happens.
        if (index < 0) return
        val item = friendList[index]
        if (item.hasFlashMessage == hasFlash) return
        val updated = item.copy(hasFlashMessage = hasFlash)
        friendList[index] = updated

        // 刷新标签列表单项。
        val adapter = getLabelAdapter()
        // The adapter holds its own copy of the list (see applyFriendList), so it is updated
        // separately with a new list instance and not changed in place.
        val adapterIndex = adapter.items.indexOfFirst { it.idolId == idolId }
        if (adapterIndex >= 0) {
            val current = adapter.items[adapterIndex]
            if (current.hasFlashMessage != hasFlash) {
                val next = adapter.items.toMutableList()
                next[adapterIndex] = current.copy(hasFlashMessage = hasFlash)
                adapter.submitList(next)
            }
        }

        // 刷新胶囊快闪态。
        if (selectedIdolId == idolId) {
            getContentBinder().bindFlashCard(
                updated,
                flashPayloadMap[idolId]
            )
        }
    }

    // Routes a daily task click by its taskCode.
    fun onDailyTaskClick(taskOverview: DailyTaskOverviewEntity, item: DailyTaskItemEntity) {
        // Codes outside this table map to null and the click is ignored.
        val action = when (item.taskCode) {
            "SHARE_MEAL" -> HomeConstants.Task.ClickAction.OPEN_CONVERSATION
            "SHARE_OOTD" -> HomeConstants.Task.ClickAction.OPEN_CONVERSATION
            "VOICE_CALL" -> HomeConstants.Task.ClickAction.OPEN_VOICE_CALL
            "TOUCH_INTERACTION" -> HomeConstants.Task.ClickAction.TOUCH_INTERACTION
            "SLEEP_WELL" -> HomeConstants.Task.ClickAction.OPEN_CONVERSATION
            "SECRET_EMOJI" -> HomeConstants.Task.ClickAction.OPEN_CONVERSATION
            "REPORT_STATUS" -> HomeConstants.Task.ClickAction.OPEN_CONVERSATION
            "DAILY_CHAT" -> HomeConstants.Task.ClickAction.OPEN_CONVERSATION
            else -> null
        }
        when (action) {
            // Conversation tasks pass the overview's idol and instance ids; openConversation still
            // needs a selected idol and a resolvable target.
            HomeConstants.Task.ClickAction.OPEN_CONVERSATION -> openConversation(
                taskOverview.idolId,
                taskOverview.idolInstanceId
            )
            HomeConstants.Task.ClickAction.OPEN_VOICE_CALL -> requestVoiceCallPermissions()
            // Touch interaction tasks take no action on click.
            HomeConstants.Task.ClickAction.TOUCH_INTERACTION -> Unit
            null -> Unit
        }
    }
}
