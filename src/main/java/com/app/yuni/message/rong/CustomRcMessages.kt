/*
 * Decides how each message type is presented: whether it appears in the conversation and in
 * notifications, and which text it shows as a centered tip or as a summary line. It also converts
 * flash resources between JSON arrays and lists. The two text functions call each other:
 * toCenteredDisplayText hands unhandled types to toConversationSummaryText, and the summary sends
 * level-up messages back to the centered text, which handles that type itself, so the calls do not
 * loop.
 */
package com.app.yuni.message.rong

import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only the listed types are hidden; every other type, unknown ones included, is shown.
 */
fun MessageContent.shouldDisplayInConversation(): Boolean =
    when (this) {
        is IdolFlashMessage,
        is EasterEggMessage,
        is SparkStatusNoticeMessage,
        is MakeImageMessage,
        is MakeVideoMessage -> false
        else -> true
    }

/**
 * Call text messages are hidden here but shown in the conversation, while make-image and
 * make-video messages are the reverse.
 */
fun MessageContent.shouldDisplayInNotification(): Boolean =
    when (this) {
        is IdolFlashMessage,
        is CallTextMessage,
        is EasterEggMessage,
        is SparkStatusNoticeMessage -> false
        else -> true
    }

fun MessageContent.toCenteredDisplayText(): String =
    when (this) {
        is InformationNotificationMessage -> message.orEmpty()
        is IntimacyLevelUpMessage -> buildString {
            append(
                when {
                    // A non-blank level name wins over the number, and the number is used only
                    // when positive. For example, a blank name with level 3 gives "默契度升级到 Lv.3",
                    // and a blank name with level 0 gives "默契度升级".
                    payload.levelName.isNotBlank() -> "默契度升级至" + payload.levelName
                    payload.newLevel > 0 -> "默契度升级到 Lv." + payload.newLevel
                    else -> "默契度升级"
                }
            )
            // The privilege text is appended after a full-width comma only when it is non-blank.
            if (payload.unlockPrivilege.isNotBlank()) {
                append("，")
                append(payload.unlockPrivilege)
            }
        }
        is MakeImageMessage -> payload.message
            .ifBlank { payload.title.ifBlank { "图片制作完成" } }
        is MakeVideoMessage -> payload.message
            .ifBlank { payload.title.ifBlank { "视频制作完成" } }
        else -> toConversationSummaryText()
    }

fun MessageContent.toConversationSummaryText(): String =
    when (this) {
        is TextMessage -> content.orEmpty()
        is ImageMessage -> "[图片消息]"
        is VoiceMessage,
        is HQVoiceMessage -> "[语音消息]"
        is SightMessage -> "[视频消息]"
        is CallTextMessage -> payload.toDisplayText()
        is InformationNotificationMessage -> message.orEmpty()
        is IntimacyLevelUpMessage -> toCenteredDisplayText()
        is MakeImageMessage -> payload.message
            .ifBlank { payload.title.ifBlank { "图片制作完成" } }
        is MakeVideoMessage -> payload.message
            .ifBlank { payload.title.ifBlank { "视频制作完成" } }
        else -> "[消息]"
    }

internal fun JSONArray?.toIdolFlashResources(): List<IdolFlashResource> {
    if (this == null) return emptyList()
    // Slots that are not JSON objects become null and are dropped, so the list can be shorter than
    // the array. Missing fields become "" or 0.
    return MutableList(length()) { index ->
        optJSONObject(index)?.let { item ->
            IdolFlashResource(
                type = item.optString("type"),
                url = item.optString("url"),
                coverUrl = item.optString("coverUrl"),
                displaySeconds = item.optInt("displaySeconds")
            )
        }
    }.filterNotNull()
}

internal fun List<IdolFlashResource>.toJsonArray(): JSONArray =
    JSONArray().apply {
        // Writes the same four keys that toIdolFlashResources reads, so the two functions
        // round-trip each other.
        forEach { resource ->
            put(
                JSONObject().apply {
                    put("type", resource.type)
                    put("url", resource.url)
                    put("coverUrl", resource.coverUrl)
                    put("displaySeconds", resource.displaySeconds)
                }
            )
        }
    }
