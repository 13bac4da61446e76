package com.app.yuni.mine

import android.content.ContentUris
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.UpdateAvatarActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The avatar screen shows the uploaded avatar and saves it into the album. */
@RunWith(RobolectricTestRunner::class)
class UpdateAvatarTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theAvatarIsDownloadedAndSavedToTheAlbum() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val avatar = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val url = app.server.storeUpload(7, "me.png", avatar)
        // The album (MediaStore) as Robolectric keeps it: the new row's id and what is written to it.
        val album = ByteArrayOutputStream()
        shadowOf(context.contentResolver).setNextDatabaseIdForInserts(1)
        shadowOf(context.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), 1), album)
        ToastUtil.navigate("/module_mine/AvatarActivity", "mine_extra_avatar_url" to url)
        val screen = Robolectric.buildActivity(UpdateAvatarActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settle()
        assertEquals("头像", screen.binding.baseStatusBarView.baseTvNavTitle.text.toString())

        screen.binding.btnSave.performClick()
        app.settleUntil { ShadowToast.getTextOfLatestToast() != "保存" }

        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        val saved = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.getContentUri("external_primary"), saved.uri)
        assertEquals("Pictures/Yuni/Avatar", saved.contentValues.getAsString("relative_path"))
        assertArrayEquals(avatar, album.toByteArray())
    }
}
