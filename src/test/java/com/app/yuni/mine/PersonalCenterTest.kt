package com.app.yuni.mine

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mine.fragment.PersonalCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer shows the profile, the member's token balance, and logs out from its menu. */
@RunWith(RobolectricTestRunner::class)
class PersonalCenterTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aMemberSeesTheProfileAndTokensAndLogsOut() {
        val context = ApplicationProvider.getApplicationContext<App>()
        app.server.membership.grantMembership(7, 30)
        app.server.membership.addTokens(7, 120)
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = main.supportFragmentManager.fragments.filterIsInstance<PersonalCenterFragment>().single()
        val binding = drawer.binding!!
        app.settleUntil { binding.tvToken.text == "120" }

        assertEquals("用户7", binding.tvNickname.text.toString())
        assertEquals("120", binding.tvToken.text.toString())
        assertEquals(View.VISIBLE, binding.flToken.visibility)
        assertEquals(View.GONE, binding.clFestivity.visibility)
        // Each menu row shows its word and has room to be tapped.
        for (row in listOf(binding.tvEdit, binding.tvFeedback, binding.tvAbout, binding.tvCancelAccount, binding.tvLogout)) {
            assertTrue(row.text.isNotBlank() && row.width > 0 && row.height > 0)
        }

        binding.tvFeedback.performClick()
        assertEquals("com.app.yuni.mine.activity.FeedbackActivity", shadowOf(context).nextStartedActivity.component?.className)

        binding.tvLogout.performClick()
        app.settle()
        assertTrue(app.screenTexts().contains("确定要退出登录吗？"))
        drawer.logoutPopup!!.contentView.findViewById<View>(com.app.yuni.widget.R.id.btn_confirm).performClick()
        app.settle()
        assertFalse(SessionManager.hasUserInfo())
        assertTrue(main.isFinishing)
    }
}
