package com.app.yuni.mirror

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mirror.fragment.MirrorBannerFragment
import com.app.yuni.mirror.fragment.MirrorFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** An idol's page shows its banner and template floors; a pull to refresh loads them again without stacking. */
@RunWith(RobolectricTestRunner::class)
class MirrorIdolPageTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun thePageShowsTheBannerAndFloorsAndRefreshReloadsThem() {
        listOf(1L, 2L).forEach { app.server.home.follow(7, it) }
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()
        (findText(activity.binding.bottomTab, "写真馆")!!.parent as View).performClick()
        app.settleUntil { app.screenTexts().contains("海边合照") }
        val mirror = activity.supportFragmentManager.fragments.first { it is MirrorFragment } as MirrorFragment
        val page = mirror.childFragmentManager.fragments.filterIsInstance<MirrorBannerFragment>().first { it.idolId == 1L }
        app.settleUntil { page.bannerList.isNotEmpty() }
        val binding = page.binding!!
        assertEquals("和林夏的海边合照", (page.bannerList.single() as com.app.yuni.mirror.entity.MirrorBanner).title)
        assertEquals(View.VISIBLE, binding.banner.visibility)
        assertEquals(listOf("热门写真", "动态写真"), floorTitles(binding.llFloorsContainer))

        page.bannerList.clear()
        binding.refreshLayout.autoRefresh(0)
        repeat(100) {
            if (binding.refreshLayout.state != RefreshState.None) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }
        assertEquals(RefreshState.None, binding.refreshLayout.state)
        // The banner comes back on its own request, apart from the floors that end the refresh.
        app.settleUntil { page.bannerList.isNotEmpty() }
        assertEquals(listOf("热门写真", "动态写真"), floorTitles(binding.llFloorsContainer))
        assertEquals(1, page.bannerList.size)
    }

    private fun floorTitles(container: ViewGroup): List<String> = (0 until container.childCount)
        .mapNotNull { container.getChildAt(it).findViewById<TextView?>(R.id.tvFloorTitle)?.text?.toString() }

    private fun findText(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), title) }
        else -> null
    }
}
