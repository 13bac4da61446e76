package com.app.yuni.mirror

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mirror.fragment.MirrorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The mirror tab shows the followed idols in its strip, one page each; a tap in the strip turns the page. */
@RunWith(RobolectricTestRunner::class)
class MirrorTabTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theStripListsTheIdolsAndATapOpensThatIdolsPage() {
        listOf(1L, 2L).forEach { app.server.home.follow(7, it) }
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()
        (findText(activity.binding.bottomTab, "写真馆")!!.parent as View).performClick()
        app.settleUntil { app.screenTexts().contains("海边合照") }
        assertTrue(app.screenTexts().containsAll(listOf("林夏", "陈屿", "热门写真", "海边合照", "动态写真", "一起跳舞")))

        val mirror = activity.supportFragmentManager.fragments.first { it is MirrorFragment } as MirrorFragment
        (findText(mirror.requireView(), "陈屿")!!.parent as View).performClick()
        app.settle()
        assertEquals(1, mirror.binding!!.viewPager.currentItem)
        assertEquals(2L, mirror.friendAdapter.selectedId)
    }

    private fun findText(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), title) }
        else -> null
    }
}
