/*
 * Wraps a MediaEntity with a mutable isDelete flag as a Serializable value. Hashing uses only the
 * entity's path, with a null path giving 0. Equality uses the wrapped entity's own equals and
 * ignores isDelete.
 */
package com.app.yuni.filepicker.entity

import java.io.Serializable

class FilePickerTempSelected(val mediaEntity: MediaEntity): Serializable {
    /**
     * This flag is left out of equals and hashCode, so changing it does not move the object within
     * a set or map.
     */
    var isDelete = false
    override fun hashCode(): Int {
        return mediaEntity.path?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is FilePickerTempSelected -> {
                this.mediaEntity == other.mediaEntity
            }

            else -> {
                false
            }
        }
    }

    override fun toString(): String {
        return "FilePickerTempSelected(isDelete=$isDelete, mediaEntity=$mediaEntity)"
    }


}
