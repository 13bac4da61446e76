package com.app.yuni.photo

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.filepicker.binding.FilePickerAlbumBinding
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.filepicker.FilePickerActivity
import com.app.yuni.filepicker.FilePickerFragment
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.FeedbackActivity
import com.app.yuni.photo.activity.PhotoAlbumActivity
import com.app.yuni.photo.fragment.PhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feedback screen's album shows the phone's pictures under 全部 and one tab a folder;
 * two are picked, 预览 opens their final preview, one is unticked there and its confirm hands the
 * other back to the feedback. The file picker's folder dropdown shows the chosen folder's pictures.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumPickerTest {
    @get:Rule
    val app = AppTestRule()

    private fun gridOf(activity: androidx.fragment.app.FragmentActivity, page: Int): RecyclerView? =
        (activity.supportFragmentManager.findFragmentByTag("f$page") as? PhotoFragment)?.binding?.let { (it as FilePickerAlbumBinding).recyclerView }

    /** The view [id] in the top window (a popup's window holds its content below its own decor). */
    private fun <T : View> inPopup(id: Int): T {
        fun find(view: View): View? = if (view.id == id) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        @Suppress("UNCHECKED_CAST")
        return find(WindowManagerGlobal.getInstance().windowViews.last { it.isShown }) as T
    }

    @Test
    fun picturesPickedInTheAlbumAreReviewedAndReturned() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        DeviceMediaStore.install()
        val (red, green, _, _) = DeviceMediaStore.savePhonePictures(context)
        ToastUtil.navigate("/module_mine/FeedbackActivity")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settle()
        feedback.binding.rvFeedbackImages.getChildAt(0).performClick()
        app.settle()
        val toAlbum = shadowOf(feedback).nextStartedActivityForResult
        val album = Robolectric.buildActivity(PhotoAlbumActivity::class.java, toAlbum.intent).setup().get()
        app.settleUntil { gridOf(album, 0)?.adapter?.itemCount == 4 }

        val tabs = album.binding.tabLayout
        assertEquals(listOf("全部", "最近使用", "Camera", "Screenshots", "Download"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val all = gridOf(album, 0)!!
        all.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_cover_image).performClick()
        all.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_cover_image).performClick()
        app.settle()
        assertEquals("确定(2)", album.binding.btnConfirm.text.toString())
        tabs.getTabAt(2)!!.select()
        app.settleUntil { gridOf(album, 2)?.adapter?.itemCount == 2 }
        assertEquals(2, gridOf(album, 2)!!.adapter!!.itemCount)

        album.binding.llPreview.performClick()
        app.settle()
        assertEquals("1/2", inPopup<TextView>(R.id.tv_index).text.toString())
        inPopup<View>(R.id.fl_select_index).performClick()
        assertEquals("确定(1)", inPopup<TextView>(R.id.btn_confirm).text.toString())
        inPopup<View>(R.id.btn_confirm).performClick()
        app.settle()
        assertTrue(album.isFinishing)
        val picked = shadowOf(album).resultIntent.getParcelableArrayListExtra<MediaEntity>("selectedDataList")!!
        assertEquals(listOf(green.path), picked.map { it.path })
        shadowOf(feedback).receiveResult(toAlbum.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        app.settle()
        assertEquals(2, feedback.binding.rvFeedbackImages.adapter!!.itemCount)
    }

    @Test
    fun theFolderDropdownShowsTheChosenFolder() {
        val context = ApplicationProvider.getApplicationContext<App>()
        DeviceMediaStore.install()
        DeviceMediaStore.savePhonePictures(context)
        val host = Robolectric.buildActivity(FilePickerActivity::class.java).setup().get()
        val picker = host.supportFragmentManager.fragments.single() as FilePickerFragment
        app.settleUntil { picker.binding.recyclerView.adapter?.itemCount == 4 }
        assertEquals("全部", picker.binding.tvAlbum.text.toString())

        picker.binding.tvAlbum.performClick()
        app.settle()
        val rows = inPopup<RecyclerView>(R.id.recycler_view)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_album).text.toString() }
        assertEquals(listOf("全部", "Camera", "Screenshots", "Download"), names)
        rows.getChildAt(2).performClick()
        app.settle()
        assertEquals("Screenshots", picker.binding.tvAlbum.text.toString())
        assertEquals(1, picker.binding.recyclerView.adapter!!.itemCount)
    }
}
