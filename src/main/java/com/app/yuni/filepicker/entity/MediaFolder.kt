/*
 * Models a named folder of media entries that can cross Android Parcel boundaries. Entries are
 * added through addMediaEntity, and each MediaEntity writes itself into the same parcel as its
 * folder. CREATOR must therefore read fields back in the exact order they were written. Equality
 * and hashing compare name and folder path case-insensitively, compare the entry lists, and ignore
 * tag and nickName.
 */
package com.app.yuni.filepicker.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class MediaFolder(
    var name: String? = null,
    var folderPath: String? = null,
    val mediaEntityList: MutableList<MediaEntity> = mutableListOf(),
    val tag: String? = "all",
    var nickName: String? = null,
) :
    Parcelable {

    fun addMediaEntity(mediaEntity: MediaEntity) {
        mediaEntityList.add(mediaEntity)
    }

    /**
     * Field order here is the wire format. createFromParcel reads name, path, count, entries, tag
     * and then nickName, so reordering any write shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(folderPath)
        // The count comes before the entries so the reader knows how many MediaEntity records to
        // consume before it reads tag.
        dest.writeInt(mediaEntityList.size)
        for (mediaEntity in mediaEntityList) {
            mediaEntity.writeToParcel(dest, flags)
        }
        dest.writeString(tag)
        dest.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || MediaFolder::class.java != other?.javaClass) {
            return false
        }
        val folders = other as MediaFolder
        // For example, "Camera" and "camera" with paths that differ only in case pass this check
        // and fall through to the list comparison.
        return if (name.equals(folders.name, ignoreCase = true) && folderPath.equals(folders.folderPath, ignoreCase = true)) {
            if (mediaEntityList != folders.mediaEntityList) {
                return false
            }
            mediaEntityList.size == folders.mediaEntityList.size
        } else false
    }

    override fun hashCode(): Int {
        // A null name hashes to 0. Lowercasing with Locale.ROOT keeps names that differ only in
        // case on the same hash as equals.
        var result = name?.lowercase(Locale.ROOT).hashCode()
        result = 31 * result + (folderPath?.lowercase(Locale.ROOT).hashCode())
        return 31 * result + mediaEntityList.hashCode()
    }

    override fun toString(): String {
        return "MediaFolder(name=$name, folderPath=$folderPath, mediaEntityList=$mediaEntityList, tag=$tag, nickName=$nickName)"
    }

    companion object CREATOR : Parcelable.Creator<MediaFolder> {

        override fun createFromParcel(parcel: Parcel): MediaFolder {
            val name = parcel.readString()
            val folderPath = parcel.readString()
            val size = parcel.readInt()
            val mediaEntityList = ArrayList<MediaEntity>(size)
            for (i in 0 until size) {
                mediaEntityList.add(MediaEntity.createFromParcel(parcel))
            }
            val tag = parcel.readString()
            val nickName = parcel.readString()
            return MediaFolder(name, folderPath, mediaEntityList, tag, nickName)
        }

        override fun newArray(size: Int): Array<MediaFolder?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a folder with the same name, path, tag and nickName but with copyList as its
         * entries. That list is stored as given rather than copied.
         */
        @JvmStatic
        fun copyWith(
            mediaFolder: MediaFolder,
            copyList: ArrayList<MediaEntity>,
        ): MediaFolder {
            val mediaEntity = mediaFolder
            return MediaFolder(
                name = mediaEntity.name,
                folderPath = mediaEntity.folderPath,
                tag = mediaEntity.tag,
                nickName = mediaEntity.nickName,
                mediaEntityList = copyList,
            )
        }
    }
}
