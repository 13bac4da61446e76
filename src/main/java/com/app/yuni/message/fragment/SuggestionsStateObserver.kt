/*
 * Collects suggestion results only while the view lifecycle is at least STARTED.
 */
package com.app.yuni.message.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ConversationFragment.observeSuggestions() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSuggestions()
    }
}
