/*
 * Wraps an easter egg event (scene, egg id, animation URL and reward) as a custom message. The
 * byte constructor decodes the payload from JSON, and encode produces it under the same four keys.
 * The Parcel constructor and writeToParcel copy the base info first and then the payload. obtain
 * builds an outgoing message directly from a payload.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag

@MessageTag(value = "HH:EASTEREGG", flag = 0)
class EasterEggMessage() : BaseYuniJsonMessageContent() {
    var payload: EasterEggPayload = EasterEggPayload()

    constructor(data: ByteArray?) : this() {
        // Absent keys decode to "" and a missing eggReward to 0. A missing scene therefore becomes
        // "" here rather than the payload's own default.
        decodeContentJson(data) { json ->
            payload = EasterEggPayload(
                scene = json.optString("scene"),
                eggId = json.optString("eggId"),
                animationUrl = json.optString("animationUrl"),
                eggReward = json.optInt("eggReward")
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeToBaseInfoParcel(dest)
        // The base info goes first so the Parcel constructor can read it back in the same order.
        ParcelUtils.writeToParcel(dest, payload)
    }

    override fun encode(): ByteArray = encodeContentJson { val json = this
        json.put("scene", payload.scene)
        json.put("eggId", payload.eggId)
        json.put("animationUrl", payload.animationUrl)
        json.put("eggReward", payload.eggReward)
    }

    constructor(parcel: Parcel) : this() {
        readFromBaseInfoParcel(parcel)
        // Falls back to a default payload when the parcel yields null.
        payload = ParcelUtils.readFromParcel(parcel, EasterEggPayload::class.java) ?: EasterEggPayload()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EasterEggMessage> =
            object : Parcelable.Creator<EasterEggMessage> {
                override fun createFromParcel(source: Parcel): EasterEggMessage = EasterEggMessage(source)
                override fun newArray(size: Int): Array<EasterEggMessage?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun obtain(payload: EasterEggPayload): EasterEggMessage =
            EasterEggMessage().apply { this.payload = payload }
    }
}
