package com.app.yuni.media

/**
 * Home of [AudioRoute], the audio outputs a voice call can use. The routing itself is done by
 * app.audio.routing.AudioRouteManager.
 */
class AudioRouteManager private constructor() {

    /** Where call audio plays: loudspeaker, earpiece, a wired headset or a Bluetooth headset. */
    enum class AudioRoute {
        SPEAKER,
        EARPIECE,
        WIRED_HEADSET,
        BLUETOOTH,
    }
}
