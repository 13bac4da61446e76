/*
 * Holds the easter egg fields and parcels them in declaration order: three strings, then the
 * reward int. createFromParcel reads them back in exactly that order, so adding a field means
 * changing both methods together.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

/**
 * A payload built without arguments gets scene "EASTEREGG"; JSON decoding in the message does not
 * reuse this default.
 */
data class EasterEggPayload(
    val scene: String = "EASTEREGG",
    val eggId: String = "",
    val animationUrl: String = "",
    val eggReward: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scene)
        dest.writeString(eggId)
        dest.writeString(animationUrl)
        dest.writeInt(eggReward)
    }

    companion object CREATOR : Parcelable.Creator<EasterEggPayload> {
        override fun createFromParcel(parcel: Parcel): EasterEggPayload =
            EasterEggPayload(
                scene = parcel.readString()!!,
                eggId = parcel.readString()!!,
                animationUrl = parcel.readString()!!,
                eggReward = parcel.readInt()
            )

        override fun newArray(size: Int): Array<EasterEggPayload?> =
            arrayOfNulls(size)
    }
}
