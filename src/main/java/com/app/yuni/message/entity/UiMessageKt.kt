/*
 * Extension that wraps a Rong Message in a new UiMessage that starts marked as changed.
 */
package com.app.yuni.message.entity

import io.rong.imlib.model.Message

fun Message.toUiMessage(): UiMessage {
    return UiMessage(this)
}
