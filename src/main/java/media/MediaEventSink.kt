package media

/** Receives one value handed on by a media session helper (common.helpers.bindMediaItem). */
fun interface MediaEventSink {

    fun send(value: Any?)
}
