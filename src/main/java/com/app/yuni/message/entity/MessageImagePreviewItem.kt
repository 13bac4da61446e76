/*
 * Parcelable image preview entry holding a message's stable key, an image source string, its
 * source type and the sent time, so it can be passed between components inside a Bundle.
 */
package com.app.yuni.message.entity

import android.os.Parcel
import android.os.Parcelable

data class MessageImagePreviewItem(

    val stableKey: String,

    val source: String,

    val sourceType: Int,

    val sentTime: Long
) : Parcelable {


    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel exactly: two strings, then an int, then a long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stableKey)
        dest.writeString(source)
        dest.writeInt(sourceType)
        dest.writeLong(sentTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageImagePreviewItem> = object : Parcelable.Creator<MessageImagePreviewItem> {
            // The !! calls throw if a null string was written, so both strings must be non-null
            // when parceled.
            override fun createFromParcel(source: Parcel): MessageImagePreviewItem {
                return MessageImagePreviewItem(
                    stableKey = source.readString()!!,
                    source = source.readString()!!,
                    sourceType = source.readInt(),
                    sentTime = source.readLong()
                )
            }

            override fun newArray(size: Int): Array<MessageImagePreviewItem?> = arrayOfNulls(size)
        }

        /**
         * Allowed sourceType values; the class itself never checks that sourceType is one of them.
         */
        const val TYPE_REMOTE = 1
        const val TYPE_LOCAL = 2
    }
}
