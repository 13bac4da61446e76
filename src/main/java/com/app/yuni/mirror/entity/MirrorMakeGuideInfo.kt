/*
 * Holds four non-null guide strings and implements Parcelable by hand, writing them in declaration
 * order and reading them back in that same order. They parallel four nullable strings in
 * BannerDetail, so those values need a non-null fallback before they are passed in here.
 */
package com.app.yuni.mirror.entity

import android.os.Parcel
import android.os.Parcelable

data class MirrorMakeGuideInfo(
    val uploadImageTitle: String = "",
    val uploadImageSubtitle: String = "",
    val specialRequirement: String = "",
    val specialRequirementSubtitle: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uploadImageTitle)
        parcel.writeString(uploadImageSubtitle)
        parcel.writeString(specialRequirement)
        parcel.writeString(specialRequirementSubtitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MirrorMakeGuideInfo> {
        /**
         * The !! can only fail on a parcel that writeToParcel did not produce, because
         * writeToParcel only writes these non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): MirrorMakeGuideInfo = MirrorMakeGuideInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<MirrorMakeGuideInfo?> = arrayOfNulls(size)
    }
}
