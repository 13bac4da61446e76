/*
 * Which media engine is in use, ExoPlayer or Android MediaPlayer, or none.
 */
package com.app.yuni.message.audio

internal enum class PlaybackBackend {
    NONE,
    EXO_PLAYER,
    MEDIA_PLAYER
}
