/*
 * Holds the result of a verification-code send request and is made Parcelable by hand, with value
 * equality over all six fields. writeToParcel and CREATOR.createFromParcel must use the same field
 * order: phone, scene, success, message, requestId, nextSendTime. That order differs from the
 * constructor's, so the reader reorders the values when it builds the object.
 */
package com.app.yuni.mine.entity

import android.os.Parcel
import android.os.Parcelable

class SmsEntity(
    val phone: String,
    val nextSendTime: Long,
    val scene: String,
    val message: String,
    val requestId: String,
    private val success: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phone)
        dest.writeString(scene)
        // success is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        dest.writeString(requestId)
        dest.writeLong(nextSendTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * success is private, so this getter is its only outside access. It still takes part in
     * equals, hashCode and toString.
     */
    fun getSuccess() = success

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SmsEntity) {
            return false
        }
        return phone == other.phone &&
            scene == other.scene &&
            success == other.success &&
            message == other.message &&
            requestId == other.requestId &&
            nextSendTime == other.nextSendTime
    }

    override fun hashCode(): Int {
        // The hash combines the same six fields as equals by multiplying by 31 at each step, so
        // equal objects always get equal hashes.
        var result = phone.hashCode()
        result = 31 * result + scene.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + nextSendTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SmsEntity(phone=$phone, scene=$scene, success=$success, message=$message, " +
            "requestId=$requestId, nextSendTime=$nextSendTime)"
    }

    companion object CREATOR : Parcelable.Creator<SmsEntity> {
        // 读取顺序与 writeToParcel 的写入顺序一致
        override fun createFromParcel(parcel: Parcel): SmsEntity {
            // These non-null assertions throw NullPointerException if a string slot held null, for
            // example in a parcel not written by writeToParcel.
            val phone = parcel.readString()!!
            val scene = parcel.readString()!!
            val success = parcel.readInt() != 0
            val message = parcel.readString()!!
            val requestId = parcel.readString()!!
            val nextSendTime = parcel.readLong()
            return SmsEntity(phone, nextSendTime, scene, message, requestId, success)
        }

        override fun newArray(size: Int): Array<SmsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
