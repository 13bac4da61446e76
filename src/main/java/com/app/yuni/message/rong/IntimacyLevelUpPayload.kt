/*
 * Holds the fields of an intimacy level-up event and flattens them into an Android Parcel for the
 * message class. writeToParcel and CREATOR.createFromParcel must handle the eight fields in the
 * same order and with the same types, because a Parcel carries no field names.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

/**
 * 亲密度升级消息体
 */
data class IntimacyLevelUpPayload(
    val scene: String = "INTIMACYUP",
    val intimacyChange: Int = 0,
    val newLevel: Int = 0,
    val levelName: String = "",
    val unlocked: Boolean = false,
    val unlockPrivilege: String = "",
    val router: String = "",
    val animationUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scene)
        dest.writeInt(intimacyChange)
        dest.writeInt(newLevel)
        dest.writeString(levelName)
        // Parcel stores the boolean as an int, with true as 1 and false as 0, and the reader
        // treats any nonzero value as true.
        dest.writeInt(if (unlocked) 1 else 0)
        dest.writeString(unlockPrivilege)
        dest.writeString(router)
        dest.writeString(animationUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntimacyLevelUpPayload> =
            object : Parcelable.Creator<IntimacyLevelUpPayload> {
                // The non-null assertions hold for parcels this class wrote, since every String
                // field is non-nullable.
                override fun createFromParcel(parcel: Parcel) = IntimacyLevelUpPayload(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
                override fun newArray(size: Int): Array<IntimacyLevelUpPayload?> = arrayOfNulls(size)
            }
    }
}
