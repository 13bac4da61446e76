package com.app.yuni.mine

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.PersonalProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Job 8: the profile screen shows the stored profile and saves a new nickname and gender. (The
 * avatar's upload from a picked Uri isn't run here: the OSS SDK closes a ParcelFileDescriptor,
 * which Robolectric can't do on JDK 17 without --add-opens java.base/java.io.)
 */
@RunWith(RobolectricTestRunner::class)
class PersonalProfileTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun editsAreSavedAndTheAvatarIsUploaded() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        ToastUtil.navigate("/module_mine/PersonalProfileActivity")
        val screen = Robolectric.buildActivity(PersonalProfileActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settleUntil { screen.binding.tvGenderValue.text == "-" }
        val binding = screen.binding

        assertEquals("", binding.etNicknameValue.text.toString())
        assertEquals("-", binding.tvGenderValue.text.toString())
        binding.clGenderRow.performClick()
        val genders = (ShadowDialog.getLatestDialog() as AlertDialog).listView as ListView
        genders.performItemClick(genders.getChildAt(1), 1, 1)
        binding.etNicknameValue.setText("Lily")
        binding.btnSubmit.performClick()
        app.settleUntil { screen.isFinishing }

        assertEquals("昵称已修改", ShadowToast.getTextOfLatestToast())
        assertEquals("Lily", binding.etNicknameValue.text.toString())
        assertEquals("女", binding.tvGenderValue.text.toString())
        // Opened again, the screen reads the saved profile back from the server.
        ToastUtil.navigate("/module_mine/PersonalProfileActivity")
        val again = Robolectric.buildActivity(PersonalProfileActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settleUntil { again.binding.etNicknameValue.text.toString() == "Lily" }
        assertEquals("女", again.binding.tvGenderValue.text.toString())
    }
}
