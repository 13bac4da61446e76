/*
 * Holds one flash's display data, with defaults such as scene "QUICK_FLASH" and action "UPSERT".
 * It also hand-writes its Parcel form. writeToParcel writes the fields in a fixed order and ends
 * with a resource count followed by each resource's own record. CREATOR reads the same sequence
 * back. Any new field must be added at the same position on both sides.
 */
package com.app.yuni.message.rong

import android.os.Parcel
import android.os.Parcelable

data class IdolFlashPayload(
    val scene: String = "QUICK_FLASH",
    val action: String = "UPSERT",
    val idolId: Long = 0L,
    val idolName: String = "",
    val idolAvatarUrl: String = "",
    val flashIconUrl: String = "",
    val title: String = "",
    val text: String = "",
    val version: Long = 0L,
    val publishAt: Long = 0L,
    val expireAt: Long = 0L,
    val animationUrl: String = "",
    val router: String = "",
    val resources: List<IdolFlashResource> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scene)
        dest.writeString(action)
        dest.writeLong(idolId)
        dest.writeString(idolName)
        dest.writeString(idolAvatarUrl)
        dest.writeString(flashIconUrl)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeLong(version)
        dest.writeLong(publishAt)
        dest.writeLong(expireAt)
        dest.writeString(animationUrl)
        dest.writeString(router)
        // The count prefix tells the reader how many resource records follow. For example, two
        // resources write 2 and then two four-field records.
        dest.writeInt(resources.size)
        resources.forEach { resource ->
            resource.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdolFlashPayload> = object : Parcelable.Creator<IdolFlashPayload> {
            override fun createFromParcel(parcel: Parcel): IdolFlashPayload {
                // Reads in exactly the order writeToParcel wrote, since the Parcel carries no
                // field names.
                val scene = parcel.readString()!!
                val action = parcel.readString()!!
                val idolId = parcel.readLong()
                val idolName = parcel.readString()!!
                val idolAvatarUrl = parcel.readString()!!
                val flashIconUrl = parcel.readString()!!
                val title = parcel.readString()!!
                val text = parcel.readString()!!
                val version = parcel.readLong()
                val publishAt = parcel.readLong()
                val expireAt = parcel.readLong()
                val animationUrl = parcel.readString()!!
                val router = parcel.readString()!!
                // A count of zero yields an empty list. The count also presizes the ArrayList.
                val count = parcel.readInt()
                val resources = ArrayList<IdolFlashResource>(count).apply {
                    repeat(count) {
                        // Each record has no separator, so this relies on IdolFlashResource
                        // reading exactly what it wrote.
                        add(IdolFlashResource.CREATOR.createFromParcel(parcel))
                    }
                }
                return IdolFlashPayload(
                    scene = scene,
                    action = action,
                    idolId = idolId,
                    idolName = idolName,
                    idolAvatarUrl = idolAvatarUrl,
                    flashIconUrl = flashIconUrl,
                    title = title,
                    text = text,
                    version = version,
                    publishAt = publishAt,
                    expireAt = expireAt,
                    animationUrl = animationUrl,
                    router = router,
                    resources = resources
                )
            }

            override fun newArray(size: Int): Array<IdolFlashPayload?> = arrayOfNulls(size)
        }
    }
}
