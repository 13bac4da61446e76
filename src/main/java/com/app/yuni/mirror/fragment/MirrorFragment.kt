/*
 * Keeps a horizontal friend strip and a swipe-disabled pager of friend pages in step, themes the
 * screen from the selected friend, and runs a make flow. The flow enqueues a MakeProgressWorker
 * with a progress dialog, then takes the result from an IM event flow or from a pending-work
 * lookup on resume. The friends and friendItems lists are built together from one list and indexed
 * in parallel. The ignorePageChange flag stops a programmatic page change from feeding back into
 * selection. The make state fields are cleared by resetMakeState and onDestroyView and set by
 * onMakeResult.
 */
package com.app.yuni.mirror.fragment

import app.gallery.adapter.IdolAdapter
import android.animation.AnimatorSet
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import permission.AudioPermissionHelper
import com.app.yuni.home.fragment.HomeNavClickListener
import com.app.yuni.libim.ImEventFlows
import com.app.yuni.libim.MirrorMakeImEvent
import com.app.yuni.libutil.FriendPagerAdapter
import com.app.yuni.libutil.loadImage
import com.app.yuni.libutil.ToastUtil.showDialog as showDialogFragment
import com.app.yuni.mirror.vm.MirrorViewModel
import com.app.yuni.mirror.worker.MakeProgressWorker
import com.app.yuni.widget.R
import app.mirror.binding.MirrorFragmentBinding
import com.core.base.event.MessageEvent
import com.core.base.event.MessageEvent.MessageType as MessageEventType
import bus.RegisterBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.idol.model.MirrorFriendItemEntity
import app.idol.model.MirrorUser
import app.idol.model.UserWorkDetailEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import page.TabPage
import app.session.SessionManager as MmkvStore
import app.ui.theme.ThemeColors
import util.CommonUtils2
import app.base.activity.MirrorUiActions

@RegisterBus
class MirrorFragment : HiltMirrorFragment<MirrorFragmentBinding, MirrorViewModel>(), TabPage {

    /**
     * Throws if binding is null, so it may only be read while the view exists, between initView
     * and the end of onDestroyView.
     */
    private val binding1 get() = binding!!

    private var refreshJob: Job? = null // 防止重复启动待处理任务的查询协程
    /**
     * Cancelled by resetMakeState, onMakeResult and onDestroyView; nothing in this class starts
     * it.
     */
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var animatorSet: AnimatorSet? = null
    @JvmField var lastTime = 0L
    /**
     * Set from the last result by onMakeResult and set back to false by resetMakeState and
     * onDestroyView.
     */
    @JvmField var makeSucceeded = false
    /**
     * Null until a result arrives; after a result it holds the server message, the default failure
     * text, or an empty string on success with a blank message.
     */
    @JvmField var failureMessage: String? = null

    // Set when the make flow has to be restarted once the fragment is resumed again
    private var needsReset = false

    /** The activity holds the MirrorViewModel, shared with the idol pages and the progress dialog. */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner = requireActivity()

    /**
     * Checks the stored pending work id and, if present, queries its status once to deliver a
     * result that may have finished while this screen was not resumed.
     */
    override fun onResume() {
        super.onResume()
        // A missing, non-numeric or non-positive stored value becomes 0 and skips the query, for
        // example "abc" gives null and "-5" fails takeIf, while "42" gives 42.
        val pendingWorkId = MmkvStore.getString("mirror_pending_work_id")
            .toLongOrNull()?.takeIf { it > 0L } ?: 0L
        if (pendingWorkId > 0L) {
            val pendingJob = refreshJob
            if (pendingJob == null || !pendingJob.isActive) {
                // Runs in the view's lifecycle scope, so it is cancelled with the view.
                // firstOrNull takes only the first emission, and if none arrives the key stays
                // stored for the next resume.
                refreshJob = viewLifecycleOwner.lifecycleScope.launch {
                    (viewModel as MirrorViewModel).repository
                        .getUserWorkStatus(pendingWorkId) { }
                        .firstOrNull()?.let { detail ->
                            MmkvStore.getUserStore()?.removeValueForKey("mirror_pending_work_id")
                            // The key is removed before the result is shown, so a later onResume
                            // does not deliver the same result again.
                            onMakeResult((detail as UserWorkDetailEntity).content.message, detail.content.success)
                        }
                }
            }
        }
        // needsReset is set by onMessageEvent when a start-make event arrives while the fragment
        // is not resumed, so the reset is delayed until now.
        if (needsReset) {
            needsReset = false
            resetMakeState()
        }
    }

    /**
     * The recycler view must be given its adapter before the pager, whose page callback writes
     * into that adapter.
     */
    override fun initView(binding: MirrorFragmentBinding) {
        setupToolbar()
        setupRecyclerView()
        setupViewPager()
    }

    private fun setupToolbar() {
        binding1.ivPictorialBook.setOnClickListener(HomeNavClickListener(8))
    }

    private fun setupRecyclerView() {
        binding1.rvUsers.apply {
            // Horizontal, non-reversed strip of friend avatars backed by friendAdapter.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = friendAdapter
        }
    }

    private fun setupViewPager() {
        binding1.viewPager.apply {
            // Swiping is turned off, so pages change only through selectPage and selectFriend.
            isUserInputEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            (getChildAt(0) as? RecyclerView)?.let { recyclerView ->
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                recyclerView.setOnTouchListener { _, _ -> false }
            }
            offscreenPageLimit = 1
            (viewModel as MirrorViewModel).workId = if (friends.isNotEmpty()) friends[0].idolName else ""
            // Any page change not wrapped in ignorePageChange sets the view model's workId to the
            // friend's idolName and reselects that friend. The bounds check uses friendItems,
            // which setFriendList keeps the same size as friends.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (!ignorePageChange && position >= 0 && position < friendItems.size) {
                        (viewModel as MirrorViewModel).workId = friends[position].idolName
                        selectFriend(friendItems[position])
                    }
                }
            })
        }
    }

    /**
     * Both LiveData values are passed on to MirrorUiCallback, and IM make results are routed to
     * onMakeResult.
     */
    override fun observeViewModel() {
        // The percentage, then the result once the make is no longer running.
        (viewModel as MirrorViewModel).mergedStatus.observe(viewLifecycleOwner) { status ->
            MirrorUiCallback(this, 3).invoke(status)
        }
        (viewModel as MirrorViewModel).mergedSeconds.observe(viewLifecycleOwner) { progress ->
            MirrorUiCallback(this, 4).invoke(progress)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The IM flow is collected only while the view is RESUMED. Collection stops when it
            // drops below that state and starts again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ImEventFlows.mirrorMakeReadOnly.collect { result ->
                    onMakeResult((result as MirrorMakeImEvent).payload.message, result.payload.success)
                }
            }
        }
    }

    /**
     * Rebuilds both parallel lists from the same response, so index i points to the same friend in
     * each. A new pager adapter is set on every call, which recreates the pages.
     */
    fun setFriendList(res: List<MirrorFriendItemEntity>) {
        friends = res
        val newFriend = res.map { MirrorUser(it.idolId, it.idolName, it.idolAvatarUrl) }
        friendItems = newFriend
        friendAdapter.items = friendItems
        binding1.viewPager.adapter = FriendPagerAdapter(this, res)
    }

    /**
     * Picks the strip's selection color from the friend's tipsColors, adding a leading '#' if it
     * is missing. For example "FF0000" parses to red, while a blank value or one like "zz", which
     * makes parseColor throw, falls back to ThemeColors.accentColor.
     */
    fun updateFriendTheme(friend: MirrorFriendItemEntity) {
        val defaultColor = ThemeColors.accentColor
        val rawTip = friend.configJson.style.tipsColors
        val hexColor = rawTip?.takeIf { it.isNotBlank() }
        val color = hexColor?.let {
            try {
                val hex = if (it.startsWith("#")) it else "#$it"
                Color.parseColor(hex)
            } catch (e: Exception) {
                null
            }
        }

        val finalColor = color ?: defaultColor
        // Redraws the whole strip only when the color actually changes.
        if (friendAdapter.selectionColor != finalColor) {
            friendAdapter.selectionColor = finalColor
            friendAdapter.notifyDataSetChanged()
        }

        // Loads the friend's helloImage into the top background and also passes the violet
        // background drawable.
        val imageName = friend.configJson.style.helloImage
        loadImage(
            binding1.viewTopBg,
            imageName,
            CommonUtils2.getCompatDrawable(requireContext(), R.drawable.base_ic_top_violet_bg)
        )
    }

    /**
     * Created on first access, which setupRecyclerView makes during initView.
     */
    val friendAdapter by lazy {
        IdolAdapter(MirrorUiActions(6, this))
    }

    var friends = emptyList<MirrorFriendItemEntity>()

    /**
     * Set to true only for the length of a programmatic setCurrentItem call, so the onPageSelected
     * callback fired by that call does not run selectFriend again.
     */
    @JvmField var ignorePageChange = false

    @JvmField var friendItems: List<MirrorUser> = emptyList()


    /**
     * Jumps to a page without animation, marks its friend as selected and applies that friend's
     * theme. A position outside friendItems does nothing.
     */
    private fun selectPage(position: Int) {
        if (position >= 0 && position < friendItems.size) {
            ignorePageChange = true
            binding1.viewPager.setCurrentItem(position, false)
            ignorePageChange = false
            val item = friendItems[position]
            friendAdapter.selectedId = item.id
            friendAdapter.notifyDataSetChanged()
            val currentFriendItem = friends.firstOrNull { it.idolId == item.id }
            currentFriendItem?.let {
                updateFriendTheme(it)
            }
        }
    }

    /**
     * Tears down any running make and starts a new one. It stops the timer, clears the result and
     * resets the eye view, then dismisses the old dialog and cancels the old worker by the UUID
     * held in makeStatus. After that it enqueues a fresh worker with a 10-second estimate and
     * shows a new dialog.
     */
    fun resetMakeState() {
        countDownTimer?.cancel()

        failureMessage = null
        makeSucceeded = false

        animatorSet?.cancel()
        binding1.ivEye.apply {
            clearAnimation()
            this.scaleX = 1f
            scaleY = 1f
            alpha = 1f
            isVisible = false
        }

        binding1.tvPercent.isVisible = true
        binding1.llProgress.isVisible = false
        (childFragmentManager.findFragmentByTag("MirrorMakeProgressDialogFragment") as? DialogFragment)?.dismiss()

        (viewModel as MirrorViewModel).apply {
            // The old work is cancelled before makeStatus is cleared, because once the id is
            // overwritten that worker can no longer be reached from here.
            makeStatus.value?.let { workManager.cancelWorkById(it) }
            makeStatus.value = null
            estimateSeconds.value = null
        }
        MirrorViewModel.clearWorkState()

        // Enqueue a new progress work
        val req = OneTimeWorkRequestBuilder<MakeProgressWorker>()
            .setInputData(workDataOf("estimate_seconds" to 10L))
            .build()
        (viewModel as MirrorViewModel).apply {
            // The new request's id and estimate are written both to the view model and to the
            // session store.
            makeStatus.value = req.id
            MmkvStore.putString("mirror_make_work_id", req.id.toString())
            MmkvStore.putString("mirror_make_estimate_seconds", 10L.toString())
            workManager.enqueue(req)
        }
        // The dialog gets the same 10-second estimate as the worker, and it is shown under the tag
        // that the next reset looks up to dismiss it.
        val dialog = MirrorProgressDialog()
        dialog.arguments = Bundle().apply {
            putLong("estimate_seconds", 10L)
        }
        dialog.onDismissCallback = MirrorUiCallback(this, 0)
        showDialogFragment(childFragmentManager, dialog, "MirrorMakeProgressDialogFragment", false)
    }


    /**
     * Takes a make result from either the IM flow or the onResume lookup. It stops the timer,
     * shows the progress row, plays a sound on success and records the outcome. For example, ("",
     * false) stores the default failure text, ("ok", true) stores "ok", and ("", true) stores an
     * empty string.
     */
    private fun onMakeResult(message: String, success: Boolean) {
        countDownTimer?.cancel()

        binding1.llProgress.isVisible = true
        if (success) {
            AudioPermissionHelper.playSuccess(requireContext())
        }

        makeSucceeded = success
        failureMessage = message.takeIf { it.isNotBlank() }
            ?: if (success) "" else "制作失败，请稍后重试"

        (viewModel as MirrorViewModel).estimateSeconds.value = 100f
    }


    /**
     * Marks the user as selected, scrolls the pager with animation only when the target page
     * differs from the current one, and applies the theme. An id that is not in friendItems still
     * sets selectedId but scrolls nothing.
     */
    fun selectFriend(user: MirrorUser) {
        friendAdapter.selectedId = user.id
        friendAdapter.notifyDataSetChanged()
        val targetIndex = friendItems.indexOfFirst { it.id == user.id }
        if (targetIndex >= 0 && targetIndex != binding1.viewPager.currentItem) {
            ignorePageChange = true
            binding1.viewPager.setCurrentItem(targetIndex, true)
            ignorePageChange = false
        }
        val currentFriendItem = friends.firstOrNull { it.idolId == user.id }
        currentFriendItem?.let {
            updateFriendTheme(it)
        }
    }

    /**
     * Clears the timer, the pending lookup and the eye animation while the view still exists.
     * Unlike resetMakeState, it neither cancels the make worker nor starts a new one.
     */
    override fun onDestroyView() {
        refreshJob?.cancel()
        countDownTimer?.cancel()
        failureMessage = null
        makeSucceeded = false
        animatorSet?.cancel()
        binding1.ivEye.apply {
            clearAnimation()
            this.scaleX = 1f
            scaleY = 1f
            alpha = 1f
            isVisible = false
        }
        binding1.llProgress.isVisible = false
        super.onDestroyView()
    }

    /**
     * Observes the friend list for the lifetime of the view, and each emission rebuilds both lists
     * and the pager.
     */
    override fun loadData() {
        (viewModel as MirrorViewModel).repository.getHomeFriendList { }
            .asLiveData()
            .observe(viewLifecycleOwner) { list ->
                setFriendList(list as List<MirrorFriendItemEntity>)
            }
    }

    /**
     * Records the selection before refetching the friend list once, then restores a sensible page.
     * Ids of 0 or below are ignored, as is an ADD for a friend already shown or a REMOVE for one
     * that is not shown.
     */
    private fun handleRelationChange(idolId: Long, changeType: FriendRelationChangeType) {
        if (idolId <= 0L) return

        if (changeType == FriendRelationChangeType.ADD &&
            friendItems.any { it.id == idolId }
        ) {
            return
        }

        // An ADD remembers the selected friend's id, or 0L when the current page has no item. A
        // REMOVE remembers the current page, the removed index and whether they were the same.
        val state = if (changeType == FriendRelationChangeType.ADD) {
            FriendRelationRefreshState(
                changeType,
                friendItems.getOrNull(binding1.viewPager.currentItem)?.id ?: 0L, 0, 0, false, 28
            )
        } else {
            val removedIndex = friendItems.indexOfFirst { it.id == idolId }
            if (removedIndex < 0) return
            FriendRelationRefreshState(
                changeType, 0L,
                binding1.viewPager.currentItem,
                removedIndex,
                binding1.viewPager.currentItem == removedIndex, 2
            )
        }
        val failureLog =
            if (changeType == FriendRelationChangeType.ADD) {
                "添加好友后刷新列表失败"
            } else {
                "删除好友后刷新列表失败"
            }

        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel as MirrorViewModel).repository.getHomeFriendList {
                Log.w("MirrorFragment", failureLog)
            }.firstOrNull()?.let { remoteFriends ->
                setFriendList(remoteFriends as List<MirrorFriendItemEntity>)

                // After a removal the selected index may point past the shortened list or at a
                // different friend. If the selected friend was removed, the friend that slid into
                // its slot is chosen, or the one before it when the last was removed. Otherwise
                // the old position is kept, moved back one when an earlier friend was removed, or
                // 0 if it no longer fits. Example: 5 friends, page 4
                // selected and removed, leaving 4; 4 is not below 4, so page 3 is chosen.
                var targetPosition = state.currentPositionBeforeRefresh
                val removedIndex = state.removedIndexBeforeRefresh
                val wasSelectedRemoved = state.wasSelectedBeforeRefresh

                // When the list is empty after a removal, this branch is skipped, and since a
                // REMOVE stored no selected id and the list is empty, nothing is selected.
                if (changeType == FriendRelationChangeType.REMOVE && friendItems.isNotEmpty()) {
                    // Example: with 5 friends, page 3 selected and friend 1 removed, the target
                    // becomes 2, which is the same friend in the shorter list.
                    if (!wasSelectedRemoved && removedIndex < targetPosition) targetPosition -= 1
                    if (wasSelectedRemoved || targetPosition >= friendItems.size) {
                        targetPosition = if (wasSelectedRemoved && removedIndex < friendItems.size) removedIndex
                        else if (wasSelectedRemoved && removedIndex > 0) removedIndex - 1
                        else 0
                    }
                    selectPage(targetPosition)

                    return@let
                }

                // After an ADD, the previous friend is reselected by id. If that id is no longer
                // in the list, the current page is left as it is.
                if (state.selectedIdBeforeRefresh > 0L) {
                    val restoredPosition = friendItems.indexOfFirst { user ->
                        user.id == state.selectedIdBeforeRefresh }

                    if (restoredPosition >= 0) {
                        selectPage(restoredPosition)
                    }
                    return@let
                }
                if (friendItems.isNotEmpty()) {
                    selectPage(0)
                }
            }
        }
    }

    /**
     * Reacts to three event types and ignores all others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageEventType.MirrorStartMakeProgress -> {
                dismissLoading()
                // When the fragment has no view, view is null and the start event is dropped.
                // Otherwise the reset runs now if resumed, or is deferred to onResume.
                view?.post {
                    if (isResumed) {
                        resetMakeState()
                    } else {
                        needsReset = true
                    }
                }
            }
            MessageEventType.AddIdolNotify ->
                handleRelationChange(event.extras.getLong("idolId"), FriendRelationChangeType.ADD)
            MessageEventType.RemoveIdolNotify ->
                handleRelationChange(event.extras.getLong("idolId"), FriendRelationChangeType.REMOVE)
            else -> {
            }
        }
    }

    /**
     * Picks which branch of handleRelationChange applies, both for the early checks and for
     * repositioning after the refresh.
     */
    enum class FriendRelationChangeType {
        ADD,
        REMOVE
    }

}
