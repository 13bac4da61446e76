package com.app.yuni.home

import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.activity.IdolProfileActivity
import com.app.yuni.home.activity.ImagePreviewActivity
import com.app.yuni.home.fragment.IdolProfileFragment
import com.app.yuni.libutil.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on one of the idol's photos on her profile opens the preview at that photo, "n/total" on top. */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aProfilePhotoOpensThePreviewAtThatPhoto() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 3)
        val context = ApplicationProvider.getApplicationContext<App>()
        ToastUtil.navigate("/module_home/IdolProfileActivity", "extra_idol_profile_idol_id" to 3L, "extra_idol_profile_is_friend" to true)
        val profile = Robolectric.buildActivity(IdolProfileActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val ta = profile.supportFragmentManager.fragments.filterIsInstance<IdolProfileFragment>().single()
        app.settleUntil { ta.looksAdapter.items.size == 3 }

        val looks = ta.binding!!.rvLooks
        looks.scrollToPosition(1)
        app.settleUntil { looks.findViewHolderForAdapterPosition(1) != null }
        looks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(profile).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, intent.component!!.className)
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        app.settle()
        assertEquals((1..3).map { "/static/idol/3/look$it.png" }, preview.imageUrls)
        assertEquals(1, preview.binding.viewPager.currentItem)
        assertTrue(app.screenTexts().contains("2/3"))

        preview.binding.viewPager.setCurrentItem(2, false)
        app.settle()
        assertTrue(app.screenTexts().contains("3/3"))
        preview.binding.baseStatusBarView.baseIvBack.performClick()
        assertTrue(preview.isFinishing)
    }
}
