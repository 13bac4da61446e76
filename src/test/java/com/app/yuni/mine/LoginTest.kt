package com.app.yuni.mine

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.base.manager.AuthManager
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
 * The app sets up one-tap login at start, so the login route tries the one-tap page;
 * the sign-in stand-in refuses it, and the app's failure path opens the SMS login sheet (without
 * its back button). The sheet asks for consent before a code is sent, and the code that the server
 * texts to the phone signs the user in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val app = AppTestRule()

    private val phone = "13812345678"

    @Test
    fun oneTapFallsBackToSmsAndTheTextedCodeSignsTheUserIn() {
        val context = ApplicationProvider.getApplicationContext<App>()
        assertTrue(AuthManager.sdkInitialized)
        ToastUtil.navigate("/module_mine/LoginProxyActivity")
        val activity = Robolectric.buildActivity(LoginProxyActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("LoginDialog") as LoginFragment
        val binding = sheet.binding!!
        // Opened by the one-tap failure path (the page was tried), not by an SDK that never started.
        assertEquals(View.GONE, binding.btnBack.visibility)

        binding.etContent.setText("23812345678")
        binding.btnLogin.performClick()
        assertEquals("手机号首位需为 1", ShadowToast.getTextOfLatestToast())

        // Without the consent box ticked, the privacy popup asks first; agreeing ticks it and sends.
        binding.etContent.setText(phone)
        binding.btnLogin.performClick()
        app.settle()
        assertTrue(app.screenTexts().contains("温馨提示"))
        assertTrue(app.server.textsTo(phone).isEmpty())
        app.shownView(com.app.yuni.widget.R.id.btn_confirm).performClick()
        assertTrue(binding.cbLoginConsent.isChecked)
        app.settleUntil { sheet.pageType == LoginFragment.PageType.CODE }
        val code = Regex("\\d{6}").find(app.server.textsTo(phone).last())!!.value

        // While the countdown runs, resend is ignored, and back then send again for the same
        // number only returns to the code page: no second code is texted.
        binding.tvResendCode.performClick()
        binding.btnBack.performClick()
        assertEquals(LoginFragment.PageType.PHONE, sheet.pageType)
        binding.btnLogin.performClick()
        app.settle()
        assertEquals(LoginFragment.PageType.CODE, sheet.pageType)
        assertEquals(1, app.server.textsTo(phone).size)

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
