/*
 * Callable reference bound to a MessageAdapter receiver that applies a text TTS playback state to
 * the message whose stable key matches, then redraws only that row.
 */
package com.app.yuni.message.adapter

import com.app.yuni.message.entity.UiMessage
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MessageAdapterTextTtsPlaybackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), (String, UiMessage.TextTtsPlaybackState) -> Any? {
    override fun invoke(p1: String, p2: UiMessage.TextTtsPlaybackState): Any? {
        val adapter = receiver as MessageAdapter
        @Suppress("UNCHECKED_CAST")
        val messages = adapter.messages as List<UiMessage>
        val index = messages.indexOfFirst { it.getStableKey() == p1 }
        // Skips unknown keys and unchanged states, so repeated callbacks cause no extra row
        // refresh.
        if (index >= 0 && messages[index].textTtsPlaybackState != p2) {
            messages[index].updateTextTtsPlaybackState(p2)
            adapter.notifyItemChanged(index)
        }
        return Unit
    }
}
