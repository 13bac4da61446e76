/*
 * Holds one photo template's display text, upload prompts, ordering and token price, and makes it
 * Parcelable by hand so it can travel inside a Bundle or Intent. writeToParcel and
 * CREATOR.createFromParcel share the same field order and types; this order is the whole wire
 * format, so the two lists must always change together. The no-argument constructor builds a blank
 * instance.
 */
package com.app.yuni.mirror.entity

import android.os.Parcel
import android.os.Parcelable

data class MirrorPhoto(
    val id: Long,
    val idolId: Long,
    val coverUrl: String,
    val imageUrl: String,
    val videoUrl: String,
    val content: String,
    val footnote: String,
    val detailTitle: String,
    val detailContent: String,
    val showOnHome: Int,
    val floorId: Long,
    val sortOrder: Int,
    val uploadImageExample: String,
    val uploadImageTitle: String,
    val uploadImageSubtitle: String,
    val specialRequirement: String,
    val specialRequirementSubtitle: String,
    val mediaType: Int,
    val templateId: Long,
    /** 每张该照片消耗的 token 数量 */
    val tokenCost: Long,
) : Parcelable {
    /**
     * Every default is zero or an empty string except mediaType, which starts at 1.
     */
    constructor() : this(
        id = 0L,
        idolId = 0L,
        coverUrl = "",
        imageUrl = "",
        videoUrl = "",
        content = "",
        footnote = "",
        detailTitle = "",
        detailContent = "",
        showOnHome = 0,
        floorId = 0L,
        sortOrder = 0,
        uploadImageExample = "",
        uploadImageTitle = "",
        uploadImageSubtitle = "",
        specialRequirement = "",
        specialRequirementSubtitle = "",
        mediaType = 1,
        templateId = 0L,
        tokenCost = 0L
    )

    companion object CREATOR : Parcelable.Creator<MirrorPhoto> {
        override fun createFromParcel(parcel: Parcel): MirrorPhoto {
            // Arguments are positional, so each read must match the constructor parameter at the
            // same index and the type written at that position. For example, the third read is a
            // String because coverUrl is written third. A null string in the parcel makes
            // readString()!! throw.
            return MirrorPhoto(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        // Returns an array of nulls of the requested size, as Parcelable.Creator requires when
        // unmarshalling typed arrays.
        override fun newArray(size: Int): Array<MirrorPhoto?> = arrayOfNulls(size)
    }

    /**
     * 0 signals that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Adding a field means inserting its write here and its read in createFromParcel at the same
     * position, or every later field is read misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(idolId)
        dest.writeString(coverUrl)
        dest.writeString(imageUrl)
        dest.writeString(videoUrl)
        dest.writeString(content)
        dest.writeString(footnote)
        dest.writeString(detailTitle)
        dest.writeString(detailContent)
        dest.writeInt(showOnHome)
        dest.writeLong(floorId)
        dest.writeInt(sortOrder)
        dest.writeString(uploadImageExample)
        dest.writeString(uploadImageTitle)
        dest.writeString(uploadImageSubtitle)
        dest.writeString(specialRequirement)
        dest.writeString(specialRequirementSubtitle)
        dest.writeInt(mediaType)
        dest.writeLong(templateId)
        // tokenCost is written last and must stay the last read.
        dest.writeLong(tokenCost)
    }
}
