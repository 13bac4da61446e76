package com.app.yuni.home

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.activity.IdolFlashActivity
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
import org.robolectric.shadows.ShadowToast

/** A flash the idol publishes shows on the home tab; a tap opens the flash viewer with her pictures, once. */
@RunWith(RobolectricTestRunner::class)
class IdolFlashTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aPublishedFlashOpensInTheViewerAndIsConsumed() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 3)
        val context = ApplicationProvider.getApplicationContext<App>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        app.settleUntil { app.screenTexts().contains("和TA聊上几句") }

        val urls = listOf("${app.server.baseUrl}static/idol/3/flash1.png", "${app.server.baseUrl}static/idol/3/flash2.png")
        assertTrue(app.server.publishFlash(7, 3, "今天的排练", urls))
        app.settleUntil { home.binding!!.flashCard.root.visibility == View.VISIBLE }
        assertTrue(app.screenTexts().contains("今天的排练"))

        home.binding!!.flashCard.root.performClick()
        val intent = shadowOf(main).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        assertEquals(IdolFlashActivity::class.java.name, intent.component!!.className)
        assertEquals(View.GONE, home.binding!!.flashCard.root.visibility)

        val controller = Robolectric.buildActivity(IdolFlashActivity::class.java, intent).setup()
        val flash = controller.get()
        app.settle()
        val texts = app.screenTexts()
        println("idol flash: $texts")
        assertTrue(texts.containsAll(listOf("苏沫", "今天的排练", "1分钟前")))
        assertEquals(urls, flash.items.map { it.mediaUrl })
        assertEquals(2, flash.binding.flashProgressView.totalSegments)

        flash.binding.ivClose.performClick()
        assertTrue(flash.isFinishing)
        controller.pause().stop().destroy()
        assertEquals("快闪可进入【写真馆】-【图鉴】重复查看", ShadowToast.getTextOfLatestToast())
    }
}
