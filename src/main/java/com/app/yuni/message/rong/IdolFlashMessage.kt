/*
 * Wraps an IdolFlashPayload as chat message content tagged "HH:FLASH". It converts the payload to
 * and from JSON for sending, and to and from a Parcel for passing between Android components. JSON
 * decoding reads every key with opt lookups rather than required gets. The Parcel form writes the
 * inherited base info first and the payload after it, and the parcel constructor reads them back
 * in that same order. The companion builds ready-to-send Message objects around a payload.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

@MessageTag(flag = 0, value = "HH:FLASH")
class IdolFlashMessage : BaseYuniJsonMessageContent {
    /**
     * Starts as a default payload, so an instance that is never decoded still encodes every key
     * with default values.
     */
    var payload: IdolFlashPayload = IdolFlashPayload()

    constructor()

    /**
     * The payload is replaced only inside the decode callback. If that callback never runs, the
     * default payload is kept.
     */
    constructor(data: ByteArray?) : this() {
        decodeContentJson(data) { content ->
            payload = IdolFlashPayload(
                scene = content.optString("scene"),
                action = content.optString("action"),
                idolId = content.optLong("idolId"),
                idolName = content.optString("idolName"),
                idolAvatarUrl = content.optString("idolAvatarUrl"),
                flashIconUrl = content.optString("flashIconUrl"),
                title = content.optString("title"),
                text = content.optString("text"),
                version = content.optLong("version"),
                publishAt = content.optLong("publishAt"),
                expireAt = content.optLong("expireAt"),
                animationUrl = content.optString("animationUrl"),
                router = content.optString("router"),
                resources = content.optJSONArray("resources").toIdolFlashResources()
            )
        }
    }

    /**
     * The reads must mirror writeToParcel: base info first, then the payload. Swapping them would
     * misread the stream.
     */
    constructor(parcel: Parcel) : this() {
        readFromBaseInfoParcel(parcel)
        // If the payload read gives null, the default payload is used so the property is never
        // null.
        payload = ParcelUtils.readFromParcel(parcel, IdolFlashPayload::class.java) ?: IdolFlashPayload()
    }

    override fun describeContents(): Int = 0

    /**
     * Each key written here must match a key read in the ByteArray constructor. Renaming one side
     * alone makes that field decode as empty or zero.
     */
    override fun encode(): ByteArray {
        return encodeContentJson {
            put("scene", payload.scene)
            put("action", payload.action)
            put("idolId", payload.idolId)
            put("idolName", payload.idolName)
            put("idolAvatarUrl", payload.idolAvatarUrl)
            put("flashIconUrl", payload.flashIconUrl)
            put("title", payload.title)
            put("text", payload.text)
            put("version", payload.version)
            put("publishAt", payload.publishAt)
            put("expireAt", payload.expireAt)
            put("animationUrl", payload.animationUrl)
            put("router", payload.router)
            put("resources", payload.resources.toJsonArray())
        }
    }

    /**
     * Base info goes before the payload, which is the order the parcel constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeToBaseInfoParcel(dest)
        ParcelUtils.writeToParcel(dest, payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdolFlashMessage> = object : Parcelable.Creator<IdolFlashMessage> {
            override fun createFromParcel(source: Parcel): IdolFlashMessage = IdolFlashMessage(source)

            override fun newArray(size: Int): Array<IdolFlashMessage?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun obtain(payload: IdolFlashPayload): IdolFlashMessage {
            return IdolFlashMessage().apply {
                this.payload = payload
            }
        }

        /**
         * Wraps the content in a Message for targetId. The conversation type defaults to PRIVATE.
         */
        @JvmStatic
        fun obtainMessage(
            targetId: String,
            payload: IdolFlashPayload,
            conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
        ): Message {
            return Message.obtain(
                targetId,
                conversationType,
                obtain(payload)
            ).apply {
                // Asks the SDK not to update the conversation's last message with this message.
                setDisableUpdateLastMessage(true)
            }
        }
    }
}
