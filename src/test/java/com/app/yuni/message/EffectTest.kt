package com.app.yuni.message

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.fragment.ConversationListFragment
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An idol's easter egg plays its animation full screen over the open chat, once, then the popup closes. */
@RunWith(RobolectricTestRunner::class)
class EffectTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun anEasterEggPlaysItsAnimationOverTheChat() {
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = openChatFromTheList(app, rain, "猜猜我准备了什么")
        app.settle()

        val url = "https://cdn.example.com/egg/fireworks.pag"
        app.server.idolSendsEasterEgg(rain, 7, "egg-1", url)
        // The popup shows while the animation loads and plays (the stand-in renderer plays at once).
        var steps = 0
        while (chat.effectPopup?.isShowing != true && steps++ < 500) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        val popup = chat.effectPopup!!
        assertTrue(popup.isShowing)
        assertEquals(url, popup.pendingText)
        assertEquals(url, chat.currentEffect?.animationUrl)

        app.settle()
        assertFalse(popup.isShowing)
        assertNull(chat.currentEffect)
    }

    @Test
    fun anIntimacyLevelUpShowsItsCardInTheChat() {
        val rain = app.server.addChatIdol(7, "林夏")
        openChatFromTheList(app, rain)
        app.settle()

        app.server.im.sendAsIdol(rain, 7, "HH:INTIMACYUP", """{"content":{"scene":"INTIMACYUP","newLevel":3,"levelName":"知己","unlocked":true}}""")
        app.settleUntil { "去通话" in app.screenTexts() }
        val texts = app.screenTexts()
        assertTrue(texts.toString(), "恭喜你们亲密度已达 3 级" in texts)
        assertTrue("知己" in texts)
        assertTrue("去通话" in texts)
    }
}
