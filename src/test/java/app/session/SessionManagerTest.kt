package app.session

import androidx.work.d0_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session store that the welcome gate, login and logout read and write. */
@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    @After
    fun reset() {
        SessionManager.clearUser()
        SessionManager.deviceStore = null
        SessionManager.sessionStore = null
    }

    @Test
    fun agreementIsOffUntilStored() {
        assertFalse(SessionManager.isAgreementAccepted())
        SessionManager.getDeviceStore().encode("agreement", true)
        assertTrue(SessionManager.isAgreementAccepted())
    }

    @Test
    fun storedUserScopesSessionStringsUntilCleared() {
        SessionManager.putSessionString("mirror_last_photo_path", "/guest.jpg")
        assertFalse(SessionManager.hasUserInfo())

        SessionManager.getSessionStore().encode("user", """{"userId":42,"username":"u","accessToken":"t"}""")
        assertTrue(SessionManager.hasUserInfo())
        assertEquals(42L, d0_2.d.userId)
        assertEquals("", SessionManager.getSessionString("mirror_last_photo_path"))
        SessionManager.putSessionString("mirror_last_photo_path", "/user42.jpg")
        assertEquals("/user42.jpg", SessionManager.getSessionString("mirror_last_photo_path"))

        SessionManager.clearUser()
        assertFalse(SessionManager.hasUserInfo())
        assertEquals("/guest.jpg", SessionManager.getSessionString("mirror_last_photo_path"))
    }
}
