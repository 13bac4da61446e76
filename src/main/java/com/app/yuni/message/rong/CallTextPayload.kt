/*
 * Holds the two display strings of a call text message. It parcels them as label then duration,
 * and createFromParcel must read them back in that same order.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

/**
 * 通话文案消息内容
 */
data class CallTextPayload(
    val label: String = "",
    val duration: String = ""
) : Parcelable {

    /**
     * Joins the non-blank parts with one space. For example, label "Voice call" and duration
     * "05:12" give "Voice call 05:12", a blank label gives "05:12", and two blanks give "".
     */
    fun toDisplayText(): String {
        return buildString {
            if (label.isNotBlank()) {
                append(label)
            }
            if (duration.isNotBlank()) {
                if (isNotEmpty()) append(' ')
                append(duration)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(duration)
    }

    companion object CREATOR : Parcelable.Creator<CallTextPayload> {
        override fun createFromParcel(parcel: Parcel): CallTextPayload =
            CallTextPayload(
                label = parcel.readString()!!,
                duration = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CallTextPayload?> =
            arrayOfNulls(size)
    }
}
