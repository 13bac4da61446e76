package com.app.yuni.welcome

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.home.activity.SearchIdolActivity
import com.app.yuni.welcome.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The welcome gate's other branches: disagreeing leaves the app; an agreed device goes past the gate. */
@RunWith(RobolectricTestRunner::class)
class WelcomeGateTest {
    @get:Rule
    val app = AppTestRule()

    private val context get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun disagreeingLeavesTheAppAndStoresNothing() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        app.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("WelcomePrivacyAgreeDialog")!!
        dialog.requireView().findViewById<View>(R.id.tv_disagree_privacy).performClick()
        app.settle()

        assertTrue(activity.isFinishing)
        assertFalse(SessionManager.isAgreementAccepted())
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun aSignedInUserGoesToTheMainScreenAndADoneInviteGateToTheIdolSearch() {
        SessionManager.getDeviceStore().encode("agreement", true)
        SessionManager.getDeviceStore().encode("temp_invite_code_gate_completed", true)
        val first = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        app.settle()
        assertEquals(SearchIdolActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)

        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val second = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        app.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
        assertTrue(second.isFinishing)
    }
}
