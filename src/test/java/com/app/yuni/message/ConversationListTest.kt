package com.app.yuni.message

import android.view.View
import app.message.list.ItemViewHolder
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.fragment.ConversationListFragment
import com.app.yuni.widget.R
import com.app.yuni.widget.recycler.SwipeMenuLayout
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The messages tab lists the idols' chats (latest text, unread), pins one on top, deletes one, shows the network banner. */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theMessagesTabListsChatsPinsAndDeletesThemAndShowsTheBannerWhenOffline() {
        val rain = app.server.addChatIdol(7, "林夏")
        val star = app.server.addChatIdol(7, "陈屿")
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settleUntil { RongCoreClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        app.server.idolSays(rain, 7, "早安")
        Thread.sleep(5)
        app.server.idolSays(star, 7, "今天去哪")
        app.server.idolSays(star, 7, "回我呀")

        activity.binding.bottomTab.selectedTab = 1
        app.settle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single()
        val rv = list.binding!!.includeContent.baseBodyRv
        app.settleUntil { rowTexts(list).size == 2 }
        assertEquals(listOf(listOf("陈屿", "回我呀", "2"), listOf("林夏", "早安", "1")), rowTexts(list))

        menu(list, 1).findViewById<View>(R.id.menu_pin).performClick()
        app.settleUntil { rowTexts(list).firstOrNull()?.firstOrNull() == "林夏" }
        assertEquals(listOf("林夏", "陈屿"), rowTexts(list).map { it[0] })

        menu(list, 1).findViewById<View>(R.id.menu_delete).performClick()
        menu(list, 1).findViewById<View>(R.id.menu_confirm).performClick()
        app.settleUntil { rv.adapter!!.itemCount == 1 }
        assertEquals(listOf("林夏"), rowTexts(list).map { it[0] })

        assertEquals(View.GONE, list.binding!!.tvNetStatus.visibility)
        RongCoreClient.getInstance().disconnect(true)
        app.settle()
        assertEquals(View.VISIBLE, list.binding!!.tvNetStatus.visibility)
        assertTrue(list.binding!!.tvNetStatus.text.isNotBlank())
    }

    private fun menu(list: ConversationListFragment, position: Int): View =
        (list.binding!!.includeContent.baseBodyRv.findViewHolderForAdapterPosition(position)!!.itemView as SwipeMenuLayout).menuView!!

    /** Name, latest text and unread badge of each row on screen, top first. */
    private fun rowTexts(list: ConversationListFragment): List<List<String>> {
        val rv = list.binding!!.includeContent.baseBodyRv
        return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) as ItemViewHolder }
            .sortedBy { it.bindingAdapterPosition }
            .map { h -> listOf(h.item.tvUsername, h.item.tvContent, h.item.tvUnreadCount).filter { it.isShown }.map { it.text.toString() } }
    }
}
