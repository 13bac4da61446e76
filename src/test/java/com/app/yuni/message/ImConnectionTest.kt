package com.app.yuni.message

import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Signed in, the main screen gets an IM token from the server and connects; an idol's message lights the messages tab. */
@RunWith(RobolectricTestRunner::class)
class ImConnectionTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theMainScreenConnectsWithTheServersTokenAndAnIdolsMessageMarksTheMessagesTab() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settleUntil { RongCoreClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        assertEquals("7", RongCoreClient.getInstance().currentUserId)
        assertEquals(0, activity.binding.bottomTab.messageUnreadCount)

        app.server.idolSays("idol_inst_3", 7, "在吗？")
        app.settleUntil { activity.binding.bottomTab.messageUnreadCount > 0 }
        assertEquals(1, activity.binding.bottomTab.messageUnreadCount)
    }
}
