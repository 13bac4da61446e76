package com.app.yuni.mine

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.AboutYuniActivity
import com.app.yuni.mine.activity.AboutYuniDeviceInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Five quick taps on the about page's logo open the device info, which shows the user and
 * switches the service environment (signing out and starting the app again).
 */
@RunWith(RobolectricTestRunner::class)
class AboutYuniTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theLogoOpensTheDeviceInfoWhichSwitchesTheEnvironment() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        ToastUtil.navigate("/module_mine/AboutYuniActivity")
        val about = Robolectric.buildActivity(AboutYuniActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        assertEquals("版本 1.0", about.binding.tvVersion.text.toString())

        repeat(5) { about.binding.ivLogo.performClick() }
        val opened = shadowOf(context).nextStartedActivity
        val info = Robolectric.buildActivity(AboutYuniDeviceInfoActivity::class.java, opened).setup().get()
        assertEquals("7", info.binding.tvUserIdValue.text.toString())
        assertTrue(info.binding.switchServiceEnvironment.isChecked)

        info.binding.llServiceEnvironmentEntry.performClick()
        app.settle()
        assertTrue(app.screenTexts().contains("切换到测试环境后将退出登录并重启应用，确定切换吗？"))
        info.popup!!.contentView.findViewById<View>(com.app.yuni.widget.R.id.btn_confirm).performClick()
        app.settle()

        assertEquals("debug", SessionManager.getDeviceStore().decodeString("app_service_environment", ""))
        assertFalse(SessionManager.hasUserInfo())
        assertTrue(info.isFinishing)
        // The app starts again from its launcher 200 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, shadowOf(context).nextStartedActivity.component)
    }
}
