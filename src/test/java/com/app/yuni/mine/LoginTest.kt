package com.app.yuni.mine

import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mine.activity.LoginProxyActivity
import com.app.yuni.mine.fragment.LoginFragment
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
 * Jobs 4 and 5: the login route tries one-tap login, which the sign-in stand-in refuses, so the
 * SMS login sheet opens; the code that the server texts to the phone signs the user in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val app = AppTestRule()

    private val phone = "13812345678"

    @Test
    fun oneTapFallsBackToSmsAndTheTextedCodeSignsTheUserIn() {
        val context = ApplicationProvider.getApplicationContext<App>()
        ToastUtil.navigate("/module_mine/LoginProxyActivity")
        val activity = Robolectric.buildActivity(LoginProxyActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("LoginDialog") as LoginFragment
        val binding = sheet.binding!!

        binding.etContent.setText("23812345678")
        binding.btnLogin.performClick()
        assertEquals("手机号首位需为 1", ShadowToast.getTextOfLatestToast())

        binding.etContent.setText(phone)
        binding.btnLogin.performClick()
        app.settleUntil { app.server.textsTo(phone).isNotEmpty() }
        val code = Regex("\\d{6}").find(app.server.textsTo(phone).last())!!.value

        binding.splitEditText.setText(if (code == "000000") "111111" else "000000")
        app.settleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(SessionManager.hasUserInfo())

        binding.splitEditText.setText(code)
        app.settleUntil { SessionManager.hasUserInfo() && activity.isFinishing }
        assertTrue(SessionManager.hasUserInfo())
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
