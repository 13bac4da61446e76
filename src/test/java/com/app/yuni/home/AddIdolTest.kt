package com.app.yuni.home

import android.view.KeyEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.activity.AddIdolActivity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.LoginProxyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A guest on the add-idol screen is held there by back, and adding an idol asks for a
 * login first; signed in, the idol is added, the home tab is told, and back may leave.
 */
@RunWith(RobolectricTestRunner::class)
class AddIdolTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aGuestSignsInToAddTheCentredIdolAndMayThenLeave() {
        ToastUtil.navigate("/module_home/AddIdolActivity")
        val controller = Robolectric.buildActivity(AddIdolActivity::class.java, shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity).setup()
        val screen = controller.get()
        app.settleUntil { screen.idolItems.size == 3 }
        assertEquals(listOf("林夏", "陈屿", "苏沫"), screen.idolItems.map { it.name })
        assertEquals("添加", screen.binding.tvAddFriend.text.toString())

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        screen.binding.btnAddFriend.performClick()
        assertEquals(LoginProxyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        controller.pause()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        controller.resume()
        // The idol centred when add was tapped (the last of the list) is added once signed in.
        app.settleUntil { screen.binding.ivClose.visibility == View.VISIBLE }
        assertTrue(app.server.home.isFollowing(7, 3))
        assertTrue(screen.idolItems.single { it.id == 3L }.isFriend)
        assertEquals(View.VISIBLE, screen.binding.ivClose.visibility)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
