package com.app.yuni.message

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.entity.UiMessage
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.fragment.ConversationListFragment
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import io.rong.message.ImageMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The chat's photo button opens the album; the picked image is uploaded and sent as an image message. */
@RunWith(RobolectricTestRunner::class)
class ChatImageTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aPhotoPickedFromTheAlbumIsUploadedAndSent() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = openChatFromTheList(app, rain, "发张照片看看")
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        app.settleUntil { fragment.binding!!.rvMessages.messageAdapter.messages.size == 1 }

        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, "android.permission.READ_MEDIA_VIDEO")
        fragment.binding!!.inputPanelView.binding.includeInput.ivPhoto.performClick()
        app.settle()
        val album = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals("com.app.yuni.photo.activity.PhotoAlbumActivity", album.component?.className)

        val photo = File(application.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(2048) { (it * 31).toByte() }) }
        val picked = MediaEntity(uri = Uri.fromFile(photo), name = photo.name, path = photo.path, mimeType = "image/jpeg", size = photo.length())
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("selectedDataList", arrayListOf(picked)))
        app.settleUntil { app.server.im.between(7, rain).last().imageUri != null }

        val sent = app.server.im.between(7, rain).last().imageUri!!
        assertArrayEquals(photo.readBytes(), app.server.uploadedObject(sent))
        app.settle()
        val shown = fragment.binding!!.rvMessages.messageAdapter.messages.map { it as UiMessage }.last()
        assertEquals(sent, (shown.message.content as ImageMessage).remoteUri.toString())
        assertEquals(UiMessage.DeliveryState.NORMAL, shown.deliveryState)
    }
}
