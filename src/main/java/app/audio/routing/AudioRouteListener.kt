package app.audio.routing

import com.app.yuni.media.AudioRouteSnapshot

/**
 * Told when [AudioRouteManager] applies a different route. [current] is null when the manager
 * stops and no route is active any more.
 */
fun interface AudioRouteListener {
    fun onAudioRouteChanged(previous: AudioRouteSnapshot, current: AudioRouteSnapshot?)
}
