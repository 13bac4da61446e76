package com.app.yuni.message.activity

import android.net.ConnectivityManager
import android.net.Network

/**
 * The call screen's network watch (was a merged network callback in androidx.work): when a network
 * with internet access comes back, the call's WebSocket reconnects at once on the UI thread
 * (ReconnectRunnable kind 0).
 */
class VoiceCallNetworkCallback(private val activity: VoiceCallActivity) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        activity.runOnUiThread(ReconnectRunnable(activity, 0))
    }
}
