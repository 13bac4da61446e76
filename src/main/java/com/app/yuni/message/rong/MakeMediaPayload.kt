/*
 * Holds the fields of a media-generation result and writes them to an Android Parcel for
 * MakeImageMessage. The write and the CREATOR read must keep the same field order and types,
 * because the Parcel has no field names.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

/**
 * 素材生成消息Payload
 */
data class MakeMediaPayload(
    val scene: String = "",
    val idolId: Long = 0,
    val title: String = "",
    val message: String = "",
    val url: String = "",
    val success: Boolean = true,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scene)
        // idolId is written as a long, so the reader must call readLong at this same position.
        dest.writeLong(idolId)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(url)
        // success is stored as an int, 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (success) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MakeMediaPayload> =
            object : Parcelable.Creator<MakeMediaPayload> {
                override fun createFromParcel(p: Parcel): MakeMediaPayload = MakeMediaPayload(
                    scene = p.readString()!!,
                    idolId = p.readLong(),
                    title = p.readString()!!,
                    message = p.readString()!!,
                    url = p.readString()!!,
                    success = p.readInt() != 0
                )

                override fun newArray(size: Int): Array<MakeMediaPayload?> = arrayOfNulls(size)
            }
    }
}
