package com.app.yuni.filepicker.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.net.URLConnection

/**
 * One media item found by the picker (image, gif, video or audio).
 */
data class MediaEntity(
    val uri: Uri? = null,
    val name: String? = null,
    val path: String? = null,
    val mimeType: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val orientation: Int? = null,
    val size: Long = 0L,
    val duration: Long = 0L,
    val addTime: Long? = null,
    /** Position of the item in the current selection, -1 when it is not selected. */
    var selectIndex: Int = -1,
) : Parcelable {

    /** Key of the item: its path, else its uri text, else "". */
    val id: String
        get() = path ?: uri?.toString() ?: ""

    val isVideo: Boolean
        get() = mimeType?.startsWith("video/", true) == true

    val isGif: Boolean
        get() = mimeType?.equals("image/gif", true) == true

    val isImage: Boolean
        get() = mimeType?.startsWith("image/", true) == true

    val isAudio: Boolean
        get() = mimeType?.startsWith("audio/", true) == true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(mimeType)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeValue(orientation)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeValue(addTime)
        dest.writeInt(selectIndex)
    }

    override fun describeContents(): Int = 0

    companion object Factory : Parcelable.Creator<MediaEntity> {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaEntity> = this

        override fun createFromParcel(parcel: Parcel): MediaEntity {
            return MediaEntity(
                uri = parcel.readParcelable(Uri::class.java.classLoader),
                name = parcel.readString(),
                path = parcel.readString(),
                mimeType = parcel.readString(),
                width = parcel.readInt(),
                height = parcel.readInt(),
                orientation = parcel.readValue(Int::class.java.classLoader) as Int?,
                size = parcel.readLong(),
                duration = parcel.readLong(),
                addTime = parcel.readValue(Long::class.java.classLoader) as Long?,
                selectIndex = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MediaEntity?> = arrayOfNulls(size)

        /** An entity for a file on disk: name, type, size and time come from the file itself. */
        @JvmStatic
        fun fromPath(path: String): MediaEntity {
            val file = File(path)
            return MediaEntity(
                name = file.name,
                path = path,
                mimeType = URLConnection.guessContentTypeFromName(file.name),
                size = file.length(),
                addTime = file.lastModified(),
            )
        }
    }
}
