package com.app.yuni.mirror

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mirror.activity.MirrorMakePhotoActivity
import com.app.yuni.mirror.activity.MirrorVideoDetailActivity
import com.app.yuni.mirror.fragment.MirrorBannerDetailFragment
import com.app.yuni.mirror.fragment.MirrorFragment
import androidx.media3.common.C
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A photo template opens its detail, whose make button opens the photo picking screen for
 * that template; a video template opens the video detail, which plays its clip, with its title
 * and cost.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorTemplateDetailTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun photoAndVideoTemplatesLeadToMakingWithTheirTemplate() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        listOf(1L, 2L).forEach { app.server.home.follow(7, it) }
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()
        (findText(activity.binding.bottomTab, "写真馆")!!.parent as View).performClick()
        app.settleUntil { app.screenTexts().contains("海边合照") }
        val mirror = activity.supportFragmentManager.fragments.first { it is MirrorFragment } as MirrorFragment

        (findText(mirror.requireView(), "海边合照")!!.parent as View).performClick()
        app.settle()
        val detail = mirror.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it.parentFragmentManager.fragments }
            .filterIsInstance<MirrorBannerDetailFragment>().first()
        assertEquals("林夏", detail.binding!!.tvName.text.toString())
        detail.binding!!.btnMakePhoto.performClick()
        app.settle()
        val make = shadowOf(application).nextStartedActivity
        assertEquals(MirrorMakePhotoActivity::class.java.name, make.component!!.className)
        assertEquals("10101", make.getStringExtra("templateId"))
        assertEquals(20L, make.getLongExtra("tokenCost", 0))

        (findText(mirror.requireView(), "一起跳舞")!!.parent as View).performClick()
        app.settle()
        val video = shadowOf(application).nextStartedActivity
        assertEquals(MirrorVideoDetailActivity::class.java.name, video.component!!.className)
        assertEquals("一起跳舞", video.getStringExtra("detailTitle"))
        assertEquals("10104", video.getStringExtra("templateId"))
        assertEquals(50L, video.getLongExtra("tokenCost", 0))
        assertTrue(video.getStringExtra("videoUrl")!!.endsWith(".mp4"))
        val screen = Robolectric.buildActivity(MirrorVideoDetailActivity::class.java, video).setup().get()
        assertEquals("一起跳舞", screen.binding.tvAuthor.text.toString())
        val player = screen.binding.playerView.player!!
        app.settleUntil { player.playbackState == Player.STATE_READY || player.playerError != null }
        assertNull(player.playerError)
        val clip = player.currentTracks.groups.single { it.type == C.TRACK_TYPE_VIDEO }.getTrackFormat(0)
        assertEquals(16, clip.width)
        screen.binding.btnMake.performClick()
        assertEquals("10104", shadowOf(application).nextStartedActivity.getStringExtra("templateId"))
    }

    private fun findText(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), title) }
        else -> null
    }
}
