/*
 * Lists the media kinds a query can target, each with a MIME prefix or exact type, and parcels a
 * constant by writing only its name.
 */
package com.app.yuni.filepicker.query

import android.os.Parcel
import android.os.Parcelable

enum class  QueryType(val type: String): Parcelable {
    IMAGE("image/"), VIDEO("video/"), AUDIO("audio/"), GIF("image/gif"), NONE("none");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryType> = QueryParcelCreator(0) as Parcelable.Creator<QueryType>
    }
}
