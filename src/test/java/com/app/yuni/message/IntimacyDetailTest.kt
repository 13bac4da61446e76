package com.app.yuni.message

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.message.binding.IntimacyPrivilegeItemBinding
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.activity.IntimacyDetailActivity
import com.app.yuni.message.fragment.ConversationListFragment
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Job 37: the chat's intimacy heart opens the intimacy detail, which shows the level, its progress and the level privileges. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class IntimacyDetailTest {
    @get:Rule
    val app = AppTestRule()

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun theHeartInAChatOpensTheIntimacyDetail() {
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, openChat(app.server.addChatIdol(7, "林夏"))).setup()
        screens += chat
        chat.get().binding.includeToolbar.toolbarIvHeart.performClick()
        val detail = Robolectric.buildActivity(IntimacyDetailActivity::class.java, nextStarted()).setup()
        screens += detail
        val binding = detail.get().binding
        app.settleUntil { binding.rvPrivileges.childCount == 3 }
        assertEquals("Lv.1", binding.tvLevel.text.toString())
        assertEquals("0/100", binding.tvProgressValue.text.toString())
        val rows = (0 until 3).map { IntimacyPrivilegeItemBinding.bind(binding.rvPrivileges.getChildAt(it)) }
        assertEquals(listOf("每日聊天", "语音通话", "分享照片"), rows.map { it.tvItemDesc.text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.layoutLockState.visibility })
    }

    /** Signs in user 7, lets [idol] say a line and taps its row on the messages tab: the intent that opens the chat. */
    private fun openChat(idol: String): Intent {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        app.settleUntil { RongCoreClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        app.server.idolSays(idol, 7, "你好")
        main.binding.bottomTab.selectedTab = 1
        val rows = main.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single().binding!!.includeContent.baseBodyRv
        app.settleUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        return nextStarted()
    }

    private fun nextStarted(): Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
}
