package com.app.yuni.main.activity

import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.activity.HiltBaseActivity
import app.activity.MainActivityCallback
import app.activity.PendingConversationRoute
import app.main.binding.MainBinding
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.main.R
import com.app.yuni.main.vm.MainViewModel
import com.core.base.event.MessageEvent
import com.wyjson.router.GoRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the home, messages and mirror tabs (fragments from the router) over the bottom
 * bar, the personal centre in the side drawer, the unread badge on the messages tab, and a pending
 * conversation (from a notification or the new-user guide) opened once the IM is connected.
 */
class MainActivity : HiltBaseActivity<MainBinding, MainViewModel>() {

    companion object {
        @JvmField
        var initMarker = 0

        private val TAB_PATHS = arrayOf(
            "/module_home/HomeFragment",
            "/module_message/ConversationListFragment",
            "/module_mirror/MirrorFragment",
        )
        private const val DRAWER_PATH = "/module_mine/PersonalCenterDrawerFragment"
    }

    // Route parameters (RouteRegistry, group 1), set by the router before onLoadExtras.
    var openFromNotification = false
    var fromNewUserGuide = false
    var routeTargetId: String? = null
    var routeIdolId = 0L
    var routeIdolInstanceId = 0L
    var routeIdolName: String? = null
    var routeIdolAvatar: String? = null

    private var pendingRoute: PendingConversationRoute? = null

    override fun onLoadExtras() {
        val targetId = routeTargetId
        if ((openFromNotification || fromNewUserGuide) && !targetId.isNullOrBlank()) {
            pendingRoute = PendingConversationRoute(
                routeIdolId, routeIdolInstanceId, targetId, routeIdolName.orEmpty(), routeIdolAvatar.orEmpty()
            )
        }
    }

    override fun MainBinding.initView() {
        mainVp.isUserInputEnabled = false
        mainVp.offscreenPageLimit = TAB_PATHS.size
        mainVp.adapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun getItemCount(): Int = TAB_PATHS.size

            override fun createFragment(position: Int): Fragment =
                GoRouter.getInstance().build(TAB_PATHS[position]).go() as Fragment
        }
        if (supportFragmentManager.findFragmentById(R.id.main_drawer_container) == null) {
            val drawer = GoRouter.getInstance().build(DRAWER_PATH).go() as Fragment
            supportFragmentManager.beginTransaction().replace(R.id.main_drawer_container, drawer).commit()
        }
    }

    override fun observeViewModel() {
        viewModel.totalUnreadCount.observe(this) { MainActivityCallback(this, 2).invoke(it) }
        viewModel.connectionStatus.observe(this) { status ->
            if (status != null) MainActivityCallback(this, 1).invoke(status)
        }
    }

    override fun initListener() {
        binding.bottomTab.onTabSelected = { binding.mainVp.setCurrentItem(it, false) }
    }

    override fun initData() {
        viewModel.connectIm { MainActivityCallback(this, 0).invoke(it) }
        viewModel.fetchTotalUnreadCount("init")
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** Opens the pending conversation once, then forgets it; [reason] tells which path got here. */
    fun handlePendingRoute(reason: String) {
        val route = pendingRoute ?: return
        pendingRoute = null
        ToastUtil.navigate(
            "/module_message/ConversationActivity",
            "message_extra_target_id" to route.targetId,
            "message_extra_idol_id" to route.idolId,
            "message_extra_idol_instance_id" to route.idolInstanceId,
            "message_extra_idol_name" to route.idolName,
            "message_extra_idol_avatar" to route.idolAvatar,
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageEvent.MessageType.SwitchMainTab -> binding.bottomTab.selectedTab = event.extras.getInt("key_int")
            MessageEvent.MessageType.OpenPersonalCenterDrawer, MessageEvent.MessageType.OPEN_SIDE_DRAWER ->
                binding.mainDrawerLayout.openDrawer(GravityCompat.START)
            MessageEvent.MessageType.RefreshImTotalUnreadCount -> viewModel.fetchTotalUnreadCount("event")
            else -> Unit
        }
    }
}
