package com.app.yuni.mirror

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.VipCenterActivity
import com.app.yuni.mirror.activity.MirrorMakePhotoActivity
import com.app.yuni.mirror.fragment.MirrorMakePhotoDialogFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A picked photo opens the make dialog with the template's cost; making uploads the photo
 * and creates the work on a free make, and sends a user with none left and no membership to the
 * VIP centre.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorMakePhotoTest {
    @get:Rule
    val app = AppTestRule()

    private val application get() = ApplicationProvider.getApplicationContext<Application>()
    private val photoBytes = ByteArray(2048) { (it * 7).toByte() }

    @Before
    fun signIn() {
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
    }

    @Test
    fun aFreeMakeUploadsThePhotoAndCreatesTheWork() {
        val (activity, dialog) = pickPhoto()
        assertEquals("20", dialog.binding!!.tvCount.text.toString())
        dialog.binding!!.btnMakePhoto.performClick()
        app.settleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val work = app.server.mirror.worksOf(7).single()
        assertEquals(10101L, work.template.id)
        assertArrayEquals(photoBytes, app.server.uploadedObject(work.sourceUrl))
    }

    @Test
    fun withoutFreeMakesOrMembershipTheVipCentreOpens() {
        app.server.membership.useBenefit(7, "MIRROR_PHOTO")
        val (activity, dialog) = pickPhoto()
        dialog.binding!!.btnMakePhoto.performClick()
        app.settleUntil { shadowOf(application).peekNextStartedActivity() != null }
        assertEquals(VipCenterActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
        assertTrue(dialog.binding!!.btnMakePhoto.isEnabled)
        assertTrue(app.server.mirror.worksOf(7).isEmpty())
    }

    /** Opens the make screen for template 10101 as its detail does, and picks a photo there. */
    private fun pickPhoto(): Pair<MirrorMakePhotoActivity, MirrorMakePhotoDialogFragment> {
        val photo = File(application.filesDir, "me.jpg").apply { writeBytes(photoBytes) }
        ToastUtil.navigate("/module_mirror/MirrorMakePhotoActivity", "templateId" to "10101", "tokenCost" to 20L)
        val activity = Robolectric.buildActivity(MirrorMakePhotoActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        app.settle()
        activity.onMediaClicked(MediaEntity(path = photo.path, mimeType = "image/jpeg"))
        app.settle()
        return activity to activity.supportFragmentManager.findFragmentByTag("BannerMakeDialog") as MirrorMakePhotoDialogFragment
    }
}
