/*
 * Describes one media item of a flash: type, URL, cover URL and display seconds. Its Parcel form
 * is three strings and then an int. CREATOR reads them back in that same order. Payload records
 * are written back to back, so both sides must change together.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

data class IdolFlashResource(
    val type: String = "",
    val url: String = "",
    val coverUrl: String = "",
    val displaySeconds: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(coverUrl)
        dest.writeInt(displaySeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdolFlashResource> = object : Parcelable.Creator<IdolFlashResource> {
            override fun createFromParcel(parcel: Parcel): IdolFlashResource {
                return IdolFlashResource(
                    type = parcel.readString()!!,
                    url = parcel.readString()!!,
                    coverUrl = parcel.readString()!!,
                    displaySeconds = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<IdolFlashResource?> = arrayOfNulls(size)
        }
    }
}
