package com.app.yuni.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.home.fragment.HomeFragment
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.fragment.ConversationListFragment
import com.app.yuni.mine.fragment.PersonalCenterFragment
import com.app.yuni.mirror.fragment.MirrorFragment
import com.core.base.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen holds the three tabs from the router, switches them, and opens the drawer. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theTabsComeFromTheRouterAndTheBottomBarSwitchesThem() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()
        val binding = activity.binding
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.any { it is HomeFragment })
        assertTrue(fragments.any { it is PersonalCenterFragment })

        tap(binding.bottomTab, "消息")
        app.settle()
        assertEquals(1, binding.mainVp.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is ConversationListFragment })

        tap(binding.bottomTab, "写真馆")
        app.settle()
        assertEquals(2, binding.mainVp.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is MirrorFragment })

        EventBus.getDefault().post(MessageEvent(MessageEvent.MessageType.OpenPersonalCenterDrawer))
        runFrames(activity.window.decorView)
        assertTrue(binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START))
    }

    /** Lets the drawer's slide run: the clock moves on and each frame is drawn. */
    private fun runFrames(view: View) {
        val frame = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.draw(Canvas(frame))
        }
    }

    /** Taps the bottom bar's tab that shows [title]. */
    private fun tap(bar: ViewGroup, title: String) {
        val label = findText(bar, title)!!
        (label.parent as View).performClick()
    }

    private fun findText(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), title) }
        else -> null
    }
}
