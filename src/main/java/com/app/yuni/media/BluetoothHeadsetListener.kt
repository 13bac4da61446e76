package com.app.yuni.media

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import app.audio.routing.AudioRouteManager

/**
 * Keeps [AudioRouteManager.bluetoothHeadset] in step with the headset profile proxy: set when the
 * proxy connects, cleared when it disconnects. Other profiles are ignored.
 */
class BluetoothHeadsetListener(
    private val routeManager: AudioRouteManager,
) : BluetoothProfile.ServiceListener {

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        if (profile == BluetoothProfile.HEADSET) {
            routeManager.bluetoothHeadset = proxy as? BluetoothHeadset
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        if (profile == BluetoothProfile.HEADSET) {
            routeManager.bluetoothHeadset = null
        }
    }
}
