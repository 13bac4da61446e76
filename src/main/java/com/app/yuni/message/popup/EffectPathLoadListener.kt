package com.app.yuni.message.popup

import org.libpag.PAGFile

/**
 * Gets the file that ConversationActivity.playNextEffect loads asynchronously into the popup's PAG
 * view. It plays only if the popup still waits for [path] and has not finished; a file that failed
 * to load dismisses the popup, so the effect queue moves on.
 */
class EffectPathLoadListener(
    val popup: EffectPopup,
    val path: String,
) : PAGFile.LoadListener {
    override fun onLoad(file: PAGFile?) {
        if (popup.showing || popup.pendingText != path) return
        if (file == null) {
            if (popup.isShowing) popup.dismiss()
            return
        }
        popup.binding.pagView.play()
    }
}
