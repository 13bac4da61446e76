package com.app.yuni.welcome

import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.activity.SearchIdolActivity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.welcome.activity.InviteCodeActivity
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

/** The invite gate redeems a six-character code against the server, once. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun anEmptyOrWrongCodeKeepsTheGateAndAGoodOneGoesOnToTheIdolSearch() {
        val context = ApplicationProvider.getApplicationContext<App>()
        ToastUtil.navigateWithArgs("/module_main/InviteCodeActivity", "welcome_invite_code_next_target" to "search_idol")
        val opened = shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(InviteCodeActivity::class.java, opened).setup().get()
        val binding = activity.binding
        assertFalse(binding.tvConfirm.isEnabled)

        binding.etInviteCode.setText("ZZZZZZ")
        assertTrue(binding.tvConfirm.isEnabled)
        binding.tvConfirm.performClick()
        app.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("邀请码无效，请检查后重新输入", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        val code = app.server.createInviteCode()
        binding.etInviteCode.setText(code)
        binding.tvConfirm.performClick()
        app.settleUntil { activity.isFinishing }

        assertTrue(app.server.isInviteCodeUsed(code))
        assertTrue(SessionManager.getDeviceStore().decodeBool("temp_invite_code_pending_activation"))
        assertEquals(SearchIdolActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
