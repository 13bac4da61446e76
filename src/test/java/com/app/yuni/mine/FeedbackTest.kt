package com.app.yuni.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.R
import com.app.yuni.mine.activity.FeedbackActivity
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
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
import java.io.File

/**
 * A feedback with a type, text, contact and a screenshot picked from the album: the
 * screenshot is uploaded through the STS grant into the object store and the server receives the
 * feedback naming it. Too short a text is refused first.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun feedbackWithAScreenshotIsSubmitted() {
        val context = ApplicationProvider.getApplicationContext<App>()
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        ToastUtil.navigate("/module_mine/FeedbackActivity")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        app.settle()
        val binding = screen.binding

        binding.rvProblemType.getChildAt(3).performClick()
        binding.etFeedbackContent.setText("换肤")
        binding.btnSubmit.performClick()
        assertEquals("反馈内容过短", ShadowToast.getTextOfLatestToast())

        // The add tile opens the album; it answers with one picked screenshot.
        binding.rvFeedbackImages.getChildAt(0).performClick()
        app.settle()
        val album = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.app.yuni.photo.activity.PhotoAlbumActivity", album.intent.component?.className)
        val shot = File(context.cacheDir, "shot.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val picked = Intent().putParcelableArrayListExtra("selectedDataList", arrayListOf(MediaEntity(uri = Uri.fromFile(shot), name = shot.name, path = shot.path, mimeType = "image/png")))
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, picked)
        app.settle()
        assertEquals(2, binding.rvFeedbackImages.adapter!!.itemCount)
        // Glide draws the screenshot itself (through its disk cache), not the load-failed drawable.
        val images = binding.rvFeedbackImages
        val thumbnail = (0 until images.childCount).firstNotNullOf { images.getChildAt(it).findViewById<ImageView>(R.id.iv_feedback_image) }
        app.settleUntil { (thumbnail.drawable as? TransitionDrawable)?.getDrawable(1) is BitmapDrawable }
        assertTrue(thumbnail.drawable.toString(), (thumbnail.drawable as? TransitionDrawable)?.getDrawable(1) is BitmapDrawable)
        // A tap on it opens the image preview, which draws the same picture; its back closes it.
        thumbnail.performClick()
        app.settle()
        assertEquals("图片预览", (app.shownView(R.id.tv_title) as TextView).text.toString())
        val photo = app.shownView(R.id.photo_view) as ImageView
        app.settleUntil { photo.drawable is BitmapDrawable }
        assertTrue(photo.drawable.toString(), photo.drawable is BitmapDrawable)
        app.shownView(R.id.iv_back).performClick()
        app.settle()
        assertFalse(app.screenTexts().contains("图片预览"))

        binding.etFeedbackContent.setText("希望能换聊天背景")
        binding.etContact.setText("13800000000")
        binding.btnSubmit.performClick()
        app.settleUntil { screen.isFinishing }

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val sent = app.server.profiles.feedbackOf(7).single()
        assertEquals("13800000000", sent.contact)
        val content = JSONObject(sent.content)
        assertEquals("功能建议", content.getString("category"))
        assertEquals("希望能换聊天背景", content.getString("content"))
        val url = content.getJSONArray("imageUrls").getString(0)
        assertTrue(url, url.startsWith(app.server.baseUrl))
        assertArrayEquals(shot.readBytes(), app.server.uploadedObject(url))
    }
}
