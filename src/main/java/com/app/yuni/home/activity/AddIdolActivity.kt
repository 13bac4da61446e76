/*
 * Runs the screen where a user browses idols in a curved, paged carousel, picks one, adds or
 * removes it as a friend, or opens its profile, with login gating each of these actions. initView
 * wires carousel centering and clicks into setCurrentIdol, which redraws the buttons, asks for the
 * next page near the end of the list and fetches idol detail for the animation player. A
 * login-gated tap records a PendingLoginAction and opens the login page; onResume sees the
 * login-state change, reloads the friend and idol lists, then replays the action. Login state and
 * hasHomeFriends decide through bindLoginEntry whether the close button shows and whether leaving
 * takes a double back press.
 */
package com.app.yuni.home.activity

import com.core.base.ktx.SystemBars
import androidx.lifecycle.asLiveData
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.home.binding.HomeAddIdolActivityBinding
import com.wyjson.router.annotation.Param
import com.app.yuni.common.entity.UserInfoEntity
import com.app.yuni.home.R
import com.app.yuni.home.popup.HomeDeleteFriendPopup
import com.app.yuni.home.vm.IdolViewModel
import com.app.yuni.libutil.ToastUtil
import com.bumptech.glide.Glide
import com.core.base.event.MessageEvent.MessageType
import com.core.base.ktx.AppLogger
import app.home.data.AddIdolFriendParams
import app.home.data.IdolEntity
import app.home.data.IdolListParams
import app.home.data.IdolPageEntity
import app.home.data.sanitizeIdolEntity
import com.core.base.event.MessageEvent
import app.home.hero.PagPlayer
import app.session.SessionManager
import stack.ActivityStack
import kotlin.system.exitProcess
import com.app.yuni.common.R as CommonR

/**
 * Holds all paging, selection, login and friend state in plain fields read and written on the main
 * thread by the view callbacks and the observe handlers below.
 */
class AddIdolActivity : BaseMvvmHiltActivityA<HomeAddIdolActivityBinding, IdolViewModel>() {
    /**
     * The button cycles ADD_FRIEND, then ADDED after a successful add; tapping ADDED only switches
     * to CONFIRM_DELETE, and tapping CONFIRM_DELETE opens the delete popup.
     */
    enum class AddIdolButtonState {
        ADD_FRIEND,
        ADDED,
        CONFIRM_DELETE
    }

    /**
     * Records which gated tap triggered the login page, so the tap can be replayed after login by
     * handlePendingLoginAction.
     */
    enum class PendingLoginAction {
        NONE,
        ADD_FRIEND,
        GO_TO_PROFILE,
        GO_TO_LOGIN
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun parseIdolInstanceId(targetId: String): Long {
            return targetId
                .takeIf { it.startsWith("idol_inst_") }
                ?.removePrefix("idol_inst_")
                ?.toLongOrNull() ?: 0L
        }
    }

    @Param
    @JvmField
    var fromAppLaunch: Boolean = false

    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms of it
     * exits.
     */
    var lastBackPressTime = 0L
    /**
     * Login state at the last check; onResume compares against it to detect a login or logout that
     * happened on another screen.
     */
    var lastLoginState = false
    var pendingLoginAction = PendingLoginAction.NONE
    /**
     * True from the moment the login page is launched until onResume decides the outcome; while
     * true, onPause keeps pendingLoginAction.
     */
    var waitingLoginResult = false
    /**
     * Set to false in initView and only set true again by a non-empty home friend list, so exit
     * starts out blocked.
     */
    var hasHomeFriends = true
    @JvmField
    var isRequestingHomeFriendList = false
    @JvmField
    val idolInstanceIds = linkedMapOf<Long, String>()
    /**
     * Carousel items in display order, page after page; loadedIdolIds holds the same ids to drop
     * duplicates across pages.
     */
    val idolItems = mutableListOf<IdolEntity>()
    val loadedIdolIds = linkedSetOf<Long>()
    /**
     * Detail responses keyed by idol id; setCurrentIdol prefers these over list items when loading
     * the player.
     */
    val idolItemCache = linkedMapOf<Long, IdolEntity>()
    /**
     * An id stays here once its detail has been requested, so each idol is fetched at most once;
     * the repository callback removes it, letting a later selection request it again.
     */
    val requestedIdolIds = linkedSetOf<Long>()
    /**
     * Last page number applied; requestIdolList(false) asks for currentPage + 1.
     */
    var currentPage = 0
    var hasMorePages = true
    @JvmField
    var requestingIdolList = false
    /**
     * Id of the centered idol, 0 when nothing is selected.
     */
    var currentIdolId = 0L
    var buttonState = AddIdolButtonState.ADD_FRIEND
    @JvmField
    var addFriendInProgress = false
    var deleteFriendPopup: HomeDeleteFriendPopup? = null
    var idolPagPresenter: PagPlayer? = null
    var backPressCallback: OnBackPressedCallback? = null

    override fun HomeAddIdolActivityBinding.initView() {
        AppLogger.iT(this,"AddIdolActivity.initView() enter, fromAppLaunch=$fromAppLaunch")
        // Must run before initBackPressedInterceptor, because the callback's starting enabled
        // state reads hasHomeFriends through shouldBlockExit.
        applyInitialEntrySceneState()
        initBackPressedInterceptor()
        // Centering and tapping an item both select it, so the two paths leave the same state.
        binding.rvIdolCurve.onCenteredItemChanged = { _, item ->
            setCurrentIdol(item as? IdolEntity)
        }
        binding.rvIdolCurve.onCenteredItemClick = { _, item ->
            setCurrentIdol(item as? IdolEntity)
        }
        val curveView = binding.rvIdolCurve
        curveView.anchorView = binding.vCenterAnchor
        curveView.topBoundProvider = AddIdolScrollOffsetProvider(this@AddIdolActivity, 0)
        curveView.bottomBoundProvider = AddIdolScrollOffsetProvider(this@AddIdolActivity, 1)
        // Posted so that initial centering runs after the view has been laid out and has real
        // sizes.
        curveView.post {
            curveView.applyInitialCenterAfterLayout()
        }

        // Stored before the first bind so the first onResume sees no change and does not replay
        // anything.
        lastLoginState = SessionManager.isLoggedIn()
        AppLogger.iT(this,"AddIdolActivity.initView() lastLoginState=$lastLoginState")
        bindLoginEntry(lastLoginState)
        idolPagPresenter = PagPlayer(ivIdol)
        ivIdol.setOnClickListener {
            val item = findCurrentIdol() ?: return@setOnClickListener
            // The pending action is set before the check so that, if login is needed, it survives
            // the trip to the login page; it is cleared when the user is already logged in.
            pendingLoginAction = PendingLoginAction.GO_TO_PROFILE
            if (ensureLoggedIn()) {
                pendingLoginAction = PendingLoginAction.NONE
                openIdolProfilePage(item)
            }
        }
        ivClose.setOnClickListener {
            ToastUtil.goToMain()
            finish()
        }
        // With no items yet, this disables the add button and shows the login entry when the user
        // is logged out.
        setCurrentIdol(null)

        btnAddFriend.setOnClickListener {
            val item = findCurrentIdol() ?: return@setOnClickListener
            when (buttonState) {
                AddIdolButtonState.ADD_FRIEND -> {
                    pendingLoginAction = PendingLoginAction.ADD_FRIEND
                    if (ensureLoggedIn()) {
                        pendingLoginAction = PendingLoginAction.NONE
                        performAddFriend(item)
                    }
                }

                AddIdolButtonState.ADDED -> {
                    // The first tap on ADDED only arms deletion; the popup appears on the next
                    // tap.
                    updateAddButton(item, AddIdolButtonState.CONFIRM_DELETE)
                }

                AddIdolButtonState.CONFIRM_DELETE -> {
                    // Dismisses any earlier popup so two never stack.
                    deleteFriendPopup?.dismiss()
                    deleteFriendPopup = HomeDeleteFriendPopup(this@AddIdolActivity).also {
                        it.host = RemoveFriendAction(this@AddIdolActivity, item)
                        it.showPopupWindow()
                    }
                }
            }
        }

    }

    override fun initListener() {
    }

    override fun initData() {
        AppLogger.iT(this,"AddIdolActivity.initRequestData()")
        // Connects IM and loads the home friend state before the first idol page; the first two
        // are skipped for a logged-out user.
        connectImIfNeeded("init_request")
        requestHomeFriendListStateIfNeeded()
        requestIdolList(true)
    }

    override fun onDestroy() {
        AppLogger.iT(this,"AddIdolActivity.onDestroy()")
        binding.rvIdolCurve.release()
        // The isDestroyed flag makes the reset run once, even if the player was already torn down
        // elsewhere.
        idolPagPresenter?.let {
            if (!it.isDestroyed) {
                it.isDestroyed = true
                it.reset(true)
            }
        }
        idolPagPresenter = null
        deleteFriendPopup?.dismiss()
        deleteFriendPopup = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val isLoggedIn = SessionManager.isLoggedIn()
            AppLogger.iT(this,"AddIdolActivity.onKeyDown() BACK pressed, isLoggedIn=$isLoggedIn, hasHomeFriends=$hasHomeFriends, exitAppTime=$lastBackPressTime")
            // With login and home friends, back behaves normally and the timer resets; otherwise
            // the first press shows a hint and consumes the key, and a second within 2000 ms
            // exits. Example: press at 10000 shows the hint; press at 11500 (1500 apart) exits;
            // press at 12500 (2500 apart) shows the hint again.
            if (isLoggedIn && hasHomeFriends) {
                AppLogger.iT(this,"AddIdolActivity.onKeyDown() allow back")
                lastBackPressTime = 0L
            } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                AppLogger.iT(this,"AddIdolActivity.onKeyDown() first back press, show exit hint")
                ToastUtil.showToast(getString(R.string.home_add_idol_press_back_again_to_exit))
                return true
            } else {
                AppLogger.iT(this,"AddIdolActivity.onKeyDown() exit app now")
                // Double-checked creation of the shared ActivityStack, so finishAll has an
                // instance even if none was made yet.
                if (ActivityStack.instance == null) {
                    synchronized(ActivityStack::class.java) {
                        if (ActivityStack.instance == null) {
                            ActivityStack.instance = ActivityStack()
                        }
                    }
                }
                ActivityStack.instance!!.finishAll()
                // All activities are finished first, then the process ends with status 0.
                exitProcess(0)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        AppLogger.iT(this,"AddIdolActivity.onPause()")
        // Leaving for the login page keeps the pending action; leaving for anything else drops it,
        // so a stale tap is never replayed.
        if (waitingLoginResult) {
            AppLogger.iT(this,"AddIdolActivity.onPause() waiting login result, keep pendingAction=$pendingLoginAction")
        } else {
            pendingLoginAction = PendingLoginAction.NONE
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger.iT(this,"AddIdolActivity.onResume() enter")
        val isLoggedIn = SessionManager.isLoggedIn()
        val loginStateChanged = isLoggedIn != lastLoginState
        AppLogger.iT(this,"AddIdolActivity.onResume() isLoggedIn=$isLoggedIn, lastLoginState=$lastLoginState, loginStateChanged=$loginStateChanged")
        // Back from the login page while still logged out means login did not happen, so the wait
        // and the pending action are cleared.
        if (waitingLoginResult && !isLoggedIn && !loginStateChanged) {
            AppLogger.iT(this,"AddIdolActivity.onResume() login page returned without success, clear pendingAction=$pendingLoginAction")
            waitingLoginResult = false
            pendingLoginAction = PendingLoginAction.NONE
        }
        val previousLoginState = lastLoginState
        if (loginStateChanged && isLoggedIn) {
            AppLogger.iT(this,"AddIdolActivity.onResume() login state changed: now logged in")
            waitingLoginResult = false
            if (previousLoginState == false) {
                AppLogger.iT(this,"AddIdolActivity.onResume() entered as guest, set hasPendingPostLoginRecovery=true")
            } else {
                AppLogger.iT(this,"AddIdolActivity.onResume() entered already logged in, skip post-login recovery")
            }
        } else if (loginStateChanged) {
            AppLogger.iT(this,"AddIdolActivity.onResume() login state changed: now logged out")
        }
        bindLoginEntry(isLoggedIn)
        // After a fresh login the lists are fetched again for this user, and
        // requestIdolListWithLoginAction replays the pending action once page 1 arrives.
        if (loginStateChanged && isLoggedIn) {
            AppLogger.iT(this,"AddIdolActivity.onResume() login succeeded, refresh lists")
            requestHomeFriendListStateIfNeeded()
            requestIdolListWithLoginAction()
        }
        connectImIfNeeded("on_resume")
        // Updated last, so every check above compares against the state from before this resume.
        if (loginStateChanged) {
            lastLoginState = isLoggedIn
            AppLogger.iT(this,"AddIdolActivity.onResume() update lastLoginState=$isLoggedIn")
        }
    }

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#DAF4FF"), 110)
    }

    private fun applyInitialEntrySceneState() {
        AppLogger.iT(this,"AddIdolActivity.applyInitialEntrySceneState() fromAppLaunch=$fromAppLaunch")
        hasHomeFriends = false
    }

    private fun initBackPressedInterceptor() {
        AppLogger.iT(this,"AddIdolActivity.initBackPressedInterceptor() shouldBlockExit=${shouldBlockExit()}")
        backPressCallback = object : OnBackPressedCallback(shouldBlockExit()) {
            // Swallows the system back dispatch while exiting is blocked; onKeyDown shows the exit hint.
            override fun handleOnBackPressed() {
            }
        }.also {
            onBackPressedDispatcher.addCallback(this, it)
        }
    }

    /**
     * Exit is blocked unless the user is logged in and has at least one home friend.
     */
    fun shouldBlockExit(): Boolean {
        val isLoggedIn = SessionManager.isLoggedIn()
        val shouldBlockExit = !(isLoggedIn && hasHomeFriends)
        AppLogger.iT(this,"AddIdolActivity.shouldBlockExit() isLoggedIn=$isLoggedIn, hasHomeFriends=$hasHomeFriends, isRequestingHomeFriendList=$isRequestingHomeFriendList, result=$shouldBlockExit")
        return shouldBlockExit
    }

    /**
     * Skips when a list request is in flight or, for an append, when no pages remain; a reset
     * always asks for page 1.
     */
    fun requestIdolList(reset: Boolean) {
        if (requestingIdolList || (!reset && !hasMorePages)) {
            return
        }
        // Example: after page 3, an append requests page 4.
        val requestPage = if (reset) 1 else currentPage + 1
        requestingIdolList = true
        observe(
                viewModel.mRepo.getIdolList(IdolListParams(requestPage)) {
                    requestingIdolList = false
                }
            .asLiveData()
        ) {
            requestingIdolList = false
            handleIdolListResult(it, reset, requestPage)
        }
    }

    fun handleIdolListResult(
        pageData: IdolPageEntity,
        reset: Boolean,
        requestPage: Int
    ) {
        // Captured before a reset clears the list, so the selection can be restored on the new
        // data.
        val rememberedIdolId = currentIdolId
        if (reset) {
            idolItems.clear()
            loadedIdolIds.clear()
        }
        // The server page number wins when positive; otherwise the requested page is used.
        currentPage = when {
            pageData.pageNo.toInt() > 0 -> pageData.pageNo.toInt()
            else -> requestPage
        }
        val pageSize = when {
            pageData.pageSize.toInt() > 0 -> pageData.pageSize.toInt()
            else -> 50
        }
        // Without a next-page flag, the count decides: page 2 of size 20 with total 45 gives 40 <
        // 45, so more pages; with total 40, none.
        hasMorePages = when {
            pageData.hasNextPage -> true
            else -> currentPage.toLong() * pageSize < pageData.total
        }
        // Items with a non-positive id or an id already loaded from an earlier page are dropped.
        val newItems = pageData.list
            .map { item -> item.sanitizeIdolEntity() }
            .filter { item ->
                item.id > 0L && !loadedIdolIds.contains(item.id)
            }
        newItems.forEach { item ->
            val preloadUrl = item.avatarUrl.orEmpty().trim()
            // Avatars are preloaded into Glide's cache so that they show at once when scrolled
            // into view.
            if (preloadUrl.isNotBlank()) {
                Glide.with(this).load(preloadUrl).preload()
            }
        }
        // An empty append changes nothing visible, though currentPage and hasMorePages are already
        // updated above.
        if (newItems.isEmpty() && !reset) {
            return
        }
        idolItems.addAll(newItems)
        loadedIdolIds.addAll(newItems.map { item -> item.id })
        // Keeps the remembered idol if it is still listed, else falls back to the last item, else
        // 0 when the list is empty.
        val targetId =idolItems.firstOrNull { it.id == rememberedIdolId }?.id
            ?: idolItems.lastOrNull()?.id
            ?: 0L
        binding.rvIdolCurve.setItems(idolItems)
        setCurrentIdol(idolItems.firstOrNull { item -> item.id == targetId })
        // preferLoopNearest is true only for an appended page that kept the same selection.
        binding.rvIdolCurve.scrollToItemId(
            targetId,
            preferLoopNearest = !reset && rememberedIdolId == targetId
        )
    }

    /**
     * Loads the next page when two or fewer items follow the selection. Example: with 10 items and
     * index 7, remain is 2, so page currentPage + 1 is requested.
     */
    fun checkLoadMoreIfNeeded() {
        val targetIndex = idolItems.indexOfFirst { item -> item.id == currentIdolId }
        if (targetIndex < 0) {
            return
        }
        val remainCount = idolItems.size - 1 - targetIndex
        if (remainCount <= 2) {
            requestIdolList(false)
        }

    }

    fun setCurrentIdol(item: IdolEntity?) {
        val previousIdolId = currentIdolId
        currentIdolId = item?.id ?: 0L
        val isLoggedIn = SessionManager.isLoggedIn()
        // The login entry shows when logged out (login text) or when the selected idol is a friend
        // (chat text); for a logged-in user on a non-friend it is hidden.
        val currentItemHasFriend = isLoggedIn && item?.isFriend == true
        binding.tvGoLogin.visibility = if (!isLoggedIn || currentItemHasFriend) View.VISIBLE else View.GONE
        binding.tvGoLogin.text = getString(
            if (currentItemHasFriend) {
                R.string.home_add_idol_go_chat
            } else {
                R.string.home_add_idol_go_login
            }

        )
        // Rebound on each selection so the click acts on this item's friend state.
        binding.tvGoLogin.setOnClickListener {
            if (currentItemHasFriend) {
                ToastUtil.goToMain()
                finish()
            } else {
                pendingLoginAction = PendingLoginAction.GO_TO_LOGIN
                ensureLoggedIn()
            }
        }
        updateAddButton(item)
        checkLoadMoreIfNeeded()
        // The entry animation plays only when the selection actually changed, not on a redraw of
        // the same idol.
        val shouldPlayEntry = previousIdolId != currentIdolId
        // Prefer the cached entity that already carries the idol's animation data.
        val pagItem = item?.takeIf { it.id > 0L }?.let { idolItemCache[it.id] } ?: item
        idolPagPresenter?.load(pagItem, shouldPlayEntry)
        // Detail is fetched only for a real id whose asset bundles all lack a URL.
        if (pagItem == null || pagItem.id <= 0L) {
            return
        }
        if (pagItem.assetBundles.any { it.bundleUrl.isNotBlank() }) {
            return
        }
        val targetIdolId = pagItem.id
        // add returns false when the id is already present, which skips a duplicate request.
        if (!requestedIdolIds.add(targetIdolId)) {
            return
        }
        observe(
                viewModel.mRepo.getIdolDetail(targetIdolId) {
                    requestedIdolIds.remove(targetIdolId)
                }
            .asLiveData()
        ) {
            idolItemCache[targetIdolId] = it
            // The response is cached either way, but it is only loaded if the user has not
            // scrolled to another idol.
            if (currentIdolId == targetIdolId) {
                idolPagPresenter?.load(it, false)
            }
        }
    }

    fun updateAddButton(item: IdolEntity?, targetState: AddIdolButtonState? = null) {
        // With no item the button is disabled and the state falls back to ADD_FRIEND.
        if (item == null) {
            buttonState = AddIdolButtonState.ADD_FRIEND
            binding.btnAddFriend.setBackgroundResource(CommonR.drawable.shape_button_bg)
            binding.tvAddFriend.text = getString(R.string.home_add_idol_action)
            binding.tvAddFriend.setTextColor(Color.BLACK)
            binding.btnAddFriend.isEnabled = false
            return
        }
        // An explicit target state overrides the one derived from isFriend; buttonState is kept
        // equal to what is shown because the click handler branches on it.
        val resolvedState = targetState ?: if (item.isFriend) {
            AddIdolButtonState.ADDED
        } else {
            AddIdolButtonState.ADD_FRIEND
        }
        buttonState = resolvedState
        when (resolvedState) {
            AddIdolButtonState.ADD_FRIEND -> {
                binding.btnAddFriend.setBackgroundResource(CommonR.drawable.shape_button_bg)
                binding.tvAddFriend.text = getString(R.string.home_add_idol_action)
                binding.tvAddFriend.setTextColor(Color.BLACK)
                binding.btnAddFriend.isEnabled = !addFriendInProgress
            }

            AddIdolButtonState.ADDED -> {
                binding.btnAddFriend.setBackgroundResource(R.drawable.home_shape_add_action_added_bg)
                binding.tvAddFriend.text = getString(R.string.home_add_idol_action_added)
                binding.tvAddFriend.setTextColor(Color.WHITE)
                binding.btnAddFriend.isEnabled = !addFriendInProgress
            }

            AddIdolButtonState.CONFIRM_DELETE -> {
                binding.btnAddFriend.setBackgroundResource(R.drawable.home_shape_add_action_delete_bg)
                binding.tvAddFriend.text = getString(R.string.home_add_idol_action_delete)
                binding.tvAddFriend.setTextColor(Color.WHITE)
                binding.btnAddFriend.isEnabled = !addFriendInProgress
            }
        }
    }

    fun connectImIfNeeded(reason: String) {
        // Connects only when the user is logged in and the view model reports no live connection.
        if (!SessionManager.isLoggedIn()) {
            AppLogger.iT(this,"AddIdolActivity connectImIfNeeded skipped: not logged in, reason=$reason")

            return
        }
        if (viewModel.refreshConnectionStatus()) {
            AppLogger.iT(this,"AddIdolActivity connectImIfNeeded skipped: already connected, reason=$reason")

            return
        }
        AppLogger.iT(this,"AddIdolActivity connectImIfNeeded: connecting, reason=$reason")
        observe(
                viewModel.mImConnectRepository.connectWithServerToken {
                    AppLogger.iT(this,"AddIdolActivity connectImIfNeeded failed, reason=$reason")
                }
            .asLiveData()
        ) {
            AppLogger.iT(this,"AddIdolActivity connectImIfNeeded success, reason=$reason")
        }
    }

    /**
     * Returns false after launching login; the caller's pending action is kept by
     * waitingLoginResult until onResume settles it.
     */
    fun ensureLoggedIn(): Boolean {
        if (SessionManager.isLoggedIn()) {
            AppLogger.iT(this,"AddIdolActivity.ensureLoggedIn() already logged in")
            return true
        }
        AppLogger.iT(this,"AddIdolActivity.ensureLoggedIn() not logged in, start login page")
        startLoginProxyIfNeeded()
        return false
    }

    /**
     * Acts only on GO_TO_LOGIN, and waits while the friend list is loading; the list's success
     * handler calls this again once loaded.
     */
    fun handleGoToMainAfterLoginIfNeeded() {
        if (pendingLoginAction != PendingLoginAction.GO_TO_LOGIN) {
            return
        }
        if (isRequestingHomeFriendList) {
            AppLogger.iT(this,"AddIdolActivity.handleGoToMainAfterLoginIfNeeded() wait for home friend list refresh")
            return
        }
        // A logged-in user with home friends goes to the main screen; without any, the action is
        // dropped and the user stays here.
        if (hasHomeFriends) {
            AppLogger.iT(this,"AddIdolActivity.handleGoToMainAfterLoginIfNeeded() has home friends after login, go to MainActivity")
            pendingLoginAction = PendingLoginAction.NONE
            ToastUtil.goToMain()
            finish()
            return
        }
        AppLogger.iT(this,"AddIdolActivity.handleGoToMainAfterLoginIfNeeded() no home friends after login, stay on AddIdolActivity")
        pendingLoginAction = PendingLoginAction.NONE
    }

    fun bindLoginEntry(isLoggedIn: Boolean) {
        AppLogger.iT(this,"AddIdolActivity.bindLoginEntry() isLoggedIn=$isLoggedIn, hasHomeFriends=$hasHomeFriends, isRequestingHomeFriendList=$isRequestingHomeFriendList")
        // The close button and the normal back behaviour are only available when exit is not
        // blocked.
        binding.ivClose.visibility = if (isLoggedIn && hasHomeFriends) View.VISIBLE else View.GONE
        backPressCallback?.isEnabled = shouldBlockExit()
        binding.rvIdolCurve.updatePadding()
    }

    fun applyHomeFriendState(friends: Boolean) {
        AppLogger.iT(this,"AddIdolActivity.applyHomeFriendState() hasHomeFriends=$friends")
        hasHomeFriends = friends
        // Rebinds with the current login state so the close button and back callback follow the
        // new friend state.
        bindLoginEntry(SessionManager.isLoggedIn())
    }

    fun requestHomeFriendListStateIfNeeded() {
        // A logged-out user skips the request and gets the blocked-exit layout.
        if (!SessionManager.isLoggedIn()) {
            AppLogger.iT(this,"AddIdolActivity.requestHomeFriendListStateIfNeeded() skipped: not logged in")
            bindLoginEntry(false)
            return
        }
        if (isRequestingHomeFriendList) {
            AppLogger.iT(this,"AddIdolActivity.requestHomeFriendListStateIfNeeded() skipped: already requesting")
            return
        }
        AppLogger.iT(this,"AddIdolActivity.requestHomeFriendListStateIfNeeded() start request")
        isRequestingHomeFriendList = true
        // Binds as logged in with the current hasHomeFriends while the request runs; the callbacks
        // rebind when it ends.
        bindLoginEntry(true)
        observe(
                viewModel.mRepo.getHomeFriendList {
                    isRequestingHomeFriendList = false
                    bindLoginEntry(SessionManager.isLoggedIn())
                }
            .asLiveData()
        ) {
            isRequestingHomeFriendList = false
            // Only ids above 0 with a non-blank IM user id are kept; every returned item counts
            // as a home friend.
            idolInstanceIds.clear()
            it.filter { friend -> friend.idolId > 0L && friend.targetRongUserId.isNotBlank() }
                .forEach { friend -> idolInstanceIds[friend.idolId] = friend.targetRongUserId }
            // A non-empty list unblocks exit; then a waiting GO_TO_LOGIN action gets its chance to
            // go to the main screen.
            applyHomeFriendState(it.isNotEmpty())
            handleGoToMainAfterLoginIfNeeded()
        }
    }

    fun startLoginProxyIfNeeded() {
        // Set before navigating, because onPause runs as the login page opens and checks this
        // flag.
        waitingLoginResult = true
        AppLogger.iT(this,"AddIdolActivity.startLoginProxyIfNeeded() pendingAction=$pendingLoginAction")
        // The extra asks the login screen to return to this screen on success, where onResume
        // picks up the result.
        ToastUtil.navigate(
            "/module_mine/LoginProxyActivity",
            "mine_extra_login_success_target" to "mine_login_success_target_return_previous",
        )
    }

    fun findCurrentIdol(): IdolEntity? {
        return idolItems.firstOrNull { item -> item.id == currentIdolId }
    }

    /**
     * Reloads page 1 as a reset so isFriend flags reflect the logged-in user, then replays the
     * pending action; the repository callback also replays it, so the action is handled whether or
     * not a page arrives.
     */
    private fun requestIdolListWithLoginAction() {
        if (requestingIdolList) {
            AppLogger.iT(this,"AddIdolActivity.requestIdolListWithLoginAction() skipped: already requesting")
            return
        }
        AppLogger.iT(this,"AddIdolActivity.requestIdolListWithLoginAction() start")
        requestingIdolList = true
        observe(
                viewModel.mRepo.getIdolList(IdolListParams(1)) {
                    requestingIdolList = false
                    handlePendingLoginAction()
                }
            .asLiveData()
        ) {
            requestingIdolList = false
            handleIdolListResult(it, true, 1)
            handlePendingLoginAction()
        }
    }

    /**
     * Replaces the item with a copy carrying the new flag in the list and in the carousel; if it
     * is selected, the selection is redrawn so the button matches.
     */
    fun updateFriendState(idolId: Long, friend: Boolean) {
        val targetIndex = idolItems.indexOfFirst { item -> item.id == idolId }
        if (targetIndex < 0) {
            return
        }
        val targetItem = idolItems[targetIndex].sanitizeIdolEntity().copy(isFriend = friend)
        idolItems[targetIndex] = targetItem
        binding.rvIdolCurve.replaceItem(targetItem)
        if (currentIdolId == idolId) {
            setCurrentIdol(targetItem)
        }
    }

    fun handlePendingLoginAction() {
        // A missing user info counts as not a new user.
        val isNewUser = (SessionManager.loadUserInfo() as UserInfoEntity?)?.isNewUser == true
        val currentItem = findCurrentIdol()
        AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() isNewUser=$isNewUser, pendingAction=$pendingLoginAction, currentItem=${currentItem?.id}, isFriend=${currentItem?.isFriend}")
        when (pendingLoginAction) {
            // A new user always adds the friend; an existing user who already has this idol as a
            // friend goes to the main screen instead; otherwise the friend is added.
            PendingLoginAction.ADD_FRIEND -> {
                if (isNewUser) {
                    AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() new user, perform add friend")
                    currentItem?.let { performAddFriend(it) }
                } else if (currentItem?.isFriend == true) {
                    AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() old user, already friend, go to MainActivity")
                    ToastUtil.goToMain()
                    finish()
                } else {
                    AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() old user, not friend, perform add friend")
                    currentItem?.let { performAddFriend(it) }
                }
            }

            // Only existing users are sent to the profile; for new users the tap is dropped.
            PendingLoginAction.GO_TO_PROFILE -> {
                if (!isNewUser) {
                    AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() old user, go to profile")
                    currentItem?.let { openIdolProfilePage(it) }
                } else {
                    AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() new user, do nothing for GO_TO_PROFILE")
                }
            }

            // Returns without clearing, since handleGoToMainAfterLoginIfNeeded clears the action
            // itself or waits for the friend list.
            PendingLoginAction.GO_TO_LOGIN -> {
                if (isRequestingHomeFriendList) {
                    AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() GO_TO_LOGIN wait for home friend list refresh")
                    return
                }
                handleGoToMainAfterLoginIfNeeded()
                return
            }

            PendingLoginAction.NONE -> {
                AppLogger.iT(this,"AddIdolActivity.handlePendingLoginAction() no pending action")
            }
        }
        // Clears the action for every branch that reaches here, so it is replayed at most once.
        pendingLoginAction = PendingLoginAction.NONE
    }

    fun notifyIdolFriendChanged(type: MessageType, idolId: Long) {
        // Non-positive ids are not posted.
        if (idolId <= 0L) {
            AppLogger.iT(this,"AddIdolActivity.notifyIdolFriendChanged() skipped: idolId=$idolId is invalid")
            return
        }
        AppLogger.iT(this,"AddIdolActivity.notifyIdolFriendChanged() posting $type, idolId=$idolId")
        // Posts on the default EventBus with the id under the "idolId" extra, so subscribers can
        // tell which idol changed.
        org.greenrobot.eventbus.EventBus.getDefault().post(
            MessageEvent(type).apply {
                extras.putLong(
                    "idolId",
                    idolId
                )
            }
        )
        AppLogger.iT(this,"AddIdolActivity.notifyIdolFriendChanged() posted $type, idolId=$idolId")
    }

    fun openIdolProfilePage(item: IdolEntity) {
        // Ids of 0 or below open nothing.
        if (item.id <= 0L) {
            return
        }
        AppLogger.iT(this,"AddIdolActivity.openIdolProfilePage() idolId=${item.id}")
        // Target and instance ids come from the home friend list; for an idol missing there they
        // are an empty string and 0.
        ToastUtil.navigate(
            "/module_home/IdolProfileActivity",
            "extra_idol_profile_idol_id" to item.id,
            "extra_idol_profile_target_id" to (idolInstanceIds[item.id].orEmpty()),
            "extra_idol_profile_idol_instance_id" to parseIdolInstanceId(idolInstanceIds[item.id].orEmpty()),
            "extra_idol_profile_idol_name" to item.name,
            "extra_idol_profile_idol_avatar" to item.avatarUrl,
            "extra_idol_profile_is_friend" to item.isFriend
        )
    }

    fun performAddFriend(item: IdolEntity) {
        AppLogger.iT(this,"AddIdolActivity.performAddFriend() idolId=${item.id}, idolName=${item.name}")
        // IM is connected before the add request, and the button is disabled before the request
        // starts so it cannot be tapped twice.
        connectImIfNeeded("before_add_friend")
        addFriendInProgress = true
        updateAddButton(findCurrentIdol(), null)
        observe(
                viewModel.mRepo.addIdolFriend(AddIdolFriendParams(item.id, "new_user"), AddIdolRequestCallback(this, 0))
            .asLiveData()
        ) {
            // The list copy, the curve view and the current selection pick up the friend flag on
            // success; the home tab hears of the new friend (AddFriendResultCallback kind 0).
            AddFriendResultCallback(this, item, 0).invoke(it)
        }
    }
}
