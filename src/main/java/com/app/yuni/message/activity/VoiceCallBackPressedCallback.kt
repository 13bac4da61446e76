package com.app.yuni.message.activity

import androidx.activity.OnBackPressedCallback

/**
 * The call screen's back handling (was a merged back-press callback in androidx.fragment.app): every
 * back press goes to the activity's handleBackPress.
 */
class VoiceCallBackPressedCallback(private val activity: VoiceCallActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.handleBackPress()
    }
}
