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
), (String, UiMessage.TextTtsPlaybackState) -> Unit {
    override fun invoke(p1: String, p2: UiMessage.TextTtsPlaybackState) {
        val adapter = receiver as MessageAdapter
        // Unknown keys are ignored; a redraw happens only when the row's state actually differs.
        val index = adapter.messages.indexOfFirst { it.getStableKey() == p1 }
        if (index >= 0 && adapter.messages[index].textTtsPlaybackState != p2) {
            adapter.messages[index].updateTextTtsPlaybackState(p2)
            adapter.notifyItemChanged(index)
        }
    }
}
