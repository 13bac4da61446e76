package com.app.yuni.message

import app.message.holder.ImageMessageViewHolder
import com.app.yuni.AppTestRule
import com.app.yuni.message.activity.MessageImagePreviewActivity
import com.app.yuni.message.fragment.ConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A tap on a photo in the chat opens the preview of the chat's photos at that photo. */
@RunWith(RobolectricTestRunner::class)
class MessageImagePreviewTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aTapOnAPhotoOpensThePreviewAtThatPhoto() {
        val rain = app.server.addChatIdol(7, "林夏")
        val photos = listOf("${app.server.baseUrl}/static/idol/1/sea.png", "${app.server.baseUrl}/static/idol/1/sky.png")
        val chat = openChatFromTheList(app, rain)
        photos.forEach { app.server.im.sendAsIdol(rain, 7, "RC:ImgMsg", """{"imageUri":"$it"}"""); Thread.sleep(2) }
        val rv = chat.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().binding!!.rvMessages
        val images = { (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<ImageMessageViewHolder>() }
        app.settleUntil { images().size == 2 }
        images().maxByOrNull { it.bindingAdapterPosition }!!.imageView.performClick()

        val preview = Robolectric.buildActivity(MessageImagePreviewActivity::class.java, nextStartedActivity()).setup().also { app.screens += it }.get()
        app.settle()
        assertEquals(photos, preview.previewItems.map { it.source })
        assertEquals(1, preview.binding.viewPager.currentItem)
        assertEquals("2/2", preview.binding.baseStatusBarView.baseTvNavTitle.text.toString())
    }
}
