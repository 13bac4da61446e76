package com.app.yuni.message

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.app.yuni.AppTestRule
import com.app.yuni.main.activity.MainActivity
import com.app.yuni.message.activity.ConversationActivity
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * An idol's message posts a notification on the IM channel only while the app is in
 * the background; a tap opens the main screen, which opens her chat, and the chat clears it.
 */
@RunWith(RobolectricTestRunner::class)
class MessageNotificationTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun anIdolsMessageIsNotifiedOnlyWhileTheAppIsInTheBackground() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The manager's context is a static that outlives one test's Application.
        notification.ImMessageNotificationManager.context = context
        // What the androidx.startup provider of the merged manifest does on a device: the process lifecycle follows the app.screens.
        ProcessLifecycleOwner.get().let { it.javaClass.getDeclaredMethod("attach\$lifecycle_process_release", Context::class.java).invoke(it, context) }
        val idol = app.server.addChatIdol(7, "林夏")
        SessionManager.getSessionStore().encode("user", """{"userId":7,"username":"u","accessToken":"${app.server.issueToken(7)}"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        app.settleUntil { RongCoreClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        app.server.idolSays(idol, 7, "早安")
        app.settle()
        assertEquals(0, notifications.allNotifications.size)

        main.pause().stop()
        // ProcessLifecycleOwner marks the app stopped 700 ms after its last screen stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.server.idolSays(idol, 7, "想你了")
        app.settle()
        val posted = notifications.allNotifications.single()
        assertEquals("yuni_im_message", posted.channelId)
        assertEquals("想你了", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        main.destroy()
        val tapped = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tapped.component!!.className)
        app.screens += Robolectric.buildActivity(MainActivity::class.java, tapped).setup()
        app.settle()
        val chat = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(idol, chat.getStringExtra("message_extra_target_id"))
        app.screens += Robolectric.buildActivity(ConversationActivity::class.java, chat).setup()
        app.settle()
        assertEquals(0, notifications.allNotifications.size)
    }
}
