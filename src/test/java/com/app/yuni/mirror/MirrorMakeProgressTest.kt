package com.app.yuni.mirror

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mirror.activity.MirrorMakePhotoActivity
import com.app.yuni.mirror.fragment.MirrorFragment
import com.app.yuni.mirror.fragment.MirrorProgressDialog
import com.app.yuni.mirror.fragment.MirrorMakePhotoDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.MirrorStudio
import java.io.File

/**
 * After a make is accepted, the mirror tab shows the make progress; once the work is done,
 * the server's HH:MAKEIMG message over IM closes the progress and the tab tells that the photo with
 * the idol is ready.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorMakeProgressTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theFinishedWorkIsAnnouncedOnTheMirrorTab() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        listOf(1L, 2L).forEach { app.server.home.follow(7, it) }
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        app.settle()
        (findText(main.get().binding.bottomTab, "写真馆")!!.parent as View).performClick()
        app.settleUntil { app.screenTexts().contains("海边合照") }
        val mirror = main.get().supportFragmentManager.fragments.first { it is MirrorFragment } as MirrorFragment

        // The template's make screen: pick a photo and make it.
        main.pause()
        val photo = File(application.filesDir, "me.jpg").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        ToastUtil.navigate("/module_mirror/MirrorMakePhotoActivity", "templateId" to "10101", "tokenCost" to 20L)
        val make = Robolectric.buildActivity(MirrorMakePhotoActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        app.settle()
        make.onMediaClicked(MediaEntity(path = photo.path, mimeType = "image/jpeg"))
        app.settle()
        (make.supportFragmentManager.findFragmentByTag("BannerMakeDialog") as MirrorMakePhotoDialogFragment).binding!!.btnMakePhoto.performClick()
        app.settleUntil { make.isFinishing }

        // Back on the tab while the work is being made: the server's IM message tells when it is done.
        main.resume()
        // The progress sheet widens its bar over the track as the work goes on.
        val progress = mirror.childFragmentManager.findFragmentByTag("MirrorMakeProgressDialogFragment") as MirrorProgressDialog
        val bar = progress.binding!!.viewProgressBar
        app.settleUntil { bar.width > 0 }
        assertTrue(bar.width in 1 until (bar.parent as View).width)
        app.settleUntil { mirror.binding!!.tvMakePhoto.text.toString() == "与 林夏 合照 做好了！" }
        assertEquals("HH:MAKEIMG", app.server.im.between(7, MirrorStudio.STUDIO_IM_ID).single().objectName)
        assertEquals("与 林夏 合照 做好了！", mirror.binding!!.tvMakePhoto.text.toString())
        assertEquals(View.VISIBLE, mirror.binding!!.llProgress.visibility)
        assertNull(mirror.childFragmentManager.findFragmentByTag("MirrorMakeProgressDialogFragment"))
    }

    private fun findText(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), title) }
        else -> null
    }
}
