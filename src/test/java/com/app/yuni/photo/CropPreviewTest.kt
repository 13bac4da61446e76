package com.app.yuni.photo

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.filepicker.binding.FilePickerAlbumBinding
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.filepicker.R
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.activity.UpdateAvatarActivity
import com.app.yuni.photo.activity.PhotoAlbumActivity
import com.app.yuni.photo.activity.PhotoImageCropPreviewActivity
import com.app.yuni.photo.fragment.PhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The avatar screen's album opens a picture in the crop preview; with cropping on its
 * confirm writes the square crop to a new file, with cropping off it hands back the picture itself,
 * and the album returns either to the avatar screen.
 */
@RunWith(RobolectricTestRunner::class)
class CropPreviewTest {
    @get:Rule
    val app = AppTestRule()

    private val context get() = ApplicationProvider.getApplicationContext<App>()

    private class Opened(val avatar: UpdateAvatarActivity, val toAlbum: Intent, val album: PhotoAlbumActivity, val toCrop: Intent, val crop: PhotoImageCropPreviewActivity)

    /** From the avatar screen's "change" (cropping on or off as the profile asks) through the album to the crop preview of the newest picture. */
    private fun openCropPreview(enableCrop: Boolean): Opened {
        ToastUtil.navigate("/module_mine/AvatarActivity", "mine_extra_avatar_enable_crop" to enableCrop)
        val avatar = Robolectric.buildActivity(UpdateAvatarActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        avatar.binding.btnUpdate.performClick()
        val toAlbum = shadowOf(avatar).nextStartedActivityForResult.intent
        val album = Robolectric.buildActivity(PhotoAlbumActivity::class.java, toAlbum).setup().get()
        app.settleUntil { gridOf(album)?.adapter?.itemCount == 4 }
        gridOf(album)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_cover_image).performClick()
        val toCrop = shadowOf(album).nextStartedActivityForResult.intent
        assertEquals(PhotoImageCropPreviewActivity::class.java.name, toCrop.component?.className)
        val crop = Robolectric.buildActivity(PhotoImageCropPreviewActivity::class.java, toCrop).setup().get()
        app.settleUntil { crop.binding.photoView.drawable != null }
        return Opened(avatar, toAlbum, album, toCrop, crop)
    }

    /** The crop preview's confirm, its result handed to the album, and the album's to the avatar screen. */
    private fun confirm(opened: Opened): String {
        opened.crop.binding.btnConfirm.performClick()
        app.settleUntil { opened.crop.isFinishing }
        shadowOf(opened.album).receiveResult(opened.toCrop, shadowOf(opened.crop).resultCode, shadowOf(opened.crop).resultIntent)
        assertTrue(opened.album.isFinishing)
        shadowOf(opened.avatar).receiveResult(opened.toAlbum, shadowOf(opened.album).resultCode, shadowOf(opened.album).resultIntent)
        assertTrue(opened.avatar.isFinishing)
        return shadowOf(opened.avatar).resultIntent.getStringExtra("mine_extra_avatar_local_path")!!
    }

    private fun gridOf(album: PhotoAlbumActivity): RecyclerView? =
        (album.supportFragmentManager.findFragmentByTag("f0") as? PhotoFragment)?.binding?.let { (it as FilePickerAlbumBinding).recyclerView }

    @Test
    fun cropOnWritesTheSquareCropAndCropOffHandsBackTheOriginal() {
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        DeviceMediaStore.install()
        val newest = DeviceMediaStore.savePhonePictures(context).first()

        val cropping = openCropPreview(enableCrop = true)
        assertEquals("裁剪", cropping.crop.binding.baseStatusBarView.baseTvNavTitle.text.toString())
        val cropped = confirm(cropping)
        assertNotEquals(newest.path, cropped)
        val picture = BitmapFactory.decodeFile(cropped)
        assertEquals(picture.width, picture.height)

        val previewing = openCropPreview(enableCrop = false)
        assertEquals("预览", previewing.crop.binding.baseStatusBarView.baseTvNavTitle.text.toString())
        assertEquals(newest.path, confirm(previewing))
    }
}
