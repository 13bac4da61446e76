/*
 * Holds a banner's list data with an optional nested BannerDetail and implements Parcelable by
 * hand. The detail is stored inline in the middle of the stream, behind an int presence flag.
 * createFromParcel checks that flag before it delegates to BannerDetail.CREATOR, so every field
 * before and after the detail must be read in exactly the order it was written.
 */
package com.app.yuni.mirror.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 镜子模块 - Banner 数据模型
 */
data class MirrorBanner(
    val id: Long,
    val title: String,
    val coverUrl: String,
    val idolId: Long,
    val type: Int,
    val detail: BannerDetail?,
    val sortOrder: Int,
    val status: Int,
    val startTime: String,
    val endTime: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(coverUrl)
        parcel.writeLong(idolId)
        parcel.writeInt(type)
        // The flag is 0 when detail is absent, and 1 when BannerDetail's own fields follow.
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The detail's fields are written raw, not as a Parcelable with a class name, so the
            // reader must call BannerDetail.CREATOR directly rather than readParcelable.
            detail.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sortOrder)
        parcel.writeInt(status)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MirrorBanner> {
        override fun createFromParcel(parcel: Parcel): MirrorBanner = MirrorBanner(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else BannerDetail.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<MirrorBanner?> = arrayOfNulls(size)
    }
}
