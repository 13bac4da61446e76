package com.app.yuni.message

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.App
import com.app.yuni.AppTestRule
import com.app.yuni.home.fragment.HomeFragment
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.VoiceCallActivity
import com.app.yuni.message.rong.CallTextMessage
import com.app.yuni.message.server.VoiceCallForegroundService
import com.app.yuni.mine.activity.VipCenterActivity
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.Message
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * The voice call from the home call button, over the voice gateway stand-in: it connects,
 * streams the microphone out and the idol's voice in, and its end lands in the chat.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceCallTest {
    @get:Rule
    val app = AppTestRule()

    private val context = ApplicationProvider.getApplicationContext<App>()
    private val played = ByteArrayOutputStream()
    private val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> synchronized(played) { played.write(data) } }

    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun release() {
        ShadowAudioRecord.clearSource()
        ShadowAudioTrack.removeAudioDataListener(speaker)
        // The user leaves the app: the screens pause, then stop (the process lifecycle, which other tests share, goes with them).
        screens.forEach { it.pause() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screens.forEach { it.stop().destroy() }
    }

    @Test
    fun aCallConnectsPlaysTheIdolsLineAndEndsInTheChat() {
        app.server.membership.grantMembership(7, 30)
        val call = callFromHome()
        assertEquals("苏沫", call.binding.tvIdolName.text.toString())
        assertEquals(View.VISIBLE, call.binding.llTalkingStatus.visibility)
        assertEquals(View.GONE, call.binding.tvRemainingTime.visibility)
        assertEquals(VoiceCallForegroundService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        // The microphone streams to the gateway.
        app.settleUntil { app.server.voice.gateway.heardBytes(call.sessionId) > 0 }
        assertTrue(app.server.voice.gateway.heardBytes(call.sessionId) > 0)

        call.binding.ivIdolAvatar.performLongClick()
        val voice = app.server.voice.gateway.idolSays(7, "今天过得怎么样？")
        app.settleUntil { synchronized(played) { played.size() } >= voice.size }
        assertArrayEquals(voice, synchronized(played) { played.toByteArray() })
        assertTrue(app.screenTexts().contains("AI字幕：今天过得怎么样？"))

        // A minute and five seconds of talk (with its heartbeats), then the hang-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        call.binding.ivEndCall.performClick()
        app.settleUntil { app.server.voice.session(call.sessionId)!!.ended }
        assertTrue(app.server.voice.session(call.sessionId)!!.ended)
        // The hang-up tone (its asset) plays, then the screen closes.
        assertTrue(call.effectPlayer!!.isPlaying)
        assertFalse(call.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(call.isFinishing)
        assertEquals(VoiceCallForegroundService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        val last = chat().first().content as CallTextMessage
        assertTrue(last.payload.toDisplayText(), last.payload.toDisplayText().startsWith("通话时长 1:0"))
    }

    @Test
    fun aNonMembersTrialRunsOutIntoTheVipCentre() {
        // What the androidx.startup provider of the merged manifest does on a device: the process lifecycle follows the screens.
        ProcessLifecycleOwner.get().let { it.javaClass.getDeclaredMethod("attach\$lifecycle_process_release", Context::class.java).invoke(it, context) }
        val call = callFromHome()
        assertEquals(View.VISIBLE, call.binding.tvRemainingTime.visibility)
        assertTrue(call.binding.tvRemainingTime.text.startsWith("剩余体验时间00:"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        app.settle(2)
        assertTrue(call.isFinishing)
        val opened = shadowOf(context).nextStartedActivity ?: shadowOf(call).nextStartedActivity
        assertEquals(VipCenterActivity::class.java.name, opened.component!!.className)
        assertTrue((chat().first().content as CallTextMessage).payload.toDisplayText().startsWith("通话时长 0:3"))
    }

    /** Signs user 7 in with idol 3 followed, taps the home call button, grants the microphone and opens the call it starts, until connected. */
    private fun callFromHome(): VoiceCallActivity {
        // Robolectric's AudioRecord reads from this source: a quiet hum, at the pace a microphone delivers it.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                audioData.fill(3, offsetInBytes, offsetInBytes + sizeInBytes)
                return sizeInBytes
            }
        })
        ShadowAudioTrack.addAudioDataListener(speaker)
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        app.server.home.follow(7, 3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        app.settleUntil { app.screenTexts().contains("和TA聊上几句") }
        home.binding!!.actionCard.tvActionCall.performClick()
        app.settle()
        val asked = shadowOf(main).lastRequestedPermission
        shadowOf(main).nextStartedActivity
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        app.settleUntil { shadowOf(main).peekNextStartedActivity() != null || shadowOf(context).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(main).nextStartedActivity ?: shadowOf(context).nextStartedActivity
        val call = Robolectric.buildActivity(VoiceCallActivity::class.java, intent).setup().also { screens.add(it) }.get()
        app.settleUntil { call.connected }
        assertTrue(call.connected)
        return call
    }

    private fun chat(): List<Message> {
        var messages: List<Message> = emptyList()
        RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "idol_inst_501",
            HistoryMessageOption(0, 20, HistoryMessageOption.PullOrder.DESCEND)) { list, _ -> messages = list.orEmpty() }
        return messages
    }
}
