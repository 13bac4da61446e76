/*
 * Carries a call text (label plus duration) as a custom message. The byte constructor decodes it
 * from JSON, and encode writes the same two keys back. The Parcel constructor and writeToParcel
 * move it between components, handling the base info before the payload so both sides read in the
 * same order.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag

@MessageTag(value = "HH:CALLTEXT", flag = 1)
class CallTextMessage() : BaseYuniJsonMessageContent() {
    var payload: CallTextPayload = CallTextPayload()

    constructor(data: ByteArray?) : this() {
        // Absent keys decode to empty strings, because optString returns "" when a key is missing.
        decodeContentJson(data) { json ->
            payload = CallTextPayload(
                label = json.optString("label"),
                duration = json.optString("duration")
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base info must be written before the payload, matching the read order in the Parcel
        // constructor.
        writeToBaseInfoParcel(dest)
        ParcelUtils.writeToParcel(dest, payload)
    }

    override fun encode(): ByteArray = encodeContentJson { val json = this
        json.put("label", payload.label)
        json.put("duration", payload.duration)
    }

    constructor(parcel: Parcel) : this() {
        readFromBaseInfoParcel(parcel)
        // A null payload from the parcel falls back to an empty one, so the property never holds
        // null.
        payload = ParcelUtils.readFromParcel(parcel, CallTextPayload::class.java) ?: CallTextPayload()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallTextMessage> = object : Parcelable.Creator<CallTextMessage> {
            override fun createFromParcel(source: Parcel): CallTextMessage = CallTextMessage(source)
            override fun newArray(size: Int): Array<CallTextMessage?> = arrayOfNulls(size)
        }

        /**
         * 创建通话文案消息
         */
        @JvmStatic
        fun obtain(payload: CallTextPayload): CallTextMessage = CallTextMessage().apply {
            // Builds an outgoing message straight from a payload, without a JSON round trip.
            this.payload = payload
        }
    }
}
