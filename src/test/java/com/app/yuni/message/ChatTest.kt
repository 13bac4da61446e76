package com.app.yuni.message

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.message.list.MessageViewHolder
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.entity.UiMessage
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.fragment.ConversationListFragment
import com.app.yuni.mine.activity.VipCenterActivity
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A chat opened from the list shows the latest page, loads older messages, sends and
 * receives text, marks it read, keeps a draft, and sends a failed message again; its call button
 * shows once the intimacy level unlocks voice calls.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aChatFromTheListPagesSendsReceivesReadsAndKeepsADraft() {
        val rain = app.server.addChatIdol(7, "林夏")
        app.server.home.addIntimacy(7, 1, 100)
        val opened = openChatFromTheList(rain, 25)
        var chat = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup()
        app.screens += chat
        var fragment = chat.get().supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        app.settleUntil { texts(fragment).size == 20 }
        assertEquals((6..25).map { "第${it}条" }, texts(fragment))
        assertEquals(0, unread(rain))
        assertEquals(View.VISIBLE, fragment.binding!!.inputPanelView.binding.includeInput.btnCall.visibility)

        fragment.onRefresh(fragment.binding!!.refreshLayout)
        app.settleUntil { texts(fragment).size == 25 }
        assertEquals("第1条", texts(fragment).first())

        val input = fragment.binding!!.inputPanelView.binding.includeInput.etInput
        input.setText("你好呀")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        app.settleUntil { texts(fragment).last() == "你好呀" }
        assertEquals("你好呀", app.server.im.between(7, rain).last().text)

        app.server.idolSays(rain, 7, "收到啦")
        app.settleUntil { texts(fragment).last() == "收到啦" }
        assertEquals(0, unread(rain))

        input.setText("还没写完")
        chat.pause().stop().destroy()
        app.screens -= chat
        chat = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup()
        app.screens += chat
        fragment = chat.get().supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        app.settleUntil { fragment.binding!!.inputPanelView.getInputText() == "还没写完" }
        assertEquals("还没写完", fragment.binding!!.inputPanelView.getInputText())
    }

    @Test
    fun aMessageThatFailedShowsAWarningAndATapSendsItAgain() {
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, openChatFromTheList(rain, 1)).setup()
        app.screens += chat
        val fragment = chat.get().supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        app.settleUntil { texts(fragment).size == 1 }

        RongCoreClient.getInstance().disconnect(true)
        val input = fragment.binding!!.inputPanelView.binding.includeInput.etInput
        input.setText("在吗")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        app.settleUntil { warning(fragment)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, warning(fragment)?.visibility)

        RongCoreClient.connect(app.server.im.issueToken(7), null)
        warning(fragment)!!.performClick()
        app.settleUntil { app.server.im.between(7, rain).last().text == "在吗" }
        app.settle()
        assertEquals(View.GONE, warning(fragment)?.visibility)
        assertEquals(listOf("第1条", "在吗"), texts(fragment))
    }

    @Test
    fun aNonMembersRestrictionNoticeOpensTheVipCentreOnce() {
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, openChatFromTheList(rain, 1)).setup()
        app.screens += chat
        app.settle()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.server.im.sendAsIdol(rain, 7, "RC:InfoNtf", """{"message":"今日免费聊天次数已用完","extra":"{\"sceneType\":\"NonMemberRestrictions\"}"}""")
        val opened = { shadowOf(context).nextStartedActivity ?: shadowOf(chat.get()).nextStartedActivity }
        app.settleUntil { shadowOf(context).peekNextStartedActivity() != null || shadowOf(chat.get()).peekNextStartedActivity() != null }
        assertEquals(VipCenterActivity::class.java.name, opened()!!.component!!.className)

        // Back from the VIP centre, the chat doesn't send the user there again.
        chat.pause().stop().start().resume()
        app.settle()
        assertNull(opened())
    }

    /** Signs in user 7, lets [idol] say [count] lines, and taps its row on the messages tab: the intent that opens the chat. */
    private fun openChatFromTheList(idol: String, count: Int): Intent {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { app.screens += it }.get()
        app.settleUntil { RongCoreClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        repeat(count) { app.server.idolSays(idol, 7, "第${it + 1}条"); Thread.sleep(2) }
        main.binding.bottomTab.selectedTab = 1
        val list = main.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single()
        val rows = list.binding!!.includeContent.baseBodyRv
        app.settleUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }

    /** The send-state warning of the last sent message's row. */
    private fun warning(fragment: ConversationFragment): View? {
        val rv = fragment.binding!!.rvMessages
        return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
            .filterIsInstance<MessageViewHolder>().maxByOrNull { it.bindingAdapterPosition }?.binding?.ivWarning
    }

    private fun texts(fragment: ConversationFragment): List<String> =
        fragment.binding!!.rvMessages.messageAdapter.messages.mapNotNull { ((it as UiMessage).message.content as? TextMessage)?.content }

    private fun unread(targetId: String): Int {
        var count = -1
        RongCoreClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId,
            object : IRongCoreCallback.ResultCallback<Conversation>() {
                override fun onSuccess(c: Conversation?) { count = c?.unreadMessageCount ?: 0 }
                override fun onError(e: IRongCoreEnum.CoreErrorCode) = Unit
            })
        return count
    }
}
