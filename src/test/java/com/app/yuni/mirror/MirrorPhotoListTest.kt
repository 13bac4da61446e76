package com.app.yuni.mirror

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mirror.activity.MirrorPhotoListActivity
import com.app.yuni.mirror.entity.MirrorPhoto
import com.app.yuni.mirror.fragment.MirrorBannerFragment
import com.app.yuni.mirror.fragment.MirrorFragment
import android.os.Looper
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A floor's "all" link opens the floor's photo list with its title and every template of the floor; a pull to refresh ends. */
@RunWith(RobolectricTestRunner::class)
class MirrorPhotoListTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theAllLinkListsTheFloorsTemplates() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        listOf(1L, 2L).forEach { app.server.home.follow(7, it) }
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()
        (findText(activity.binding.bottomTab, "写真馆")!!.parent as View).performClick()
        app.settleUntil { app.screenTexts().contains("海边合照") }
        val mirror = activity.supportFragmentManager.fragments.first { it is MirrorFragment } as MirrorFragment
        val page = mirror.childFragmentManager.fragments.filterIsInstance<MirrorBannerFragment>().first { it.idolId == 1L }
        page.binding!!.llFloorsContainer.getChildAt(0).findViewById<View>(R.id.tvAll).performClick()
        app.settle()

        val list = Robolectric.buildActivity(MirrorPhotoListActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        app.settleUntil { list.photoAdapter.itemCount > 0 }
        assertEquals("热门写真", list.binding.tvTitle.text.toString())
        assertEquals(listOf("海边合照", "校园合照", "新年合照"), list.photoAdapter.items.map { (it as MirrorPhoto).content })

        val refresh = list.binding.refreshLayout
        refresh.autoRefresh()
        runUntil { refresh.state == RefreshState.Refreshing }
        runUntil { refresh.state == RefreshState.None }
        assertEquals(RefreshState.None, refresh.state)
        assertEquals(3, list.photoAdapter.itemCount)
    }

    /** Runs the main looper with its clock (the refresh animates) until [done] holds, at most ~10 s. */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
    }

    private fun findText(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), title) }
        else -> null
    }
}
