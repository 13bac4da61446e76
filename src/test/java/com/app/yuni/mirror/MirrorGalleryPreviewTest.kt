package com.app.yuni.mirror

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity
import com.app.yuni.mirror.entity.GalleryDetailItem
import com.app.yuni.mirror.fragment.MirrorGalleryFragment
import com.app.yuni.mirror.fragment.MirrorRemakeDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A work tapped in the gallery opens its preview; save puts it in the album, the menu's
 * remake makes it again and its share hands the downloaded file to the chooser, and delete
 * removes it, closes the preview and the gallery page no longer lists it.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorGalleryPreviewTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun thePreviewSavesRemakesSharesAndDeletesTheWork() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val bytes = ByteArray(64) { it.toByte() }
        val photo = app.server.storeUpload(7, "me.jpg", bytes)
        val beach = app.server.mirror.addFinishedWork(7, 10101, photo)
        val school = app.server.mirror.addFinishedWork(7, 10102, photo)

        ToastUtil.navigate("/module_mirror/MirrorGalleryDetailActivity", "idolId" to 1L, "idolName" to "林夏")
        val detail = Robolectric.buildActivity(MirrorGalleryDetailActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        app.settleUntil { (page(detail)?.galleryAdapter?.itemCount ?: 0) > 0 }
        val page = page(detail)!!
        page.binding!!.rvGallery.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        page.binding!!.rvGallery.getChildAt(0).performClick()
        val opened = shadowOf(detail).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(MirrorGalleryPreviewActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        assertEquals("写真", preview.binding.tvTitle.text.toString())
        assertEquals(school.toInt(), preview.galleryItem!!.bizId)
        assertEquals(View.VISIBLE, preview.binding.photoView.visibility)

        preview.binding.llSave.performClick()
        app.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())

        preview.binding.ivMore.performClick()
        app.settle()
        val menu = preview.supportFragmentManager.findFragmentByTag("MirrorImagePreviewMenuDialogFragment") as MirrorRemakeDialog
        menu.binding!!.llRemake.performClick()
        app.settleUntil { app.server.mirror.worksOf(7).size == 3 }
        assertEquals(10102L, app.server.mirror.worksOf(7).last().template.id)

        preview.binding.ivMore.performClick()
        app.settle()
        (preview.supportFragmentManager.findFragmentByTag("MirrorImagePreviewMenuDialogFragment") as MirrorRemakeDialog).binding!!.llShare.performClick()
        app.settleUntil { shadowOf(preview).peekNextStartedActivity() != null }
        val chooser = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertArrayEquals(bytes, application.contentResolver.openInputStream(stream)!!.readBytes())

        preview.binding.llDelete.performClick()
        app.settleUntil { preview.isFinishing }
        assertEquals(listOf(beach, 3L), app.server.mirror.worksOf(7).map { it.id })
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK, null)
        app.settleUntil { page.galleryAdapter.items.none { (it as GalleryDetailItem).bizId == school.toInt() } }
        assertTrue(page.galleryAdapter.items.any { (it as GalleryDetailItem).bizId == beach.toInt() })
    }

    private fun page(detail: MirrorGalleryDetailActivity) =
        detail.supportFragmentManager.fragments.filterIsInstance<MirrorGalleryFragment>().firstOrNull { it.typeCode == "PHOTO" }
}
