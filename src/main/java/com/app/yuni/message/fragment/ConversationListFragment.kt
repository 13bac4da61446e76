/*
 * Shows the conversation list in a swipe-menu RecyclerView with pull-to-refresh. initView wires
 * the adapter, menu listeners and refresh listener. loadData then goes through onRefresh, which
 * configures the view model, requests conversations and observes the list LiveData. Swipe actions
 * call the view model's repository and turn its results into LiveData tied to the view lifecycle.
 * Pin updates go to ConversationTopUpdater, and confirmed deletions go to ConversationItemAction.
 * fadeOutNetStatus animates the network status bar that initView hides at start.
 */
package com.app.yuni.message.fragment

import app.message.list.ConversationListAdapter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.app.yuni.message.activity.ObserverAdapter
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yuni.widget.recycler.SwipeMenuLayout
import app.message.binding.ConversationListFragmentBinding
import com.app.yuni.home.fragment.HomeNavClickListener
import com.app.yuni.libim.ImConnectionCenter
import com.app.yuni.libutil.HideAfterAnimationListener
import com.app.yuni.message.vm.ConversationListViewModel
import com.app.yuni.widget.R
import com.core.base.ktx.AppLogger
import app.base.activity.MirrorLambdaFunction
import listener.OnDefaultMenuListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 消息页面
 */
class ConversationListFragment :
    HiltListBaseFragment<ConversationListFragmentBinding, ConversationListViewModel>(),
    OnRefreshListener,
    OnDefaultMenuListener {

    /**
     * The adapter is created on first access and then shared by the RecyclerView, the item click
     * handler and ConversationItemAction, which removes rows through it.
     */
    private val adapterLazy = lazy { ConversationListAdapter() }

    val adapter: ConversationListAdapter
        get() = adapterLazy.value as ConversationListAdapter

    override fun initView(binding: ConversationListFragmentBinding) {
        binding.includeToolbar.baseTvTitle.setText("聊天")
        binding.tvNetStatus.visibility = View.GONE
        binding.includeContent.baseFreshlayout.setOnRefreshListener(this)
        binding.includeContent.baseBodyRv.setMenuLayout(R.layout.base_swipe_menu_item)
        binding.includeContent.baseBodyRv.apply {
            setOnItemMenuStateChangedListener(MirrorLambdaFunction(11) as (Any?, Any?) -> Unit)
            setOnMenuViewClickListener(object : listener.OnMenuViewClickListener {
                override fun onMenuViewClick(view: View, position: Int) = onMenuClick(view, position)
            })
        }
        binding.includeContent.baseBodyRv.setOnDefaultMenuListener(this)
        binding.includeContent.baseBodyRv.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            // The qualified reference is needed because inside apply a bare `adapter` means the
            // RecyclerView's own property.
            adapter = this@ConversationListFragment.adapter
            isNestedScrollingEnabled = true
        }
        binding.includeToolbar.ivAddIdol.setOnClickListener(HomeNavClickListener(2))
        adapter.apply {
            setOnItemClickListener { a, v, p -> ConversationItemClickHandler().invoke(a, v, p) }
        }
    }

    override fun observeViewModel() {
        // Binding to viewLifecycleOwner stops delivery once the view is destroyed, so status
        // updates never reach a released binding.
        viewModel.connectionStatus.observe(viewLifecycleOwner, ObserverAdapter(ConversationObserver(this, 0), 0))
    }

    /**
     * binding!! requires the view to exist, so this must run between view creation and
     * onDestroyView.
     */
    override fun loadData() = onRefresh(binding!!.includeContent.baseFreshlayout)

    /** A row's swipe menu: pin or unpin; delete asks to confirm; confirm takes the conversation off the list. */
    fun onMenuClick(view: View, position: Int) {
        // A stale or out-of-range position, or an item without targetId, ends the call with no
        // menu change.
        val item = adapter.items.getOrNull(position) ?: return
        val targetId = item.targetId ?: return
        // This is null when the row has no laid-out holder, and every later menu update and
        // closeMenu are then skipped.
        val row = binding!!.includeContent.baseBodyRv.findViewHolderForAdapterPosition(position)?.itemView as? SwipeMenuLayout
        when (view.id) {
            // The call sends the inverse of the current flag. For example, a pinned row (isTop
            // true) sends false, and ConversationTopUpdater gets that same value.
            R.id.menu_pin -> viewModel.mRepo.setTopConversation(item.conversationType, targetId, !item.isTop).asLiveData()
                .observe(viewLifecycleOwner, ObserverAdapter(ConversationTopUpdater(this, item, targetId, !item.isTop), 0))
            // The first delete tap only swaps the normal menu group for the confirm button. The
            // return keeps the menu open instead of reaching closeMenu.
            R.id.menu_delete -> {
                row?.menuView?.findViewById<View>(R.id.menu_group_normal)?.visibility = View.GONE
                row?.menuView?.findViewById<View>(R.id.menu_confirm)?.visibility = View.VISIBLE
                return
            }
            // The removal result goes to ConversationItemAction in mode 0, which drops the row at
            // this position only when the result is true.
            R.id.menu_confirm -> viewModel.mRepo.removeConversation(item.conversationType, targetId).asLiveData()
                .observe(viewLifecycleOwner, ObserverAdapter(ConversationItemAction(position, 0, this), 0))
        }
        // The menu closes after a pin or a confirm, and after any unmatched view id.
        row?.closeMenu()
    }

    override fun onResume() {
        super.onResume()
        val mirrorViewModel = viewModel
        // The status is read only for the log line; onResume changes no UI.
        val connectionStatus = ImConnectionCenter.getConnectionStatus()
        AppLogger.logInfo(mirrorViewModel,
                "ConversationListViewModel 主动刷新当前连接状态：${connectionStatus}")
    }

    override fun onDestroyView() {
        // Any running fade from fadeOutNetStatus is stopped before the base class tears down the
        // view.
        binding!!.tvNetStatus.clearAnimation()
        super.onDestroyView()
    }

    fun fadeOutNetStatus() {
        // 0 is View.VISIBLE, so only a visible bar fades out.
        if (binding!!.tvNetStatus.getVisibility() == 0) {
            // Clearing first restarts the fade on repeated calls instead of layering animations.
            binding!!.tvNetStatus.clearAnimation()
            val statusView: View = binding!!.tvNetStatus
            val animation: Animation = AlphaAnimation(1.0f, 0.0f)
            animation.interpolator = AccelerateDecelerateInterpolator()
            // The fade goes from alpha 1 to 0 over 220 ms with no delay, and
            // HideAfterAnimationListener receives the view.
            animation.duration = 220L
            animation.startOffset = 0L
            animation.setAnimationListener(HideAfterAnimationListener(statusView))
            statusView.startAnimation(animation)
        } else {
            binding!!.tvNetStatus.clearAnimation()
            // Alpha is reset so the bar is fully opaque the next time it is shown.
            binding!!.tvNetStatus.setAlpha(1.0f)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.let { ctx ->
            val onVisible = ConversationObserver(this, 1)
            AppLogger.logInfo(ctx,
                    "ConversationListViewModel 发起会话列表请求，startTime=${0L}, pageSize=${20}")
            ctx.firstRefreshDone = true
            ctx.pageSize = 20
            ctx.conversationFilter = onVisible
            // Each refresh asks for 20 items tagged "manual", matching the pageSize set just
            // before.
            ctx.requestConversations(20, onVisible, "manual")
            ctx.conversationListLiveData.observe(viewLifecycleOwner, ObserverAdapter(ConversationObserver(this, 2), 0))
        }
    }

}
