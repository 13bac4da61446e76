/*
 * Keeps a voice call running in the foreground with an ongoing, silent notification and a partial
 * WakeLock. Each start command recreates the low-importance channel and builds a call-category
 * notification whose tap brings VoiceCallActivity forward. It then promotes the service to the
 * foreground. If that throws, the service stops itself and returns before any WakeLock is taken.
 * Otherwise it acquires one timed WakeLock on the first start only, and onDestroy releases it.
 */
package com.app.yuni.message.server

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import com.app.yuni.message.R
import com.app.yuni.message.activity.VoiceCallActivity

/**
 * 通话进行中的前台服务：展示常驻通知并持有 WakeLock。
 */
class VoiceCallForegroundService : Service() {

    /**
     * Null until the first successful start. The null check in onStartCommand lets later starts
     * reuse it instead of stacking locks.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        wakeLock?.let {
            // The lock is acquired with a timeout, so after expiry it is no longer held; checking
            // isHeld avoids release throwing on an unheld lock.
            if (it.isHeld) it.release()
            wakeLock = null
            Log.d(TAG, "WakeLock 已释放")
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra gives an empty name, which selects the generic text
        // below.
        val idolName = intent?.getStringExtra("extra_idol_name") ?: ""
        val expandedContentText = getString(R.string.message_voice_call_notification_ongoing)
        // Recreating an existing channel ID on every start is harmless: the system keeps the
        // channel's importance and only updates its name.
        val channel = NotificationChannel(
            CHANNEL_ID,
            expandedContentText,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(false)
            setSound(null, null)
        }
        val nm = getSystemService(NotificationManager::class.java)
        nm?.createNotificationChannel(channel)
        val title = getString(R.string.message_voice_call_notification_ongoing)
        // A blank name such as "  " also falls back to the generic string.
        val contentText = if (idolName.isNotBlank()) "正在与${idolName}通话中" else getString(R.string.message_voice_call_notification_ongoing)
        val intentMain = Intent(this, VoiceCallActivity::class.java).apply {
            // SINGLE_TOP with REORDER_TO_FRONT brings a running call screen forward instead of
            // stacking a new one.
            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // With fixed request code 0 and FLAG_UPDATE_CURRENT, every start replaces the same
        // PendingIntent. FLAG_IMMUTABLE is required from Android 12.
        val pending = PendingIntent.getActivity(
            this, 0, intentMain,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(contentText)
            .setSmallIcon(R.drawable.message_ic_voice_trumpet)
            .setContentIntent(pending)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setSilent(true)
            .build()
        // startForeground can throw, for example when a start from the background is not allowed.
        // The return inside the inline onFailure exits onStartCommand itself, so no WakeLock is
        // acquired.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // FOREGROUND_SERVICE_TYPE_MANIFEST uses whatever foreground types the manifest
                // declares for this service.
                ServiceCompat.startForeground(
                    this,
                    NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    this,
                    NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
                )
            } else {
                // Before Android Q the call takes no service type.
                startForeground(NOTIFICATION_ID, notification)
            }
        }.onFailure { e ->
            Log.e(TAG, "startForeground 失败", e)
            stopSelf()
            return START_NOT_STICKY
        }
        if (wakeLock == null) {
            val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager
            pm?.let {
                wakeLock = it.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "yuni:voice_call")
                wakeLock?.acquire(WAKE_LOCK_TIMEOUT_MS)
                Log.d(TAG, "WakeLock 已获取, timeout=${WAKE_LOCK_TIMEOUT_MS}ms")
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // without a new start.
        return START_NOT_STICKY
    }

    companion object {
        private const val TAG = "VoiceCallFgService"
        private const val CHANNEL_ID = "voice_call_ongoing"
        /**
         * 4 × 60 × 60 × 1000 = 14,400,000 ms, four hours, after which the lock lapses even if
         * onDestroy never runs.
         */
        private const val WAKE_LOCK_TIMEOUT_MS: Long = 4 * 60 * 60 * 1000L
        /**
         * A fixed ID means repeated starts update the same notification in place.
         */
        private const val NOTIFICATION_ID = 20001
    }
}
