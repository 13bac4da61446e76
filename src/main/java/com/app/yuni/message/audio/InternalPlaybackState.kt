/*
 * Playback lifecycle states, visible only within this module, for internal audio tracking.
 */
package com.app.yuni.message.audio

internal enum class InternalPlaybackState {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSED
}
