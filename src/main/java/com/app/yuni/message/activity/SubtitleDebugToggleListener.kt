package com.app.yuni.message.activity

import android.view.View

/**
 * A long press on the idol's avatar shows or hides the live transcripts of the call.
 */
class SubtitleDebugToggleListener(private val activity: VoiceCallActivity) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        activity.transcriptDebugEnabled = !activity.transcriptDebugEnabled
        activity.refreshTranscripts()
        return true
    }
}
