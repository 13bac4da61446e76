/*
 * Holds one gallery entry and implements Parcelable by hand. hashCode and toString list the fields
 * in parcel order, while the constructor puts bizId third. createFromParcel reads into locals in
 * parcel order and then passes them in constructor order, so the writes, the reads and that call
 * must stay in step. equals is still the data-class default over the same seven fields, so it
 * stays consistent with this hashCode.
 */
package com.app.yuni.mirror.entity

import android.os.Parcel
import android.os.Parcelable

data class GalleryDetailItem(
    val url: String = "",
    val urlType: String = "",
    val bizId: Int = 0,
    val coverUrl: String = "",
    val typeCode: String = "",
    val remainingRemakeCount: Long = 0,
    val token: Long = 0
) : Parcelable {

    // Fields follow the parcel order rather than the constructor order.
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + urlType.hashCode()
        result = result * 31 + coverUrl.hashCode()
        result = result * 31 + typeCode.hashCode()
        // bizId is already an Int, so it is added directly; Int overflow wraps silently, which is
        // harmless for a hash.
        result = result * 31 + bizId
        // Long.hashCode folds the upper 32 bits into the lower ones, so small values map to
        // themselves; for example, a count of 3 contributes 3.
        result = result * 31 + remainingRemakeCount.hashCode()
        return result * 31 + token.hashCode()
    }

    override fun toString(): String =
        "GalleryDetailItem(url=$url, urlType=$urlType, coverUrl=$coverUrl, typeCode=$typeCode, bizId=$bizId, " +
            "remainingRemakeCount=$remainingRemakeCount, token=$token)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(urlType)
        parcel.writeString(coverUrl)
        parcel.writeString(typeCode)
        parcel.writeInt(bizId)
        parcel.writeLong(remainingRemakeCount)
        parcel.writeLong(token)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryDetailItem> {
        override fun createFromParcel(parcel: Parcel): GalleryDetailItem {
            // The !! throws if the parcel holds a null string; writeToParcel only ever writes
            // these non-null properties, so its output always passes.
            val url = parcel.readString()!!
            val urlType = parcel.readString()!!
            val coverUrl = parcel.readString()!!
            val typeCode = parcel.readString()!!
            val bizId = parcel.readInt()
            val remainingRemakeCount = parcel.readLong()
            val token = parcel.readLong()
            // bizId moves from fifth place in the parcel to third place in the constructor here.
            return GalleryDetailItem(url, urlType, bizId, coverUrl, typeCode, remainingRemakeCount, token)
        }
        override fun newArray(size: Int): Array<GalleryDetailItem?> = arrayOfNulls(size)
    }

}
