package app.text.cue

/**
 * The screen behind a VoiceRecordButton (its onRecordCallback): the button starts, cancels and
 * finishes a recording through that screen, and the screen is told when its recording session is
 * reset after it comes back, to register its speech listener again.
 */
interface RecordCallback {

    fun onSessionReset()
}
