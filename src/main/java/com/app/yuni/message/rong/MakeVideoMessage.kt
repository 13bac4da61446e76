/*
 * Wraps a video-making result in a custom chat message around a MakeMediaPayload. JSON bytes come
 * in through the ByteArray constructor and go out through encode. Parcel data comes in through the
 * Parcel constructor and goes out through writeToParcel, with base info handled before the payload
 * in both directions.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag

@MessageTag(value = MessageObjectNames.MAKE_VIDEO, flag = 0)
class MakeVideoMessage() : BaseYuniJsonMessageContent() {

    var payload: MakeMediaPayload = MakeMediaPayload(scene = "MAKEVIDEO")

    constructor(data: ByteArray) : this() {
        // Keys missing from the JSON fall back to the opt methods' defaults, except success, which
        // falls back to true.
        decodeContentJson(data) { content ->
            payload = MakeMediaPayload(
                scene = content.optString("scene"),
                idolId = content.optLong("idolId"),
                title = content.optString("title"),
                message = content.optString("message"),
                url = content.optString("url"),
                success = content.optBoolean("success", true)
            )
        }
    }

    constructor(parcel: Parcel) : this() {
        // Base info must be read before the payload to mirror the order writeToParcel uses; if the
        // payload reads back null, a fresh MAKEVIDEO payload takes its place.
        readFromBaseInfoParcel(parcel)
        payload = ParcelUtils.readFromParcel(parcel, MakeMediaPayload::class.java)
            ?: MakeMediaPayload(scene = "MAKEVIDEO")
    }

    override fun encode(): ByteArray = encodeContentJson {
        put("scene", payload.scene)
        put("idolId", payload.idolId)
        put("title", payload.title)
        put("message", payload.message)
        put("url", payload.url)
        put("success", payload.success)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeToBaseInfoParcel(dest)
        ParcelUtils.writeToParcel(dest, payload)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up to rebuild this message
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MakeVideoMessage> = object : Parcelable.Creator<MakeVideoMessage> {
            override fun createFromParcel(source: Parcel): MakeVideoMessage = MakeVideoMessage(source)

            override fun newArray(size: Int): Array<MakeVideoMessage?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun obtain(payload: MakeMediaPayload): MakeVideoMessage = MakeVideoMessage().apply {
            this.payload = payload
        }
    }
}
