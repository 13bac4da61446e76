package com.app.yuni.home

import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.home.fragment.HomeFragment
import com.app.yuni.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The home tab shows the followed idols, the first one's intimacy, streak and daily tasks; chat opens her conversation. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theFirstFollowedIdolIsShownWithHerIntimacyAndTasks() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 3)
        app.server.home.follow(7, 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        app.settleUntil { app.screenTexts().contains("和TA聊上几句") }
        app.writePng(File("target/home-tab.png"))
        val texts = app.screenTexts()
        println("home tab: $texts")
        assertEquals(listOf(3L, 1L), home.friendList.map { it.idolId })
        assertTrue(texts.contains("苏沫"))
        assertTrue(texts.containsAll(listOf("和TA聊上几句", "在首页和TA互动一次", "和TA打一次电话", "40")))

        home.binding!!.actionCard.tvActionChat.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("idol_inst_501", chat.getStringExtra("message_extra_target_id"))
        assertEquals(3L, chat.getLongExtra("message_extra_idol_id", 0))
    }
}
