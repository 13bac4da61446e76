/*
 * Sets up the instant-messaging client once per process. It reads the stored service environment
 * to pick an app key, then starts push and RongCoreClient, registers message types, and attaches
 * the connection and receive listeners. Atomic compareAndSet flags on shared objects guard each
 * stage, so repeated calls to initDangerousTask do each setup only once. The notification channel
 * for incoming messages is created on that same first pass.
 */
package com.app.yuni.message

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.app.yuni.message.rong.MessageRegistry
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.InitOption
import io.rong.push.RongPushPlugin
import kotlin.NoWhenBranchMatchedException
import appinit.AppInitializer

class MessageApplication : AppInitializer {

    override fun onAttachBaseContext(base: Context) {
    }

    override fun initSafeTask(): List<Nothing> {
        return ArrayList()
    }

    override fun initDangerousTask() {
        val application = com.app.yuni.App.instance
        val envName = app.session.SessionManager.getDeviceStore()
            ?.decodeString("app_service_environment", "") ?: ""
        // The stored name is trimmed and compared without regard to case; a missing store, a
        // missing key or an unmatched name falls back to RELEASE.
        val environment = com.app.yuni.common.config.AppServiceEnvironment.entries.firstOrNull {
            it.value.equals(envName.trim(), ignoreCase = true)
        } ?: com.app.yuni.common.config.AppServiceEnvironment.RELEASE
        // The key is chosen by the environment's declaration position: the first two entries have
        // keys, and any later entry throws.
        val appKey = when (environment.ordinal) {
            0 -> "RONG_APP_KEY_PLACEHOLDER_0"
            1 -> "RONG_APP_KEY_PLACEHOLDER_1"
            else -> throw NoWhenBranchMatchedException()
        }
        val options = InitOption.Builder().build()
        // The flag is claimed before any SDK call, so a second or concurrent caller returns here
        // and the client is initialized at most once.
        if (!com.app.yuni.libim.ImConnectionGuard.initialized.compareAndSet(false, true)) {
            return
        }
        RongCoreClient.getInstance().setRLogLevel(5)
        // Push is set up before the core client, and message types are registered right after it,
        // before any listener is attached.
        RongPushPlugin.init(application.applicationContext)
        io.rong.imlib.RongCoreClient.init(application.applicationContext, appKey, options)
        MessageRegistry.registerAll()
        if (com.app.yuni.libim.ImConnectionCenter.registered.compareAndSet(false, true)) {
            val connectionStatus = com.app.yuni.libim.ImConnectionCenter.getConnectionStatus()
            val registered =
                RongCoreClient.addConnectionStatusListener(com.app.yuni.libim.ImConnectionCenter.connectionListener)
            android.util.Log.d(
                "ImConnectionCenter",
                "IM connection center initialized, registered=$registered, currentStatus=$connectionStatus"
            )
        }
        if (com.app.yuni.libim.ImMessageCenter.initialized.compareAndSet(false, true)) {
            // The notification manager gets its context and channel only inside the message
            // center's first claim, so the receive listener is added after the channel exists.
            if (
                notification.ImMessageNotificationManager.initialized.compareAndSet(
                    false,
                    true
                )
            ) {
                notification.ImMessageNotificationManager.context = application
                ensureImMessageNotificationChannel(application)
                android.util.Log.d("ImMessageNotify", "ImMessageNotificationManager initialized")
            }
            RongCoreClient.addOnReceiveMessageListener(com.app.yuni.libim.ImMessageCenter.receiveListener)
            android.util.Log.d("ImMessageCenter", "IM message center initialized")
        }
    }

    private fun ensureImMessageNotificationChannel(context: Context) {
        val channelId = "yuni_im_message"
        val channelName = context.getString(com.app.yuni.libim.R.string.im_message_notification_channel_name)
        val channelDescription =
            context.getString(com.app.yuni.libim.R.string.im_message_notification_channel_desc)
        runCatching {
            val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return@runCatching
            // An existing channel is left untouched, so the name, description, vibration and badge
            // below apply only on first creation; any failure is swallowed by runCatching.
            if (notificationManager.getNotificationChannel(channelId) != null) {
                return@runCatching
            }
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = channelDescription
                enableVibration(true)
                setShowBadge(true)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onTerminate(app: Application) {

    }
}
