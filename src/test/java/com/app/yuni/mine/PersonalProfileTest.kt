package com.app.yuni.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.NumberPicker
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.mine.activity.PersonalProfileActivity
import com.app.yuni.mine.activity.UpdateAvatarActivity
import com.app.yuni.widget.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import com.google.gson.JsonParser
import server.ApiCall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The profile screen shows the stored profile, checks the nickname,
 * picks the gender and the birthday in the app's own bottom pickers, and saves them with an avatar
 * picked on the avatar screen, uploaded through the STS grant under its extension.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalProfileTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun editsAreSavedAndTheAvatarIsUploaded() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.profiles.update(ApiCall("POST", "", emptyMap(), emptyMap(), JsonParser.parseString("""{"nickname":"Amy"}"""), 7, null))
        ToastUtil.navigate("/module_mine/PersonalProfileActivity")
        val screen = Robolectric.buildActivity(PersonalProfileActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settleUntil { screen.binding.etNicknameValue.text.toString() == "Amy" }
        val binding = screen.binding

        assertEquals("Amy", binding.etNicknameValue.text.toString())
        assertEquals("-", binding.tvGenderValue.text.toString())
        binding.clGenderRow.performClick()
        app.settle()
        assertEquals("性别", shownText(R.id.tv_title))
        assertEquals(listOf("取消", "确定", "女", "男"), listOf(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_option_female, R.id.tv_option_male).map(::shownText))
        app.shownView(R.id.tv_option_female).performClick()
        app.shownView(R.id.tv_confirm).performClick()
        assertEquals("女", binding.tvGenderValue.text.toString())

        binding.clBirthdayRow.performClick()
        app.settle()
        assertEquals("生日", shownText(R.id.tv_title))
        (app.shownView(R.id.np_year) as NumberPicker).value = 2000
        (app.shownView(R.id.np_month) as NumberPicker).value = 2
        (app.shownView(R.id.np_day) as NumberPicker).value = 29
        app.shownView(R.id.tv_confirm).performClick()
        assertEquals("2000-02-29", binding.tvBirthdayValue.text.toString())

        // The nickname's checks: not blank, and one kind of characters (the field itself caps the
        // length).
        for ((nickname, tip) in listOf("  " to "请输入昵称", "Lily7" to "昵称含有不支持的字符")) {
            binding.etNicknameValue.setText(nickname)
            binding.btnSubmit.performClick()
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
        }
        binding.etNicknameValue.setText("Lily")
        // The avatar row opens the avatar screen; its "change" opens the album, which answers with
        // one picked image, and the avatar screen hands it back to the profile.
        binding.clAvatar.performClick()
        val toAvatar = shadowOf(screen).nextStartedActivityForResult
        val avatarScreen = Robolectric.buildActivity(UpdateAvatarActivity::class.java, toAvatar.intent).setup().get()
        avatarScreen.binding.btnUpdate.performClick()
        val toAlbum = shadowOf(avatarScreen).nextStartedActivityForResult
        assertEquals("com.app.yuni.photo.activity.PhotoAlbumActivity", toAlbum.intent.component?.className)
        val picked = File(context.cacheDir, "me.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 7)) }
        shadowOf(avatarScreen).receiveResult(toAlbum.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("selectedDataList", arrayListOf(MediaEntity(uri = Uri.fromFile(picked), path = picked.path))))
        assertTrue(avatarScreen.isFinishing)
        shadowOf(screen).receiveResult(toAvatar.intent, shadowOf(avatarScreen).resultCode, shadowOf(avatarScreen).resultIntent)
        binding.btnSubmit.performClick()
        app.settleUntil { screen.isFinishing }

        assertEquals("昵称已修改", ShadowToast.getTextOfLatestToast())
        assertEquals("Lily", binding.etNicknameValue.text.toString())
        // Opened again, the screen reads the saved profile back from the server.
        ToastUtil.navigate("/module_mine/PersonalProfileActivity")
        val again = Robolectric.buildActivity(PersonalProfileActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settleUntil { again.binding.etNicknameValue.text.toString() == "Lily" }
        assertEquals("女", again.binding.tvGenderValue.text.toString())
        assertEquals("2000-02-29", again.binding.tvBirthdayValue.text.toString())
        assertTrue(again.avatarUrl.endsWith(".png"))
        assertArrayEquals(picked.readBytes(), app.server.uploadedObject(again.avatarUrl))
    }

    private fun shownText(id: Int): String = (app.shownView(id) as TextView).text.toString()
}
