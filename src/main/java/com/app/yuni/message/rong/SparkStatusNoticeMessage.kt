/*
 * Wraps a spark status notice in a custom chat message around a SparkStatusNoticePayload. It
 * follows the same paths as the make-video message: JSON bytes come in through the ByteArray
 * constructor and go out through encode, and a Parcel comes in through the Parcel constructor and
 * goes out through writeToParcel.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag

@MessageTag(value = MessageObjectNames.SPARK_NOTICE, flag = 0)
class SparkStatusNoticeMessage() : BaseYuniJsonMessageContent() {

    var payload: SparkStatusNoticePayload = SparkStatusNoticePayload()

    constructor(data: ByteArray) : this() {
        // Missing keys take the opt methods' defaults, not the payload's, so scene can come back
        // empty instead of SPARKNOTICE.
        decodeContentJson(data) { content ->
            payload = SparkStatusNoticePayload(
                scene = content.optString("scene"),
                sparkState = content.optString("sparkState"),
                sparkDays = content.optInt("sparkDays"),
                animationUrl = content.optString("animationUrl")
            )
        }
    }

    constructor(parcel: Parcel) : this() {
        // Base info is read first because writeToParcel writes it first; if the payload reads back
        // null, the default payload is used.
        readFromBaseInfoParcel(parcel)
        payload = ParcelUtils.readFromParcel(parcel, SparkStatusNoticePayload::class.java)
            ?: SparkStatusNoticePayload()
    }

    override fun encode(): ByteArray = encodeContentJson {
        put("scene", payload.scene)
        put("sparkState", payload.sparkState)
        put("sparkDays", payload.sparkDays)
        put("animationUrl", payload.animationUrl)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeToBaseInfoParcel(dest)
        ParcelUtils.writeToParcel(dest, payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SparkStatusNoticeMessage> = object : Parcelable.Creator<SparkStatusNoticeMessage> {
            override fun createFromParcel(source: Parcel): SparkStatusNoticeMessage = SparkStatusNoticeMessage(source)

            override fun newArray(size: Int): Array<SparkStatusNoticeMessage?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun obtain(payload: SparkStatusNoticePayload): SparkStatusNoticeMessage = SparkStatusNoticeMessage().apply {
            this.payload = payload
        }
    }
}
