package com.app.yuni.message

import android.os.Looper
import android.view.View
import app.message.holder.TextTtsViewHolder
import com.app.yuni.AppTestRule
import com.app.yuni.message.adapter.MessageAdapter
import com.app.yuni.message.audio.InternalPlaybackState
import com.app.yuni.message.entity.UiMessage
import com.app.yuni.message.entity.UiMessage.TextTtsPlaybackState.IDLE
import com.app.yuni.message.entity.UiMessage.TextTtsPlaybackState.PLAYING
import com.app.yuni.message.fragment.ConversationFragment
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** An idol's message read aloud: the newest plays by itself, a tap plays another or pauses, and closing the chat stops it. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun theNewestPlaysByItselfATapPlaysAnotherOrPausesAndClosingStops() {
        val written = AtomicInteger()
        ShadowAudioTrack.addAudioDataListener { _, bytes, _ -> written.addAndGet(bytes.size) }
        val rain = app.server.addChatIdol(7, "林夏")
        val chat = openChatFromTheList(app, rain)
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        val adapter = fragment.binding!!.rvMessages.messageAdapter
        val tts = adapter.ttsController
        app.settleUntil { row(fragment, "你好") != null }
        assertEquals(View.GONE, row(fragment, "你好")!!.playLayout.visibility)

        app.server.idolSaysAloud(rain, 7, "早上好", durationMs = 2000)
        app.settleUntil { states(adapter)["早上好"] == PLAYING }
        assertEquals("2''", row(fragment, "早上好")!!.durationText.text.toString())
        assertNotNull(row(fragment, "早上好")!!.playingAnimation)
        play { states(adapter)["早上好"] == IDLE }
        // The whole tone went to the speaker: 2 s of 16-bit samples at 24 kHz.
        assertEquals(96_000, written.get())
        assertNull(row(fragment, "早上好")!!.playingAnimation)

        app.server.idolSaysAloud(rain, 7, "今天也要开心", durationMs = 30_000, hz = 16000)
        app.settleUntil { states(adapter)["今天也要开心"] == PLAYING }
        assertEquals(16000, tts.sampleRate)
        row(fragment, "早上好")!!.playLayout.performClick()
        app.settle()
        assertEquals(mapOf("早上好" to PLAYING, "今天也要开心" to IDLE), states(adapter))
        assertNull(row(fragment, "今天也要开心")!!.playingAnimation)

        row(fragment, "今天也要开心")!!.playLayout.performClick()
        play { tts.playbackState == InternalPlaybackState.PLAYING }
        assertEquals(mapOf("早上好" to IDLE, "今天也要开心" to PLAYING), states(adapter))
        row(fragment, "今天也要开心")!!.playLayout.performClick()
        app.settle()
        assertEquals(InternalPlaybackState.PAUSED, tts.playbackState)
        assertEquals(mapOf("早上好" to IDLE, "今天也要开心" to IDLE), states(adapter))

        row(fragment, "今天也要开心")!!.playLayout.performClick()
        app.settle()
        assertEquals(PLAYING, states(adapter)["今天也要开心"])
        app.screens.removeAt(app.screens.lastIndex).pause().stop().destroy()
        assertEquals(InternalPlaybackState.PAUSED, tts.playbackState)
        assertEquals(IDLE, states(adapter)["今天也要开心"])
        assertNull(tts.exoPlayer)
    }

    /** Lets the player's clock run (10 ms a step, its work interval) until [done] holds, at most ~10 s of it. */
    private fun play(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** The read-aloud states of the chat's received texts that carry audio, by text. */
    private fun states(adapter: MessageAdapter): Map<String, UiMessage.TextTtsPlaybackState> =
        adapter.messages.map { it as UiMessage }
            .filter { (it.message.content as? TextMessage)?.extra != null }
            .associate { (it.message.content as TextMessage).content to it.textTtsPlaybackState }

    /** The row that shows the idol's text [text]. */
    private fun row(fragment: ConversationFragment, text: String): TextTtsViewHolder? {
        val rv = fragment.binding!!.rvMessages
        return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
            .filterIsInstance<TextTtsViewHolder>().firstOrNull { it.contentView.text.toString() == text }
    }
}
