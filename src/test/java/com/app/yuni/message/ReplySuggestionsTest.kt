package com.app.yuni.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.fragment.ConversationListFragment
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After ten quiet seconds under an idol's message the chat offers three replies from the server; tapping one sends it. */
@RunWith(RobolectricTestRunner::class)
class ReplySuggestionsTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun quietUnderAnIdolsMessageTheChatOffersRepliesAndATapSendsOne() {
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = openChatFromTheList(app, rain, "今天好累。")
        app.settleUntil { find(chat.window.decorView, "今天好累。") != null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val offered = listOf("嗯嗯，我在", "然后呢？", "“今天好累”是什么意思呀")
        app.settleUntil { offered.all { find(chat.window.decorView, it) != null } }
        assertEquals(offered, offered.filter { find(chat.window.decorView, it) != null })

        find(chat.window.decorView, "然后呢？")!!.performClick()
        app.settleUntil { app.server.im.between(7, rain).last().text == "然后呢？" }
        assertEquals("然后呢？", app.server.im.between(7, rain).last().text)
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
