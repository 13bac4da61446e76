package com.app.yuni.mine

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.CancelAccountActivity
import com.app.yuni.welcome.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Confirming is held for a three-second countdown; then the account goes and the app restarts. */
@RunWith(RobolectricTestRunner::class)
class CancelAccountTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun afterTheCountdownTheAccountIsDeleted() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"小七","accessToken":"${app.server.issueToken(7)}"}""")
        ToastUtil.navigate("/module_mine/CancelAccountActivity")
        val screen = Robolectric.buildActivity(CancelAccountActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()

        screen.binding.btnCancelAccount.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = screen.popup!!.contentView.findViewById<android.widget.TextView>(com.app.yuni.widget.R.id.btn_confirm)
        assertEquals("小七，确认注销（3s）", confirm.text.toString())
        assertFalse(confirm.isEnabled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(true, confirm.isEnabled)
        confirm.performClick()
        app.settleUntil { ShadowToast.getTextOfLatestToast() == "注销申请已提交" }

        assertFalse(SessionManager.hasUserInfo())
        assertEquals(WelcomeActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
