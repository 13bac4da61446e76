package com.app.yuni.mine

import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.mine.activity.SessionProxyActivity
import com.app.yuni.mine.fragment.ReloginFragment
import com.app.yuni.welcome.activity.WelcomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A request answered with code 4002 ends the session and the app asks to sign in again;
 * doing so resets the app to the welcome gate.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun anExpiredTokenClearsTheUserAndOpensTheSessionExpiredScreen() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val token = app.server.issueToken(7)
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"$token"}""")
        app.server.expireToken(token)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        app.settleUntil { !SessionManager.hasUserInfo() }
        assertFalse(SessionManager.hasUserInfo())
        app.settle()
        val opened = generateSequence { shadowOf(context).nextStartedActivity }.toList()
        val expired = opened.first { it.component?.className == SessionProxyActivity::class.java.name }

        val screen = Robolectric.buildActivity(SessionProxyActivity::class.java, expired).setup().get()
        app.settle()
        val relogin = screen.supportFragmentManager.findFragmentByTag("SessionExpiredFragment") as ReloginFragment
        assertTrue(opened.none { it.component?.className == MainActivity::class.java.name })
        // The screen's one way out shows its word and has room to be tapped.
        val button = relogin.binding!!.btnRelogin
        assertEquals("重新登录", button.text.toString())
        assertTrue(button.width > 0 && button.height > 0)

        // Signing in again resets the app (AppInitializer kind 13): every screen closes, the welcome gate opens.
        relogin.binding!!.btnRelogin.performClick()
        app.settle()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }
}
