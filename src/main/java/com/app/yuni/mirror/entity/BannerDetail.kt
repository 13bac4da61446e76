/*
 * Carries eleven banner-detail values (ten nullable strings and a token cost) and implements
 * Parcelable by hand. writeToParcel writes the fields in constructor order, and CREATOR reads them
 * back in that same order, so the two sequences must always change together. MirrorBanner nests
 * this type by calling writeToParcel and CREATOR.createFromParcel directly.
 */
package com.app.yuni.mirror.entity

import android.os.Parcel
import android.os.Parcelable

data class BannerDetail(
    val templateId: String? = "",
    val mediaType: String? = "",
    val imageUrl: String? = "",
    val videoUrl: String? = "",
    val specialRequirementSubtitle: String? = "",
    val specialRequirement: String? = "",
    val uploadImageTitle: String? = "",
    val uploadImageSubtitle: String? = "",
    val internalPath: String? = "",
    val externalUrl: String? = "",
    val tokenCost: Long = 0
) : Parcelable {

    /**
     * All the strings are nullable, so a null is written as-is and read back as null; the
     * empty-string defaults apply only when the constructor is called without that argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateId)
        parcel.writeString(mediaType)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(specialRequirementSubtitle)
        parcel.writeString(specialRequirement)
        parcel.writeString(uploadImageTitle)
        parcel.writeString(uploadImageSubtitle)
        parcel.writeString(internalPath)
        parcel.writeString(externalUrl)
        parcel.writeLong(tokenCost)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BannerDetail> {
        /**
         * The arguments are positional, so the eleventh read goes to tokenCost; reordering
         * constructor parameters without changing the write order would silently shift the values.
         */
        override fun createFromParcel(parcel: Parcel): BannerDetail = BannerDetail(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong()
        )
        override fun newArray(size: Int): Array<BannerDetail?> = arrayOfNulls(size)
    }
}
