package com.app.yuni.message.activity

/**
 * Follow-up of a voice-call effect, by [kind]: 0 (after the hang-up tone) closes the call screen.
 */
class VoiceCallActionCallback(
    private val activity: VoiceCallActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> activity.finish()
        }
    }
}
