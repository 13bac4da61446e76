package com.app.yuni.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.fragment.HomeFragment
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.VoiceCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call button asks for the microphone; once granted a voice session is started and the call screen opens for the idol. */
@RunWith(RobolectricTestRunner::class)
class VoiceCallStartTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun grantingTheMicrophoneStartsASessionAndOpensTheCall() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 3)
        val context = ApplicationProvider.getApplicationContext<App>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        app.settleUntil { app.screenTexts().contains("和TA聊上几句") }

        home.binding!!.actionCard.tvActionCall.performClick()
        app.settle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        assertTrue(app.server.voice.sessionsOf(7).isEmpty())
        // The system's permission prompt is what opened; nothing else yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity).peekNextStartedActivity())

        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        app.settleUntil { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }

        val session = app.server.voice.sessionsOf(7).single()
        assertEquals(3L, session.idolId)
        assertTrue(session.deviceId.isNotBlank())
        val call = shadowOf(activity).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        assertEquals(VoiceCallActivity::class.java.name, call.component!!.className)
        assertEquals("idol_inst_501", call.getStringExtra("message_extra_target_id"))
        assertEquals(3L, call.getLongExtra("message_extra_idol_id", 0))
        assertEquals("苏沫", call.getStringExtra("message_extra_idol_name"))
        assertEquals(0, call.getIntExtra("message_extra_voice_call_state", -1))
    }
}
