package com.app.yuni.message

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.entity.UiMessage
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.fragment.ConversationListFragment
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** While a chat stays open the app checks every 20 s for a specific moment; when it comes, the idol's message lands in the chat. */
@RunWith(RobolectricTestRunner::class)
class SpecificMomentTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aChatLeftOpenGetsTheIdolsMessageAtItsMoment() {
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = openChatFromTheList(app, rain, "晚安")
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        app.settleUntil { texts(fragment) == listOf("晚安") }
        app.server.idolWillSpeakUp(rain, "还没睡吗？")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        app.settle()
        assertEquals(listOf("晚安"), texts(fragment))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        app.settleUntil { texts(fragment).size == 2 }
        assertEquals(listOf("晚安", "还没睡吗？"), texts(fragment))
    }

    private fun texts(fragment: ConversationFragment): List<String> =
        fragment.binding!!.rvMessages.messageAdapter.messages.mapNotNull { ((it as UiMessage).message.content as? TextMessage)?.content }
}
