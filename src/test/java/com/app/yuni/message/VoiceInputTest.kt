package com.app.yuni.message

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.alibaba.idst.nui.NativeNui
import com.app.yuni.AppTestRule
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.nui.NuiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Voice input: the mic button shows hold-to-talk; held, the speech is recognised (partial text first) and on release sent; slid away it is dropped; silence sends nothing. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun heldSpeechIsSentOnReleaseSlidAwayOrSilentNothingIs() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = openChatFromTheList(app, rain)
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        app.settleUntil { NuiManager.initialized }
        assertEquals(1, app.server.speech.keysOf(7).size)

        val input = fragment.binding!!.inputPanelView.binding.includeInput
        input.ivMic.performClick()
        assertEquals(View.GONE, input.etInput.visibility)
        assertEquals(View.VISIBLE, input.btnVoiceRecord.visibility)

        NativeNui.hear("明天一起去看海吧")
        touch(input.btnVoiceRecord, MotionEvent.ACTION_DOWN, 500f)
        assertEquals(View.VISIBLE, fragment.binding!!.voiceRecordView.visibility)
        app.settleUntil { NuiManager.lastText == "明天一起去看海吧" }
        assertEquals("明天一起去看海吧", NuiManager.lastText)
        hold()
        touch(input.btnVoiceRecord, MotionEvent.ACTION_UP, 500f)
        app.settleUntil { app.server.im.between(7, rain).last().text == "明天一起去看海吧" }
        assertEquals(listOf("你好", "明天一起去看海吧"), app.server.im.between(7, rain).map { it.text })

        NativeNui.hear("算了不说了")
        touch(input.btnVoiceRecord, MotionEvent.ACTION_DOWN, 500f)
        app.settleUntil { NuiManager.lastText == "算了不说了" }
        hold()
        touch(input.btnVoiceRecord, MotionEvent.ACTION_MOVE, 0f)
        touch(input.btnVoiceRecord, MotionEvent.ACTION_UP, 0f)
        app.settle()
        touch(input.btnVoiceRecord, MotionEvent.ACTION_DOWN, 500f)
        hold()
        touch(input.btnVoiceRecord, MotionEvent.ACTION_UP, 500f)
        app.settle()
        assertEquals(2, app.server.im.between(7, rain).size)
        assertTrue(NuiManager.lastText == null && NuiManager.lastSentence == null)
    }

    /** The finger stays down for a second (past the shortest recording). */
    private fun hold() {
        app.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0))
    }
}
