package com.app.yuni.message

import com.app.yuni.AppTestRule
import com.app.yuni.message.fragment.NicknameDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user with no nickname is asked for one in the chat; the name is saved and the idol is told it. */
@RunWith(RobolectricTestRunner::class)
class NicknamePromptTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aChatAsksForANicknameSavesItAndTellsTheIdol() {
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = openChatFromTheList(app, rain)
        val prompt = { chat.supportFragmentManager.findFragmentByTag("MessageRenameFragment") as? NicknameDialogFragment }
        app.settleUntil { prompt()?.binding != null }
        val binding = prompt()!!.binding!!
        binding.etInput.setText("小明")
        binding.flSubmit.performClick()
        app.settleUntil { app.server.im.between(7, rain).last().text == "我叫小明" }
        assertEquals("我叫小明", app.server.im.between(7, rain).last().text)
        assertNull(prompt())
        assertEquals("小明", app.server.profiles.profile(7).data.asJsonObject["nickname"].asString)
    }
}
