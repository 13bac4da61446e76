/*
 * Collects UI events only while the view lifecycle is at least STARTED, restarting on each return
 * to that state.
 */
package com.app.yuni.message.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ConversationFragment.observeUiEvents() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUiEvents()
    }
}
