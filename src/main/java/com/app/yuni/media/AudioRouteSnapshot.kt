package com.app.yuni.media

/**
 * One applied audio route as the call screen shows it: the route, its label ("扬声器", a headset
 * name ...) and the connected Bluetooth device's name, empty when there is none. Two snapshots
 * are equal when all three agree.
 */
data class AudioRouteSnapshot(
    @JvmField val route: AudioRouteManager.AudioRoute,
    @JvmField val displayName: String,
    @JvmField val bluetoothDeviceName: String,
)
