package com.app.yuni.mirror

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.idol.model.GalleryFilterType
import app.idol.model.GalleryFriendItem
import app.mirror.binding.GalleryPageFragmentBinding
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity
import com.app.yuni.mirror.activity.MirrorPictorialBookActivity
import com.app.yuni.mirror.entity.GalleryDetailItem
import com.app.yuni.mirror.fragment.MirrorFragment
import com.app.yuni.mirror.fragment.MirrorGalleryFragment
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The mirror tab's pictorial-book entry lists the idols the user has works with; an idol's
 * album opens its gallery, one tab per type, each page listing that idol's works of the type, twelve
 * at a time: at the end of the list its footer loads the next twelve, and after the last says so.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorGalleryTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theBookListsTheIdolsWithWorksAndAnAlbumShowsItsWorks() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        listOf(1L, 2L).forEach { app.server.home.follow(7, it) }
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val photo = app.server.storeUpload(7, "me.jpg", ByteArray(64) { it.toByte() })
        val beach = app.server.mirror.addFinishedWork(7, 10101, photo)
        val school = app.server.mirror.addFinishedWork(7, 10102, photo)
        repeat(11) { app.server.mirror.addFinishedWork(7, 10103, photo) }
        app.server.mirror.addFinishedWork(7, 10104, photo)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.settle()
        (findText(main.binding.bottomTab, "写真馆")!!.parent as View).performClick()
        app.settleUntil { app.screenTexts().contains("海边合照") }
        val mirror = main.supportFragmentManager.fragments.first { it is MirrorFragment } as MirrorFragment
        mirror.binding!!.ivPictorialBook.performClick()
        val book = Robolectric.buildActivity(MirrorPictorialBookActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        app.settleUntil { book.photoAdapter.itemCount > 0 }
        assertEquals(listOf("林夏"), book.photoAdapter.items.map { (it as GalleryFriendItem).idolName })

        book.binding.rvPhotos.measure(0, 0); book.binding.rvPhotos.layout(0, 0, 1080, 1920)
        book.binding.rvPhotos.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(MirrorGalleryDetailActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        app.settleUntil { detail.items.isNotEmpty() && galleryPage(detail)?.galleryAdapter?.itemCount ?: 0 > 0 }
        assertEquals("林夏的图册", detail.binding.tvTitle.text.toString())
        assertEquals(listOf("写真", "视频"), (detail.items as List<*>).map { (it as GalleryFilterType).title })
        val page = galleryPage(detail)!!
        assertEquals("PHOTO", page.typeCode)
        // The first twelve end the list: pulled up at the end, its footer loads the next page.
        assertEquals(12, page.galleryAdapter.itemCount)
        (page.binding as GalleryPageFragmentBinding).refreshLayout.autoLoadMore()
        var rounds = 0
        while (page.galleryAdapter.itemCount < 13 && rounds++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        assertEquals(13, page.galleryAdapter.itemCount)
        assertEquals(listOf(school.toInt(), beach.toInt()), page.galleryAdapter.items.takeLast(2).map { (it as GalleryDetailItem).bizId })
        // That page was the last: the footer says so.
        val nothing = application.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
        repeat(50) { if (nothing !in app.screenTexts()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(app.screenTexts().toString(), nothing in app.screenTexts())

        // The pager has room for its pages, so the video tab's page loads too.
        detail.binding.viewPager.currentItem = 1
        app.settleUntil { detail.supportFragmentManager.fragments.filterIsInstance<MirrorGalleryFragment>().any { it.typeCode != "PHOTO" } }
        assertTrue(detail.binding.viewPager.height > 0)
        assertTrue(detail.supportFragmentManager.fragments.filterIsInstance<MirrorGalleryFragment>().any { it.typeCode != "PHOTO" })
    }

    private fun galleryPage(detail: MirrorGalleryDetailActivity) =
        detail.supportFragmentManager.fragments.filterIsInstance<MirrorGalleryFragment>().firstOrNull { it.typeCode == "PHOTO" }

    private fun findText(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == title }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), title) }
        else -> null
    }
}
